/*
 * Walks the whole favorites cycle on real screens: star an image in the slider, see it in the
 * favorites tab and the database, open it from there, then unstar it. The favorites grid is
 * refreshed by pausing and resuming MainActivity, and Robolectric gives each test an empty
 * database.
 */
package ixsaza.cu.imagenesparawhatsap;

import static ixsaza.cu.imagenesparawhatsap.Screens.fragment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Before
    public void setUp() {
        Screens.startCatalog();
    }

    @Test
    public void aStarredImageIsListedKeptOpenedAndUnstarred() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tabs)).getTabAt(2).select();
        FavoriteFragment favorites = fragment(main.get(), FavoriteFragment.class);
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());

        // Position 2 of Screens.openSlider is buenos_dias_1.jpg, image id 7 in category 3, Buenos
        // Dias.
        SlideImageActivity slider = Screens.openSlider(2);
        slider.onOptionsItemSelected(slider.menu.findItem(R.id.menu_fav));
        // Menu item 3 is the favorite button; its icon turns to fav_hover once the image is
        // starred, and back to fav once it is removed.
        assertEquals(R.drawable.fav_hover, shadowOf(slider.menu.getItem(3).getIcon()).getCreatedFromResId());
        main.pause().resume();
        assertEquals(1, favorites.gridView.getCount());
        assertEquals(View.INVISIBLE, favorites.emptyView.getVisibility());
        FavoriteItem kept = new FavoritesDatabase(RuntimeEnvironment.getApplication()).getFavorites().get(0);
        assertEquals("buenos_dias_1.jpg", kept.getImageUrl());
        assertEquals("Buenos Dias", kept.getCategoryName());

        favorites.gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(0, open.getIntExtra("POSITION_ID", -1));
        // Opened from favorites, the slider gets one-element arrays, so position 0 is the only
        // image.
        assertArrayEquals(new String[]{"7"}, open.getStringArrayExtra("IMAGE_ID"));
        assertArrayEquals(new String[]{"3"}, open.getStringArrayExtra("IMAGE_CATID"));
        SlideImageActivity fromFavorites = Robolectric.buildActivity(SlideImageActivity.class, open).setup().get();
        fromFavorites.onOptionsItemSelected(fromFavorites.menu.findItem(R.id.menu_fav));
        assertEquals(R.drawable.fav, shadowOf(fromFavorites.menu.getItem(3).getIcon()).getCreatedFromResId());
        main.pause().resume();
        assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
        assertEquals(0, favorites.gridView.getCount());
    }
}
