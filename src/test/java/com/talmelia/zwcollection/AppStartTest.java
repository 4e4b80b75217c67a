/*
 * Robolectric tests of the first screen, each started through DashboardTestBase.start as the
 * launcher would start it. They check three things: the dashboard fragment and the information
 * dialog appear and the root background takes the theme's primary color, the launcher activity
 * forwards to the dashboard, and the end-side drawer holds the playground view.
 */
package com.talmelia.zwcollection;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.fragments.DashboardFragment;
import com.talmelia.zwcollection.views.PlaygroundView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends DashboardTestBase {

    @Test
    public void launcherOpensDashboardWithFragmentAndDialog() throws Exception {
        DashboardActivity activity = start();
        assertTrue(activity.getApplication() instanceof DashApplication);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_fragment_placeholder) instanceof DashboardFragment);
        assertTrue(latestDialog().isShowing());
        assertEquals("Temp. Information!", latestDialog().getTitleView().getText().toString());
        // The cast fails the test unless the background is a ColorDrawable, and its color is
        // compared with whatever ThemeEngine reports now, whether loaded or fallback.
        assertEquals(ThemeEngine.Color.primary(), ((ColorDrawable) activity.rootLayout.getBackground()).getColor());
    }

    @Test
    public void launcherActivityForwardsToDashboard() {
        // Only create() runs, so the forward to the dashboard must already be started during
        // onCreate.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
        assertEquals(DashboardActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endDrawerHoldsPlaygroundView() throws Exception {
        DashboardActivity activity = start();
        DrawerLayout drawerLayout = activity.navigationDrawer.getDrawerInstance().getDrawerLayout();
        View endDrawer = null;
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            // Keeps the last child whose layout gravity equals Gravity.END exactly; if none
            // matches, endDrawer stays null and the next line throws.
            if (((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.END) endDrawer = child;
        }
        assertTrue(endDrawer.findViewById(R.id.playground_view) instanceof PlaygroundView);
    }
}
