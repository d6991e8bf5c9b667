/*
 * Dialog button handler that ends the given SlideImageActivity by calling finish on it when its
 * button is pressed.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class SlideFinishClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;

    SlideFinishClickListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
