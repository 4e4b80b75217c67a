/*
 * Starts the app as the launcher does and prints the first screen; DashboardTestBase.start uses
 * launch as well. The start test prints the activity class, then the title and content of the
 * latest dialog if it is a showing MaterialDialog, then each visible non-empty text in the view
 * tree, depth first.
 */
package com.talmelia.zwcollection;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does and prints the first screen: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Resolves the package's launch intent (the launcher alias) and starts its target activity. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names an alias, so the class to start is the alias's targetActivity.
        String target = app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity;
        // setup() runs the activity through create, start and resume and makes it visible; passing
        // the intent lets the activity read the launcher's intent.
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Activity: " + activity.getClass().getName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof MaterialDialog && dialog.isShowing()) {
            MaterialDialog materialDialog = (MaterialDialog) dialog;
            System.out.println("Dialog: " + materialDialog.getTitleView().getText());
            System.out.println("  " + materialDialog.getContentView().getText());
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden branches are
        // skipped as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Recurses through children in index order, giving a depth-first listing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
