/*
 * Keeps the rating-prompt state in a private preferences file: the launch count, the first launch
 * time, and the opt-out and rated flags. onStart must run on each launch for shouldShowRateDialog
 * to see the count and age. setRated is package-private, so only this package marks the app rated.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Counts launches and keeps the first one's date, the opt-out and whether the app was rated.
 */
public class RateMeDialogTimer {

    private static final String PREFS = "rate_me";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_RATED = "rated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        // The first launch time is written once and kept after that; apply saves in the
        // background.
        prefs.edit()
                .putLong(KEY_INSTALL_DATE, prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis()))
                .putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1)
                .apply();
    }

    /**
     * True once installDays days and launchTimes launches have passed, unless opted out.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        // Whole days, rounded down: 71 hours gives 2. With no stored time the difference is 0.
        long days = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis()));
        // wasRated is not read here. Example: installDays 3 and launchTimes 6 need three days
        // since the first launch and six launches.
        return !prefs.getBoolean(KEY_OPT_OUT, false)
                && days >= installDays
                && prefs.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes;
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(KEY_RATED, false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }
}
