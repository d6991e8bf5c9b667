/*
 * Dialog button handler that calls saveImage on the activity with the file name fixed when the
 * handler was built, so the choice of name is made before the click.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

class RetrySaveClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;
    private final String fileName;

    RetrySaveClickListener(SlideImageActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveImage(fileName);
    }
}
