/*
 * Supplies the three pager pages: index 0 is LatestFragment, 1 is CategoryFragment, and any other
 * index is FavoriteFragment. A getCount of 3 keeps the pager to indexes 0 to 2, so the default
 * case only ever sees 2.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new LatestFragment();
            case 1:
                return new CategoryFragment();
            default:
                return new FavoriteFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
