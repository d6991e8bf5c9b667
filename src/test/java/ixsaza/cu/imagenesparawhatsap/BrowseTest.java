/*
 * Robolectric tests of browsing. Each test builds MainActivity or CategoryItem against whatever
 * HTTP server the http.proxyPort property points at, then checks the resulting grids, lists,
 * started intents, dialogs and toasts. Loads run on background threads, so checks go through
 * Screens.waitFor. Dialogs are found by exact title, so changing a title string in the app breaks
 * these tests.
 */
package ixsaza.cu.imagenesparawhatsap;

import static ixsaza.cu.imagenesparawhatsap.Screens.dialog;
import static ixsaza.cu.imagenesparawhatsap.Screens.fragment;
import static ixsaza.cu.imagenesparawhatsap.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        // Each test starts on the catalogue from CatalogServer; a test that needs a different
        // server overwrites the property after this runs.
        Screens.startCatalog();
    }

    @Test
    public void tendenciaListsTheNewestImagesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final LatestFragment latest = fragment(main, LatestFragment.class);
        waitFor(() -> latest.gridView.getCount() == 9);
        // The grid lists the 9 images newest first: position 0 is the last image of category 3,
        // and position 8 has image id 1.
        assertEquals("buenos_dias_3.jpg", ((ImageData) latest.gridView.getItemAtPosition(0)).getImageUrl());
        assertEquals(1, ((ImageData) latest.gridView.getItemAtPosition(8)).getImageId());

        // A click at position 2 should open the slider on that index with the whole list, whose
        // entry 2 is buenos_dias_1.jpg, as in Screens.openSlider.
        latest.gridView.performItemClick(null, 2, 2);
        Intent slider = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideImageActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(2, slider.getIntExtra("POSITION_ID", -1));
        assertEquals("buenos_dias_1.jpg", slider.getStringArrayExtra("IMAGE_ARRAY")[2]);
    }

    @Test
    public void categoriasOpensOneCategoryAndItsImage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final CategoryFragment categories = fragment(main, CategoryFragment.class);
        waitFor(() -> categories.listView.getCount() == 3);
        TextView second = (TextView) categories.listView.getAdapter().getView(1, null, categories.listView);
        assertEquals("Amistad", second.getText());

        categories.listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        final CategoryItem category = Robolectric.buildActivity(CategoryItem.class, open).setup().get();
        assertEquals("Amistad", category.getTitle());
        // The category screen loads its own 3 images, all with category id 2.
        waitFor(() -> category.gridView.getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(2, ((ImageData) category.gridView.getItemAtPosition(i)).getCategoryId());
        }

        category.gridView.performItemClick(null, 1, 1);
        Intent slider = shadowOf(category).getNextStartedActivity();
        assertEquals(1, slider.getIntExtra("POSITION_ID", -1));
        // The slider extras are parallel arrays in grid order, newest first, so position 1 is
        // amistad_2.jpg with id 5.
        assertArrayEquals(new String[]{"amistad_3.png", "amistad_2.jpg", "amistad_1.jpg"}, slider.getStringArrayExtra("IMAGE_ARRAY"));
        assertArrayEquals(new String[]{"6", "5", "4"}, slider.getStringArrayExtra("IMAGE_ID"));
        assertArrayEquals(new String[]{"2", "2", "2"}, slider.getStringArrayExtra("IMAGE_CATID"));
        assertArrayEquals(new String[]{"Amistad", "Amistad", "Amistad"}, slider.getStringArrayExtra("IMAGE_CATNAME"));
    }

    @Test
    public void withoutNetworkEachScreenSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the shadow ConnectivityManager knows is set disconnected before any screen
        // is built, so each screen finds no connection.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity shows two dialogs with these titles; CategoryItem, built with no intent
        // extras, shows its own.
        assertNotNull(dialog("Ups! SIN INTERNET:"));
        assertNotNull(dialog("Ups! No tienes internet en este momento:"));
        Robolectric.buildActivity(CategoryItem.class).setup();
        assertNotNull(dialog("No detecto Internet"));
    }

    @Test
    public void withoutAnAnswerFromTheServerEachScreenSaysSo() throws Exception {
        // Binding port 0 picks a free port, and closing it right away leaves nothing listening
        // there, so the app's requests fail to connect.
        ServerSocket nobody = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(nobody.getLocalPort()));
        nobody.close();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> dialog("Oh My GOD :(") != null && dialog("Ups! No tienes internet en este momento:") != null);
    }

    @Test
    public void aPageThatIsNotTheCatalogueIsNotShownAsAnEmptyList() throws Exception {
        // This server answers any path with 200 and an HTML page, the kind of reply a network
        // login page gives in place of catalogue data.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html>Conectate a la red WIFI</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> dialog("Oh My GOD :(") != null && dialog("Ups! No tienes internet en este momento:") != null);
        final CategoryItem category = Robolectric.buildActivity(CategoryItem.class).setup().get();
        // The expected reaction to a reply that is not catalogue data is to finish the screen with
        // a toast, not to show an empty grid.
        waitFor(category::isFinishing);
        assertEquals("No hay datos en el servidor intenta luego!!!", ShadowToast.getTextOfLatestToast());
        portal.stop(0);
    }

    @Test
    public void turningThePhoneWhileLoadingLoadsTheNewScreen() throws Exception {
        ServerSocket slow = new ServerSocket(0);
        // The socket accepts one connection and never answers; the 10 second timeout bounds how
        // long accept waits.
        slow.setSoTimeout(10000);
        System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the loads run one after another: Tendencia's waits on this socket, then Categorias' gets its answer
        Socket latest = slow.accept();
        // The catalogue is restored before recreating, so the new fragments' loads get answers
        // while the old request is still held open.
        Screens.startCatalog();
        main.recreate();
        latest.close();
        slow.close();
        final LatestFragment newLatest = fragment(main.get(), LatestFragment.class);
        final CategoryFragment newCategories = fragment(main.get(), CategoryFragment.class);
        // Both new fragments must fill, showing that a load started before the rotation does not
        // leave the recreated screen empty.
        waitFor(() -> newLatest.gridView.getCount() == 9 && newCategories.listView.getCount() == 3);
    }
}
