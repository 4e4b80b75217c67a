/*
 * Decides whether the changelog should appear by comparing a stored version code with the latest
 * one.
 */
package com.talmelia.zwcollection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppUtils {

    static String VERSION_USER = "liv";

    static int LATEST_APPLICATION_VERSION_CODE = 4;

    static boolean showChangelog(Activity activity, Context context) {
        SharedPreferences preferences = activity.getSharedPreferences(DashboardActivity.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // A missing key reads as -1, so a first run yields true; a stored 3 yields true and a
        // stored 4 yields false.
        return preferences.getInt(VERSION_USER, -1) < LATEST_APPLICATION_VERSION_CODE;
    }

}
