/*
 * Gathers small helpers that the screens use. downloadText fetches a URL's body as a String on the
 * calling thread, so both load tasks call it from doInBackground. isNetworkAvailable is a static
 * check made before a load starts. getScreenWidth uses the Context given to the constructor and
 * feeds the grid column sizing.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {
    /**
     * Only getScreenWidth reads this; the static helpers take their own context or none.
     */
    private Context context;

    public AppUtils(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns null when the URL is malformed, the connection can't be opened or reading fails, and
     * also for any status other than 200, since feed then stays null.
     */
    public static String downloadText(String url) {
        URL downloadUrl = null;
        HttpURLConnection urlConnection = null;
        String feed = null;
        try {
            downloadUrl = new URL(url);
            urlConnection = (HttpURLConnection) downloadUrl.openConnection();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }

        // read failures return null silently; the connection is disconnected either way
        try {
            // A non-200 reply skips the body and falls through to return the still-null feed.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream responseStream = urlConnection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int current = 0;
                // Collects every byte first and decodes the whole array once with the platform
                // default charset, so a multibyte character is never split across reads.
                while ((current = responseStream.read()) != -1) {
                    baos.write(current);
                }
                feed = new String(baos.toByteArray());
                responseStream.close();
            }
        } catch (Throwable t) {
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return feed;

    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        // Width in pixels of the default display; setupGrid in the grid fragments divides it into
        // three columns.
        return display.getWidth();
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // true as soon as any known network reports CONNECTED
        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo ni : infos) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }

        return false;
    }

}
