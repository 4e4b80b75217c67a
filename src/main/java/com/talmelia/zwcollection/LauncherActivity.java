/*
 * Launcher entry activity taking all behaviour from AliasActivity, logging only its construction.
 */
package com.talmelia.zwcollection;

import android.app.AliasActivity;
import android.util.Log;

public class LauncherActivity extends AliasActivity {

    public LauncherActivity() {
        Log.d("ZooperCollection", "-> LauncherActivity() : called");
    }

}
