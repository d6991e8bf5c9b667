/*
 * Sets up the app process: hands two ad identifier strings to ExtraAdsManager, then starts
 * OneSignal.
 */
package ixsaza.cu.imagenesparawhatsap

import android.app.Application
import com.onesignal.OneSignal

class APp : Application() {

    override fun onCreate() {
        super.onCreate()
        ExtraAdsManager.initManager(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"
        )
        OneSignal.startInit(this).init()
    }

}
