/*
 * A process-wide ad helper kept in a companion object. initManager must run first, as APp does,
 * because it sets the lateinit interstitial and request that the later calls use. showInterstitial
 * stores the caller's close action and either shows the interstitial or runs that action at once.
 * It allows a show at most once per 60 seconds, tracked by a timestamp under key "d" in the "PF"
 * preferences. Closing the ad reloads it and runs the stored action, and loadBanner shows or hides
 * a banner depending on whether it loads.
 */
package ixsaza.cu.imagenesparawhatsap

import android.app.Application
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTime
import org.joda.time.Seconds

class ExtraAdsManager {

    companion object {

        val app: AtomicReference<Application> = AtomicReference()
        lateinit var interstitialAd: InterstitialAd
        val interistial_admob: AtomicReference<String> = AtomicReference()
        /**
         * showInterstitial sets this callback and onAdClosed runs it, so the callback set most
         * recently is the one that runs.
         */
        lateinit var onClose: () -> Unit
        lateinit var request:AdRequest


        fun initManager(app: Application, interistial_admob: String, admob_id: String) {
            this.app.set(app)
            this.interistial_admob.set(interistial_admob)

            interstitialAd = InterstitialAd(this.app.get())
            interstitialAd.adUnitId = interistial_admob



            request = AdRequest.Builder()
                .build()


            interstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d("admob", "Admob Interistial loaded")
                }


                override fun onAdLeftApplication() {
                    super.onAdLeftApplication()
                    // If the user leaves the app through the ad, the stored action is replaced
                    // with a no-op, so closing the ad later does nothing extra.
                    onClose = {}
                    Log.d("Ads","Ads left application")
                }

                override fun onAdClosed() {
                    Log.d("Ads","Ads close")
                    // A new ad is loaded right away so that a later showInterstitial call can find
                    // it ready.
                    interstitialAd.loadAd(request)
                    onClose.invoke()
                }

            }
            interstitialAd.loadAd(request)
        }


        fun showInterstitial(action_close: () -> Unit) {

            onClose = action_close
            val prefs = app.get().getSharedPreferences("PF", 0)

            // Zero means no timestamp has been stored yet.
            val time = prefs.getLong("d", 0L).toInt()
            if (time == 0) {
                // The time is saved before the load check, so an attempt with no ad ready also
                // starts the 60-second wait.
                prefs.edit().putLong("d", DateTime().millis).commit()
                if (interstitialAd.isLoaded) {
                    Log.d("AdMob", "Admob Interistial showed")
                    interstitialAd.show()
                }else{
                    interstitialAd.loadAd(request)
                    action_close.invoke()
                }
            } else {
                val date = Seconds.secondsBetween(DateTime(prefs.getLong("d", 0L)), DateTime())
                // For example, a last attempt 30 s ago runs the action at once, while one 75 s ago
                // tries to show the ad again.
                if (date.seconds >= 60) {
                    prefs.edit().putLong("d", DateTime().millis).commit()
                    if (interstitialAd.isLoaded) {
                        Log.d("AdMob", "Admob Interistial showed")
                        interstitialAd.show()
                    }else{
                        interstitialAd.loadAd(request)
                        action_close.invoke()
                    }
                }else {
                    action_close.invoke()
                }
            }
        }

        fun loadBanner(banner:AdView) {

            banner.loadAd(AdRequest.Builder().build())

            // The banner becomes visible only after it loads and is hidden when loading fails.
            banner.adListener = object:AdListener(){
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    banner.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    banner.visibility = View.GONE
                }
            }
        }
    }
}
