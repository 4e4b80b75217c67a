package com.talmelia.zwcollection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does; helpers for what Robolectric does not do by itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DashboardTestBase {

    protected DashboardActivity start() throws Exception {
        // Goes through the launch intent, so the launcher alias and its target are exercised too.
        return (DashboardActivity) StartApp.launch();
    }

    protected static MaterialDialog latestDialog() {
        // The cast throws if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** DrawerLayout moves its drawers only in draw passes, so draw until they settle. */
    protected static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Needs a laid-out decor: a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 passes of 50 ms give the drawer 2 s of clock time to finish moving.
        for (int i = 0; i < 40; i++) {
            decor.draw(canvas);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
