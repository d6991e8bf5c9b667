package ixsaza.cu.imagenesparawhatsap;

import static ixsaza.cu.imagenesparawhatsap.Screens.dialog;
import static ixsaza.cu.imagenesparawhatsap.Screens.press;
import static ixsaza.cu.imagenesparawhatsap.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.startCatalog();
    }

    @Test
    public void splashOpensMainScreenAndFinishes() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirTitlesAndPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Tendencia", tabs.getTabAt(0).getText());
        assertEquals("Categorias", tabs.getTabAt(1).getText());
        assertEquals("Mis Favoritas", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(2) instanceof FavoriteFragment);
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void firstStartAsksToRateThenNotAgainBeforeTheFourthLaunch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        press("Califica esta App", DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=ixsaza.cu.imagenesparawhatsap", store.getDataString());

        org.robolectric.shadows.ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(dialog("Califica esta App"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        press("Salir", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press("Salir", DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
