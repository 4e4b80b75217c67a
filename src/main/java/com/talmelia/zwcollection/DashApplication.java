/*
 * Application subclass that only logs a debug message when the process creates it.
 */
package com.talmelia.zwcollection;

import android.app.Application;
import android.util.Log;

public class DashApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ZooperCollection", "Called DashApplication on startup!");
    }

    private void onStart() {
    }

}
