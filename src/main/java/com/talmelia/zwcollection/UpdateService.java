/*
 * Reacts to a broadcast whose data names a package. When that package is this app, it stores the
 * installed version code and marks the icon as visible in the dashboard's shared preferences. It
 * then re-enables the launcher component if it is disabled. The component is the alias activity
 * declared in the package when one exists, otherwise DashboardActivity. getParsedPackageName and
 * getAliasActivity feed onReceive, and broadcasts for other packages are only logged.
 */
package com.talmelia.zwcollection;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class UpdateService extends BroadcastReceiver{

    /**
     * Compared with the package parsed from the intent; any other value skips all work in
     * onReceive.
     */
    static final String PACKAGE_NAME = "com.talmelia.zwcollection";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent must carry data: a null data string makes getParsedPackageName throw
        // NullPointerException.
        String parsedPackage = getParsedPackageName(intent);
        if(parsedPackage.equals(PACKAGE_NAME)) {

            SharedPreferences sharedPreferences = context.getSharedPreferences(DashboardActivity.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            /* Always get the most actual and newest AppVersion */
            PackageManager packageManager = context.getPackageManager();
            // Stays -1 if the package lookup fails, and that -1 is still written to the
            // preferences.
            int appVersionCode = -1;
            try {
                PackageInfo info = packageManager.getPackageInfo(parsedPackage, 0);
                appVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }

            Log.d("ZooperCollection", "App Version Code: " + appVersionCode);

            /* Assure that the icon will be marked as visible, since its now hidden. */
            editor.putBoolean(DashboardActivity.iconHiddenPrefKey, false);
            editor.putInt(DashboardActivity.appVersionPrefKey, appVersionCode);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();

            ComponentName launcherComponent = null;
            // Each call scans the package's activities; an alias activity is used when found,
            // otherwise DashboardActivity.
            if(getAliasActivity(context) != null) {
                launcherComponent = new ComponentName(context, getAliasActivity(context));
                Log.d("ZooperCollection", "created Component from alias!");
            } else{
                launcherComponent = new ComponentName(context, DashboardActivity.class);
                Log.d("ZooperCollection", "created Component from Dashboard!");
            }

            // Only the plain DISABLED state is changed; other states, such as DISABLED_USER, match
            // neither branch and are left as they are.
            if(packageManager.getComponentEnabledSetting(launcherComponent) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                // DONT_KILL_APP keeps the app running while the component is re-enabled.
                packageManager.setComponentEnabledSetting(launcherComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Log.d("ZooperCollection", "Component Icon was hidden. Set back to visible again!");
            }

            else if(packageManager.getComponentEnabledSetting(launcherComponent) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || packageManager.getComponentEnabledSetting(launcherComponent) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                Log.d("ZooperCollection", "Component Icon wasn't hidden. Skipping task.");
            }
        } else {
            Log.w("ZooperCollection", "Parsed package doesn't equal to application's package (" +
            parsedPackage + "). Skipping Broadcast...");
        }

    }

    /**
     * Parse the given intent's data string to extract just the package name.
     * @param intent The intent received by the application.
     * @return a {@link String} representation of the parsed information.
     */
    private String getParsedPackageName(Intent intent) {
        String parsed = "";
        String data = intent.getDataString();
        // Data without "package:" yields an empty string, which never equals PACKAGE_NAME.
        if(data.contains("package:")) {
            // Keeps the text after the last colon, so "package:com.talmelia.zwcollection" becomes
            // "com.talmelia.zwcollection".
            parsed = data.substring(data.lastIndexOf(":") + 1);
        }
        return parsed;
    }

    private String getAliasActivity(Context context) {
        String alias = null;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_DISABLED_COMPONENTS makes the list include the alias even while it is disabled,
            // which is the hidden state this receiver undoes.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_DISABLED_COMPONENTS);
            ActivityInfo[] activityInfos = packageInfo.activities;
            for(ActivityInfo activityInfo : activityInfos) {
                // Only alias entries have targetActivity set; when several exist, the last one
                // listed is returned.
                if(activityInfo.targetActivity != null) {
                    alias = activityInfo.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure null is returned and onReceive falls back to DashboardActivity.
            Log.e("ZooperCollection", e.getMessage());
        }

        return alias;
    }

}
