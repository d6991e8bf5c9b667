/*
 * Handles the exit dialog's "No" button; the click does nothing, so the dialog closes and the app
 * stays open.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class MainCancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
