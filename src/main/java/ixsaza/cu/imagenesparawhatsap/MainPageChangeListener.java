/*
 * Page-change listener that holds a MainActivity. Every listener callback here is empty, as are
 * the two handle methods. Only selectNavigationItem acts: it sets the action bar's selected
 * navigation item to the given position.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    // Selects the action bar navigation item matching the given page.
    public void selectNavigationItem(int position) {
        activity.getSupportActionBar().setSelectedNavigationItem(position);
    }

    public void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void handlePageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Selecting a page does nothing; nothing in this class calls selectNavigationItem.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
