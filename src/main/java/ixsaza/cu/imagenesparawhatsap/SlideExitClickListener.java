/*
 * Dialog button handler that finishes the given SlideImageActivity, closing the slide screen and
 * returning to the previous one.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class SlideExitClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;

    SlideExitClickListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
