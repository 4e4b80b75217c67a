/*
 * Robolectric tests of the dashboard cards and the font installer. Card texts must match their
 * string resources, and a link button must start a view intent. Installing fonts copies each font
 * asset into ZooperWidget/Fonts on external storage, leaves existing files as they are, reports
 * with a snackbar and also works from a worker thread. The install dialog asks for storage
 * permission first, and permission results set the installer's read and write flags. fontDir
 * prepares the target folder, and assertFontsCopied checks the expected file for each asset.
 */
package com.talmelia.zwcollection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardScreenTest extends DashboardTestBase {

    /**
     * Single-entry grant results, one per permission request code.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Test
    public void cardsShowTheirStringsAndLinksOpen() throws Exception {
        DashboardActivity activity = start();
        assertEquals(activity.getString(R.string.info_card_title), ((TextView) activity.findViewById(R.id.intro_card_title_text)).getText().toString());
        assertEquals(activity.getString(R.string.special_thx_card_mos_content), ((TextView) activity.findViewById(R.id.about_card2_content)).getText().toString());
        activity.findViewById(R.id.about_card2_button_mosgit).performClick();
        // The started intent is read from the shadow's queue, so the click must have started
        // exactly this view intent for the card's link.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://github.com/materialos/", web.getDataString());
    }

    private static File fontDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ZooperWidget/Fonts");
        // mkdirs returns false when the folder already exists, so isDirectory keeps an earlier
        // test's folder from failing this check.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        return dir;
    }

    private static void assertFontsCopied(DashboardActivity activity, File dir, String... skipped) throws Exception {
        for (String font : activity.getAssets().list("fonts")) {
            // Expected file names drop the extension: an asset x.ttf is expected on disk as x.
            String name = font.substring(0, font.lastIndexOf('.'));
            // Names passed as skipped are compared without the extension and are not checked.
            if (Arrays.asList(skipped).contains(name)) continue;
            // These two fonts keep .ttf on disk, so the extension is added back to the expected
            // name.
            if (name.equals("materialdrawerfont") || name.equals("google_material_design")) name += ".ttf";
            // The name doubles as the failure message, so a missing font is named in the report.
            assertTrue(name, new File(dir, name).isFile());
        }
    }

    @Test
    public void installButtonCopiesMissingFontsOnly() throws Exception {
        File dir = fontDir();
        // Writes a one-byte file where one font belongs, so the test can tell whether the
        // installer skips existing files or overwrites them.
        File present = new File(dir, "google-material-font-v2.1.0.1");
        try (FileOutputStream out = new FileOutputStream(present)) {
            out.write(1);
        }
        DashboardActivity activity = start();
        activity.findViewById(R.id.install_fonts_button).performClick();
        // The UI thread is not blocked: the wait dialog shows until 2 s later.
        assertTrue(latestDialog().isShowing());
        // Moves the main looper's clock forward 2 s so the delayed dismissal and the snackbar both
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(latestDialog().isShowing());
        assertFontsCopied(activity, dir, present.getName());
        // The single byte written earlier must still be there, which shows the file was not
        // rewritten.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(present.toPath()));
        assertEquals("Finished copying fonts.", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void installFromWorkerThreadReportsOnUiThread() throws Exception {
        File dir = fontDir();
        DashboardActivity activity = start();
        // Runs the installer on its own thread and joins it, so copying has finished before the
        // main looper is idled; the snackbar check then shows that the report reached the main
        // thread.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                DashboardActivity.fontInstaller.installFonts();
            }
        });
        worker.start();
        worker.join();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFontsCopied(activity, dir);
        assertEquals("Finished copying fonts.", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void installDialogRequestsPermissionsThenCopies() throws Exception {
        File dir = fontDir();
        DashboardActivity activity = start();
        // The first positive click dismisses the start-up information dialog, after which the
        // install prompt is the latest dialog.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Install missing fonts?", latestDialog().getTitleView().getText().toString());
        // Accepting without permission only requests WRITE_EXTERNAL_STORAGE, and the missing
        // drawer font shows that nothing was copied yet.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(dir, "materialdrawerfont.ttf").exists());

        // Reopens the prompt and delivers both grants directly through onRequestPermissionsResult;
        // the positive button then copies every font.
        DashboardActivity.fontInstaller.showFontInstallationDialog();
        activity.onRequestPermissionsResult(DashboardActivity.READ_STORAGE_RESULT, new String[0], GRANTED);
        activity.onRequestPermissionsResult(DashboardActivity.WRITE_STORAGE_RESULT, new String[0], GRANTED);
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertFontsCopied(activity, dir);
    }

    @Test
    public void permissionResultsReachTheirFlags() throws Exception {
        DashboardActivity activity = start();
        FontInstaller installer = DashboardActivity.fontInstaller;
        // A write grant sets only the write flag, and a read denial leaves the read flag false.
        activity.onRequestPermissionsResult(DashboardActivity.WRITE_STORAGE_RESULT, new String[0], GRANTED);
        assertTrue(installer.getHasWritePermission());
        assertFalse(installer.getHasReadPermission());
        activity.onRequestPermissionsResult(DashboardActivity.READ_STORAGE_RESULT, new String[0], DENIED);
        assertFalse(installer.getHasReadPermission());
        // An empty result array leaves the write flag as it was.
        activity.onRequestPermissionsResult(DashboardActivity.WRITE_STORAGE_RESULT, new String[0], new int[0]);
        assertTrue(installer.getHasWritePermission());
    }
}
