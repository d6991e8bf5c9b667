/*
 * Handles the exit dialog's "Si" button by finishing the given MainActivity, which closes the home
 * screen.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class MainExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
