/*
 * Dialog button handler whose click does nothing, so pressing it only closes the dialog and leaves
 * the slide screen as it is.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class SlideCancelClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;

    SlideCancelClickListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
