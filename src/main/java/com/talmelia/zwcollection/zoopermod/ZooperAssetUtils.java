/*
 * Lists the file names in the app's custom_templates asset folder and writes each one to the debug
 * log, without opening or returning anything.
 */
package com.talmelia.zwcollection.zoopermod;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

public class ZooperAssetUtils {

    private final Context context;

    public ZooperAssetUtils(Context context) {
        this.context = context;
    }

    public void loadAssets() {

        AssetManager am = context.getAssets();

        try {
            // The path is relative to the assets root, so this lists the files under
            // assets/custom_templates.
            String[] files = am.list("custom_templates");
            for(int i = 0; i < files.length; i++) {
                Log.d("ZooperAssetUtils", "loadAsset() : " + files[i]);
            }
        } catch (Exception e) {
            Log.e("ZooperAssetUtils", e.getMessage());
        }

    }

}
