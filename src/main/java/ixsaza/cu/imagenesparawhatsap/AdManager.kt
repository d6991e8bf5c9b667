/*
 * A single-slot holder: every load replaces the stored ad with a new one and starts its request,
 * and isLoaded and isReady answer only for that latest ad, true once it has finished loading.
 * release empties the slot, so both turn false.
 */
package ixsaza.cu.imagenesparawhatsap

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

// Loads the full screen (interstitial) ad with ExtraAdsManager's ad unit
object AdManager {

    private var interstitialAd: InterstitialAd? = null

    val isLoaded: Boolean
        get() = interstitialAd?.isLoaded == true

    fun init(context: Context) {
        load(context)
    }

    fun load(context: Context) {
        val ad = InterstitialAd(context)
        ad.adUnitId = ExtraAdsManager.interistial_admob.get()
        ad.loadAd(AdRequest.Builder().build())
        interstitialAd = ad
    }

    fun isReady(): Boolean = isLoaded

    fun release() {
        interstitialAd = null
    }
}
