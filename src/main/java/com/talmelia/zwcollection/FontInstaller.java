/*
 * Copies font files bundled in the app's assets "fonts" folder into ZOOPER_FONT_DIR on external
 * storage when they are not already there. showFontInstallationDialog asks the user first. On
 * acceptance it either routes to the activity's permission request or runs fontsInstalled.
 * fontsInstalled collects the absent fonts into missingFonts and hands them to copyMissingFonts.
 * installFonts wraps the same copy with a wait dialog and a result Snackbar. The read and write
 * permission flags are set from outside through the setters, and copyFailed is shared state that
 * copy errors set and installFonts reads.
 */
package com.talmelia.zwcollection;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talmelia.themeengine.ThemeEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class FontInstaller {

    /**
     * Relative to the external storage root, with a slash at both ends so it can be appended
     * directly to that absolute path and then joined with a file name.
     */
    private static final String ZOOPER_FONT_DIR = "/ZooperWidget/Fonts/";

    final Context context;
    /**
     * Asset file names, with extension, of the fonts found absent; fontsInstalled fills it and
     * passes it to copyMissingFonts.
     */
    private List<String> missingFonts;
    /**
     * The permission flags start false and change only through the setters; copyFailed is set to
     * true by an exception during lookup or copy and reset only by installFonts.
     */
    private boolean hasReadPermission = false, hasWritePermission = false, copyFailed;
    /**
     * Assigned on the UI thread by showWaitingDialog and hidden by the delayed task in
     * installFonts.
     */
    MaterialDialog pendingDialog;

    public FontInstaller(Context context) {
        this.context = context;
        missingFonts = new ArrayList<>();
    }

    public void showFontInstallationDialog() {

        // The dialog is shown only while at least one permission flag is false; with both flags
        // already true, this call does nothing.
        if(!hasReadPermission || !hasWritePermission) {

            /* Build and show the Dialog */
            new MaterialDialog.Builder(context)
                    .title("Install missing fonts?")
                    .titleColor(ThemeEngine.Color.accent())
                    .content("Do you want to install the missing fonts on your device?\nNote: Marshmallow users have to grant storage permissions to do so!")
                    .contentColor(Color.WHITE)
                    .positiveText("Ok")
                    .negativeText("Skip")
                    .backgroundColor(Color.parseColor("#424242"))
                    .onPositive(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                    // The flags are read again at click time, so a permission
                                    // granted while the dialog was open goes straight to the copy;
                                    // below Marshmallow the copy runs without looking at the
                                    // flags.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (!checkMarshmallowPermissions()) {
                                            requestPermissions();
                                        } else {
                                            fontsInstalled();
                                        }
                                    } else {
                                        fontsInstalled();
                                    }
                                }
                            }
                    )
                    .show();
        }
    }

    public boolean getHasReadPermission() {
        return hasReadPermission;
    }

    public void setHasReadPermission(boolean permission) {
        Log.d("FontInstaller", "setHasReadPermission() -> " + permission);
        hasReadPermission = permission;
    }

    public boolean getHasWritePermission() {
        return hasWritePermission;
    }

    public void setHasWritePermission(boolean permission) {
        Log.d("FontInstaller", "setHasWritePermission() -> " + permission);
        hasWritePermission = permission;
    }

    public void requestPermissions() {
        // The context must be a DashboardActivity; any other context makes this cast throw
        // ClassCastException.
        DashboardActivity dashboardActivity = (DashboardActivity) context;
        dashboardActivity.requestPerms();
    }

    private boolean checkMarshmallowPermissions() {
        Log.d("FontInstaller", "checkMarshmallowPermissions() : [hasReadPermission -> " + hasReadPermission + "] " +
            "[hasWritePermission -> " + hasWritePermission + "]");

        // True only when both flags have been set to true through the setters.
        return (hasReadPermission && hasWritePermission);
    }

    public void fontsInstalled() {

        try {
            // Returns bare file names inside the assets folder, for example "Roboto.ttf", not
            // paths.
            String[] fonts = context.getAssets().list("fonts");
            String localEnv = Environment.getExternalStorageDirectory().getAbsolutePath();
            String zwFontDir = localEnv + ZOOPER_FONT_DIR;
            File zwFontDirs = new File(zwFontDir);
            File fontFile;
            for(String font : fonts) {

                // getBaseName drops the extension, so "Roboto.ttf" is looked up as a file named
                // "Roboto" in the font folder, the same name copyMissingFonts writes.
                String fontWithoutEx = FilenameUtils.getBaseName(font);
                fontFile = new File(zwFontDirs, fontWithoutEx);

                Log.d("FontInstaller", "looking up for font : " + fontWithoutEx + " original name (" + font + ") in " + fontFile.getAbsolutePath());

                if(!fontFile.exists()) {
                    Log.d("FontInstaller", "unable to find font : " + font + ". Adding it to installation list!");
                    // Keeps the full asset name with extension because copyMissingFonts opens the
                    // asset by it.
                    missingFonts.add(font);
                    continue;
                }

                Log.d("FontInstaller", "found the given font: " + font);

            }

            copyMissingFonts(missingFonts);

        } catch (Exception e) {
            e.printStackTrace();
            // An error while listing assets or building paths ends the method here, so
            // copyMissingFonts is not reached.
            copyFailed = true;
        }

    }

    public void copyMissingFonts(List<String> missingFonts) {

        if(missingFonts.isEmpty()) return;

        for (String miss : missingFonts) {

            Log.d("FontInstaller", "copying font '" + FilenameUtils.getBaseName(miss) + "'");

            try {
                // The font folder must already exist. FileOutputStream fails when the parent
                // folder is missing, and the catch below then marks the copy as failed, skips that
                // font and moves on to the next.
                File fontFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + ZOOPER_FONT_DIR,
                        FilenameUtils.getBaseName(miss));

                // Both streams are closed by try-with-resources even when a read or write throws;
                // the loop copies 1 KB chunks until read returns -1.
                try (InputStream is = context.getAssets().open("fonts/" + miss);
                     OutputStream os = new FileOutputStream(fontFile)) {

                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                }

                Log.d("FontInstaller", "finished copying '" + FilenameUtils.getBaseName(miss) + "' [exist -> " + fontFile.exists() + "]");

                // Two fonts get a ".ttf" suffix after copying: asset "materialdrawerfont.ttf" is
                // first written as "materialdrawerfont" and then renamed to
                // "materialdrawerfont.ttf".
                if(fontFile.getName().equals("materialdrawerfont")) {
                    fontFile.renameTo(new File(fontFile.getAbsolutePath() + ".ttf"));
                }

                if(fontFile.getName().equals("google_material_design")) {
                    fontFile.renameTo(new File(fontFile.getAbsolutePath() + ".ttf"));
                }

            } catch (Exception e) {
                e.printStackTrace();
                copyFailed = true;
            }

        }

    }

    /**
     * Runs the copy on the calling thread, which may be a worker thread; 2 s later the UI thread
     * hides the wait dialog without being blocked meanwhile. The activity's layout must contain
     * R.id.root_background for the Snackbar.
     */
    public void installFonts() {
        showWaitingDialog();
        // Reset before the copy so the message below reflects only this run.
        copyFailed = false;
        fontsInstalled();
        final String result = copyFailed ? "Failed copying fonts." : "Finished copying fonts.";
        // The pause is fixed and does not depend on how long the copy took.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // showWaitingDialog() posted the setting of pendingDialog before this, so it is
                // not null here.
                if (pendingDialog.isShowing()) {
                    pendingDialog.hide();
                }
                // Casts the context to AppCompatActivity; any other context throws
                // ClassCastException here.
                Snackbar.make(((AppCompatActivity) context).findViewById(R.id.root_background),
                        result, Snackbar.LENGTH_SHORT).show();
            }
        }, 2000);
    }

    /**
     * The dialog is indeterminate and cannot be cancelled or auto-dismissed, so only the hide() in
     * installFonts removes it. Building and showing it through runOnUiThread lets this be called
     * from a worker thread.
     */
    public void showWaitingDialog() {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pendingDialog = new MaterialDialog.Builder(context)
                        .title("Installing...")
                        .content("Missing fonts getting installed, please wait!")
                        .autoDismiss(false)
                        .cancelable(false)
                        .progress(true, 0)
                        .build();
                pendingDialog.show();
            }
        });
    }
}
