package ixsaza.cu.imagenesparawhatsap;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import catalogo.CatalogServer;

// What the tests share: the catalogue stand-in, waiting on the app's background work, and its dialogs
class Screens {

    static void startCatalog() {
        System.setProperty("http.proxyPort", String.valueOf(CatalogServer.start(0)));
    }

    // Runs the main looper until the condition holds (the app loads over HTTP on background threads)
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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

    static <T> T fragment(MainActivity main, Class<T> type) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static AlertDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
