/*
 * Reacts to page changes in the slide viewer by showing an interstitial ad. When the ad's callback
 * runs, it records the current image id on the activity, sets the favourite icon on menu item 3
 * from the favourites database, and counts the page toward the ad counter during auto-slide. The
 * callback does nothing until the activity's menu exists.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.support.v4.view.ViewPager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    final SlideImageActivity activity;

    SlidePageChangeListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ExtraAdsManager.Companion.showInterstitial(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // the menu is not made yet while the screen is restored
                if (activity.menu == null) {
                    return null;
                }
                // Reads the pager's current item rather than the position passed in, so the state
                // follows wherever the pager is when the callback finally runs.
                int currentPos = activity.viewPager.getCurrentItem();

                activity.currentImageId = activity.imageIds[currentPos];

                List<FavoriteItem> favoriteItems = activity.getFavoritesDb().findByImageId(activity.currentImageId);
                // With no favourite row for this id, menu item 3 shows the plain icon; with a
                // matching row, it shows the highlighted one.
                if (favoriteItems.size() == 0) {
                    activity.getMenu().getItem(3).setIcon(activity.getResources().getDrawable(R.drawable.fav));
                } else {
                    // Only the first row is compared; if its id differs, the icon is left as it
                    // was.
                    if (favoriteItems.get(0).getImageId().equals(activity.currentImageId)) {
                        activity.getMenu().getItem(3).setIcon(activity.getResources().getDrawable(R.drawable.fav_hover));
                    }
                }

                // Pages are counted toward the ad counter only while autoSlideMode is 1.
                if (activity.getAutoSlideMode() == 1) {
                    activity.setAdCounter(activity.getAdCounter() + 1);
                }

                return null;
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
