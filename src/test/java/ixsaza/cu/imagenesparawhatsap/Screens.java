package ixsaza.cu.imagenesparawhatsap;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import catalogo.CatalogServer;

// What the tests share: the catalogue stand-in, waiting on the app's background work, and its dialogs
class Screens {

    static void startCatalog() {
        // Port 0 lets CatalogServer pick a free port, which the app then reaches as its HTTP
        // proxy.
        System.setProperty("http.proxyPort", String.valueOf(CatalogServer.start(0)));
    }

    // Runs the main looper until the condition holds (the app loads over HTTP on background threads)
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 25 ms idle plus a 25 ms sleep gives about 10 seconds before giving up.
        for (int i = 0; i < 200; i++) {
            // Idling runs what background threads posted to the main thread, and the sleep gives
            // them time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    // Presses a dialog's button as the user would; the dialog hands the click on through the main looper
    static void press(String title, int button) {
        dialog(title).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The slider as the Tendencia grid opens it, on the stand-in's images (newest first)
    static SlideImageActivity openSlider(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideImageActivity.class);
        intent.putExtra("POSITION_ID", position);
        // Nine images, newest first, in the order the Tendencia grid lists them. The arrays line
        // up by index.
        intent.putExtra("IMAGE_ARRAY", new String[]{"buenos_dias_3.jpg", "buenos_dias_2.jpg", "buenos_dias_1.jpg", "amistad_3.png",
                "amistad_2.jpg", "amistad_1.jpg", "amor_3.png", "amor_2.jpg", "amor_1.jpg"});
        intent.putExtra("IMAGE_CATNAME", new String[]{"Buenos Dias", "Buenos Dias", "Buenos Dias", "Amistad", "Amistad", "Amistad", "Amor", "Amor", "Amor"});
        intent.putExtra("IMAGE_CATID", new String[]{"3", "3", "3", "2", "2", "2", "1", "1", "1"});
        intent.putExtra("IMAGE_ID", new String[]{"9", "8", "7", "6", "5", "4", "3", "2", "1"});
        return Robolectric.buildActivity(SlideImageActivity.class, intent).setup().get();
    }

    static <T> T fragment(MainActivity main, Class<T> type) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Null when no fragment of that type is attached.
        return null;
    }

    static AlertDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only showing AlertDialogs count. The result is null when none has this title.
            if (dialog instanceof AlertDialog && dialog.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
