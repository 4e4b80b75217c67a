/*
 * Adds a second drawer on the end side of an activity that already has a MaterialDrawer. The
 * activity's playground_view is taken out of its layout and becomes the new drawer's custom
 * content. The new drawer is then appended to the given drawer rather than built on its own.
 */
package com.talmelia.zwcollection.views;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;

public class RightNavigationDrawer {

    private RightNavigationDrawer rightNavigationDrawer;
    private final AppCompatActivity appCompatActivity;
    private final Toolbar appToolbar;

    private Drawer drawer;

    private RightNavigationDrawer(AppCompatActivity appCompatActivity, Drawer navigationDrawer) {
        this.appCompatActivity = appCompatActivity;
        // The activity's layout must contain app_toolbar and playground_view when this runs.
        this.appToolbar = (Toolbar) appCompatActivity.findViewById(R.id.app_toolbar);
        // The drawer adds the view to its slider as it is, so it leaves the activity's layout first.
        View playgroundView = appCompatActivity.findViewById(R.id.playground_view);
        ((ViewGroup) playgroundView.getParent()).removeView(playgroundView);
        // Gravity.END opens the drawer from the end edge, which is the right edge in left-to-right
        // layouts; append attaches it to the existing drawer instead of building a new one.
        this.drawer = new DrawerBuilder(appCompatActivity)
                .withToolbar(appToolbar)
                .withCustomView(playgroundView)
                .withSliderBackgroundColor(ThemeEngine.Color.primary())
                .withFullscreen(true)
                .withDrawerGravity(Gravity.END)
                .append(navigationDrawer);
    }

    /**
     * The existing drawer must already be built. This can run only once per activity layout,
     * because the first call removes playground_view, and a second call would find nothing to move
     * and fail on its parent lookup.
     */
    public static RightNavigationDrawer append(AppCompatActivity activity, Drawer defaultDrawer) {
        return new RightNavigationDrawer(activity, defaultDrawer);
    }



}
