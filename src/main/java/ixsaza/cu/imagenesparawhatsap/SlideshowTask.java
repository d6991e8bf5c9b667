/*
 * One step of the automatic slideshow: it reschedules itself through scheduleAutoSlide, then moves
 * the pager one page on. When it would move past the last image, it cancels itself and switches
 * the menu back to play mode.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.widget.Toast;

class SlideshowTask implements Runnable {
    final SlideImageActivity activity;

    SlideshowTask(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Rescheduling comes first, so the removeCallbacks below can cancel that pending run when
        // the end is reached.
        activity.scheduleAutoSlide();
        activity.setCurrentPosition(activity.viewPager.getCurrentItem());
        // The target is the pager's current item plus one; for example, index 3 becomes 4.
        activity.setCurrentPosition(activity.getCurrentPosition() + 1);

        if (activity.getAutoSlideMode() == 1) {
            activity.setSlideCounter(activity.getSlideCounter() + 1);
        }

        // With 5 images, index 4 steps to 5, which equals the length. The pending run is then
        // removed, the play icon is restored and the menu items are shown again.
        if (activity.getCurrentPosition() == activity.getImageUrls().length) {
            activity.setCurrentPosition(activity.getImageUrls().length);
            activity.getHandler().removeCallbacks(activity.getSlideRunnable());
            Toast.makeText(activity.getApplicationContext(), "Ultima imagen Carrusel desactivado", Toast.LENGTH_SHORT).show();
            activity.getMenu().getItem(1).setIcon(activity.getResources().getDrawable(R.drawable.play));
            activity.setAutoSliding(false);
            activity.showMenuItems();
        }

        // This still runs after stopping; ViewPager keeps the item within range, so it stays on
        // the last page.
        activity.getViewPager().setCurrentItem(activity.getCurrentPosition());
    }
}
