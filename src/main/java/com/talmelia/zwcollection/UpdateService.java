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

/**
 * Handles broadcasts whose data URI is "package:<name>". For this app's own package only, it
 * clears hide_icon, stores the current version code and re-enables the launcher component if it
 * was disabled.
 */
public class UpdateService extends BroadcastReceiver{

    static final String PACKAGE_NAME = "com.talmelia.zwcollection";

    @Override
    public void onReceive(Context context, Intent intent) {

        String parsedPackage = getParsedPackageName(intent);
        // Broadcasts about any other package are logged and otherwise ignored.
        if(getParsedPackageName(intent).equals(PACKAGE_NAME)) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ZooperCollectionTalmeLia", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            /* Always get the most actual and newest AppVersion */
            PackageManager packageManager = context.getPackageManager();
            // Stays -1 and is stored as such if the package lookup fails.
            int appVersionCode = -1;
            try {
                PackageInfo info = packageManager.getPackageInfo(parsedPackage, 0);
                appVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }

            Log.d("ZooperCollection", "App Version Code: " + appVersionCode);

            /* Assure that the icon will be marked as visible, since its now hidden. */
            editor.putBoolean("hide_icon", false);
            editor.putInt("app_version", appVersionCode);
            editor.apply();

            ComponentName nocomp = null;
            // Prefers the activity alias as the launcher component and falls back to
            // DashboardActivity when the manifest declares no alias.
            if(getAliasActivity(context) != null) {
                nocomp = new ComponentName(context, getAliasActivity(context));
                Log.d("ZooperCollection", "created Component from alias!");
            } else{
                nocomp = new ComponentName(context, DashboardActivity.class);
                Log.d("ZooperCollection", "created Component from Dashboard!");
            }

            if(packageManager.getComponentEnabledSetting(nocomp) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                // The flag 1 is PackageManager.DONT_KILL_APP, so the app keeps running while the
                // component is re-enabled.
                packageManager.setComponentEnabledSetting(nocomp, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
                Log.d("ZooperCollection", "Component Icon was hidden. Set back to visible again!");
            }

            else if(packageManager.getComponentEnabledSetting(nocomp) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || packageManager.getComponentEnabledSetting(nocomp) == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                Log.d("ZooperCollection", "Component Icon wasn't hidden. Skipping task.");
            }
        } else {
            Log.w("ZooperCollection", "Parsed package doesn't equal to application's package (" +
            getParsedPackageName(intent) + "). Skipping Broadcast...");
        }

    }

    /**
     * Parse the given intent's data string to extract just the package name.
     * @param intent The intent received by the application.
     * @return a {@link String} representation of the parsed information.
     */
    private String getParsedPackageName(Intent intent) {
        // The intent must carry data, because a null data string makes contains() throw. Data
        // without "package:" gives "", which matches no package.
        String parsed = "";
        String data = intent.getDataString();
        if(data.contains("package:")) {
            // Keeps the text after the last colon, so "package:com.talmelia.zwcollection" becomes
            // "com.talmelia.zwcollection".
            parsed = data.substring(data.lastIndexOf(":") + 1);
        }
        return parsed;
    }

    /**
     * Returns the name of the last declared activity that has a targetActivity (an
     * activity-alias), or null if there is none or the lookup fails.
     */
    private String getAliasActivity(Context context) {
        String alias = null;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_DISABLED_COMPONENTS);
            ActivityInfo[] activityInfos = packageInfo.activities;
            for(ActivityInfo activityInfo : activityInfos) {
                if(activityInfo.targetActivity != null) {
                    alias = activityInfo.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ZooperCollection", e.getMessage());
        }

        return alias;
    }

}
