/*
 * Decides when to ask the user to rate the app. DefaultBuilder collects the texts and thresholds,
 * and appLaunched, called once per launch, counts launches and remembers the first launch time in
 * the apprater SharedPreferences file. When the count and the elapsed time both reach their
 * thresholds, showDialog builds the dialog, and its buttons write the rated or never flags that
 * stop later prompts. Settings live only on the builder, so they must be set before appLaunched is
 * called.
 */
package renberel.com.extras.com.kila.apprater_dialog.lars;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

/** Simple "rate this app" dialog shown after a number of launches and a waiting time. */
public class AppRater {

    private static final String PREFS_NAME = "apprater";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "first_launch_time";
    private static final String KEY_NEVER = "never_show";
    private static final String KEY_RATED = "rated";

    private AppRater() {
    }

    public static class DefaultBuilder {
        private final Context context;
        private final String packageName;
        /**
         * These field defaults match showDefault except that neverLabel stays null, so without
         * showDefault or neverButton the dialog has no third button.
         */
        private String title = "Califica esta App";
        private String message = "Si te gusta esta aplicación, ¿te tomarías un momento para calificarla? ¡Gracias por tu apoyo!";
        private String rateLabel = "Calificar";
        private String laterLabel = "Más tarde";
        private String neverLabel = null;
        /**
         * With both thresholds at 0 the dialog shows on the very first launch, since 1 >= 0 and
         * any elapsed time is >= 0.
         */
        private long waitMillis = 0;
        private int timesToLaunch = 0;

        public DefaultBuilder(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        public DefaultBuilder showDefault() {
            title = "Califica esta App";
            message = "Si te gusta esta aplicación, ¿te tomarías un momento para calificarla? ¡Gracias por tu apoyo!";
            rateLabel = "Calificar";
            laterLabel = "Más tarde";
            neverLabel = "No, gracias";
            return this;
        }

        public DefaultBuilder timeToWait(TimeUnit unit, long time) {
            // TimeUnit converts to milliseconds, e.g. DAYS with 3 gives 259200000; an overflowing
            // value saturates at Long.MAX_VALUE, which no elapsed time reaches.
            waitMillis = unit.toMillis(time);
            return this;
        }

        public DefaultBuilder timesToLaunch(int times) {
            timesToLaunch = times;
            return this;
        }

        public DefaultBuilder neverButton(String label) {
            neverLabel = label;
            return this;
        }

        public void appLaunched() {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The count is saved on every launch, even when a flag later suppresses the dialog.
            int launches = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
            editor.putInt(KEY_LAUNCH_COUNT, launches);
            long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
            // 0 means no first launch is stored yet, so the time is written once and never moved.
            if (firstLaunch == 0) {
                firstLaunch = System.currentTimeMillis();
                editor.putLong(KEY_FIRST_LAUNCH, firstLaunch);
            }
            editor.apply();

            if (prefs.getBoolean(KEY_NEVER, false) || prefs.getBoolean(KEY_RATED, false)) {
                return;
            }
            // Example: timesToLaunch 5 and a 3-day wait. The 5th launch on day 1 shows nothing,
            // and the next launch after day 3 shows the dialog. The later button stores nothing,
            // so from then on every launch shows it until a flag is set.
            if (launches >= timesToLaunch && System.currentTimeMillis() - firstLaunch >= waitMillis) {
                showDialog(prefs);
            }
        }

        private void showDialog(final SharedPreferences prefs) {
            // context also builds the dialog window, so it needs to be one that can show dialogs,
            // such as an Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(rateLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rated is stored before the store is opened, so the prompt stops even
                            // when no store app handles the intent.
                            prefs.edit().putBoolean(KEY_RATED, true).apply();
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException ignored) {
                                // No market app installed.
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton(laterLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            if (neverLabel != null) {
                builder.setNegativeButton(neverLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_NEVER, true).apply();
                        dialog.dismiss();
                    }
                });
            }
            builder.show();
        }
    }
}
