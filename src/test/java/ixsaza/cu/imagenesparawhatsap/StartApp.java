package ixsaza.cu.imagenesparawhatsap;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// Starts the app as Android would (splash, then the main screen it opens) on the catalogue stand-in,
// and prints what the screen shows. Run by the README's start command, not by the test suite.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.startCatalog();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.waitFor(() -> splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        final LatestFragment latest = Screens.fragment(main, LatestFragment.class);
        Screens.waitFor(() -> latest.gridView.getCount() > 0);

        System.out.println("== " + main.getTitle());
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("[" + tabs.getTabAt(i).getText() + "]" + (tabs.getTabAt(i).isSelected() ? " *" : ""));
        }
        for (int i = 0; i < latest.gridView.getCount(); i++) {
            ImageData image = (ImageData) latest.gridView.getItemAtPosition(i);
            System.out.println("  " + image.getImageId() + "  " + image.getImageUrl() + "  (" + image.getImageName() + ")");
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                System.out.print("Dialogo: " + shadowOf((AlertDialog) dialog).getTitle());
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
                    Button button = ((AlertDialog) dialog).getButton(which);
                    if (button != null && button.getText().length() > 0) {
                        System.out.print("  [" + button.getText() + "]");
                    }
                }
                System.out.println();
            }
        }
    }
}
