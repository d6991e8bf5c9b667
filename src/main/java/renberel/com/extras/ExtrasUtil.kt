/*
 * Two static helpers. One sets up the app-rating prompt with a launch threshold that depends on a
 * first-run flag kept in the preferences file "r". The other reports whether a string parses as a
 * JSON object or array.
 */
package renberel.com.extras

import android.content.Context
import renberel.com.extras.com.kila.apprater_dialog.lars.AppRater
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class ExtrasUtil {


    companion object{


        fun rathisApp(context: Context){
            val prefs = context.getSharedPreferences("r", 0)
            // The first call sets the flag synchronously with commit and allows the prompt after
            // zero launches. Every later call requires four launches.
            if (prefs.getBoolean("first", false) == false) {
                prefs.edit().putBoolean("first", true).commit()

                AppRater.DefaultBuilder(context, context.packageName)
                        .showDefault()
                        .timeToWait(TimeUnit.SECONDS, 0)
                        .timesToLaunch(0)
                        .neverButton(null)
                        .appLaunched()
            } else {
                AppRater.DefaultBuilder(context, context.packageName)
                        .showDefault()
                        .timeToWait(TimeUnit.SECONDS, 0)
                        .timesToLaunch(4)
                        .neverButton(null)
                        .appLaunched()
            }
        }

        fun isValidJson(content:String):Boolean{
            // An object parse is tried first, and an array parse only if that fails. The result is
            // false only when both throw JSONException.
            try {
                JSONObject(content)
            } catch (e: JSONException) {
                // Not a JSON object, try it as a JSON array
                try {
                    JSONArray(content)
                } catch (e1: JSONException) {
                    return false
                }

            }

            return true
        }


    }



}
