/*
 * Dialog button handler for the image slider. Whichever button it is set on, it passes a market:
 * URI to ExtentionsKt.launchUrl, which opens the store page of one fixed package.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

import com.galdelin.bromas.ExtentionsKt;

class SlideDecorateClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;

    SlideDecorateClickListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExtentionsKt.launchUrl(activity, "market://details?id=com.editor.perfil");
    }
}
