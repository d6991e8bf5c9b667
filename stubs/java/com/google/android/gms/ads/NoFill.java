// Part of the Google Mobile Ads stand-in: every ad load answers "no fill", on the main looper after the call returns.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill implements Runnable {
    private final Object ad;

    NoFill(Object ad) {
        this.ad = ad;
    }

    static void answer(Object ad) {
        new Handler(Looper.getMainLooper()).post(new NoFill(ad));
    }

    @Override
    public void run() {
        AdListener listener = ad instanceof AdView ? ((AdView) ad).getAdListener() : ((InterstitialAd) ad).getAdListener();
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
