/*
 * Same shape as SlideDecorateClickListener but with another fixed package: any button it is set on
 * opens that package's store page from the SlideImageActivity it holds.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.DialogInterface;

import com.galdelin.bromas.ExtentionsKt;

class SlideProfileClickListener implements DialogInterface.OnClickListener {
    final SlideImageActivity activity;

    SlideProfileClickListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExtentionsKt.launchUrl(activity, "market://details?id=com.whatsapp");
    }
}
