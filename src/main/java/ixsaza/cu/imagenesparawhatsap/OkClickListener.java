/*
 * Click handler for the alert's OK button; it does nothing itself, and the dialog closes on the
 * tap.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final DialogHelper dialogHelper;
    OkClickListener(DialogHelper dialogHelper) { this.dialogHelper = dialogHelper;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
