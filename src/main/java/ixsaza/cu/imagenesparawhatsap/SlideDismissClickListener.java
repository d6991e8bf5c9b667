/*
 * Dialog button handler with an empty click method: the dialog closes and the slide screen stays
 * open unchanged.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class SlideDismissClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;

    SlideDismissClickListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
