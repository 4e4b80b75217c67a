/*
 * Builds a left-side MaterialDrawer navigation menu for an activity and connects it to the
 * activity's app_toolbar. Drawer item clicks become calls on a FragmentSwitchCallback. Instances
 * come only from get(). The constructor fills the item list first, then builds the drawer from it.
 * After that it tints the header, wires the footer button to open a web page, and hides the
 * toolbar. The firstOpen flag is shared between the constructor and the drawer listener, so the
 * header animation plays only on the first open that finds a header. The remaining public methods
 * forward to the built Drawer.
 */
package com.talmelia.zwcollection.views;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;

import java.util.ArrayList;

public class NavigationDrawer implements Drawer.OnDrawerItemClickListener {

    /**
     * These values are the drawer items' identifiers, and onItemClick switches on them. Any
     * identifier without its own case there goes to the default branch and selects the dashboard.
     */
    public static final int DASHBOARD_ITEM = 0;
    public static final int PREVIEW_ITEM = 1;
    public static final int SUGGESTION_ITEM = 2;
    public static final int THIRD_PARTY_ITEM = 3;
    public static final int ABOUT_ITEM = 4;
    public static final int SETTINGS_ITEM = 5;
    public static final int CHANGELOG_ITEM = 6;

    /**
     * The host implements this to swap its content. onItemClick calls it first and closes the
     * drawer afterwards.
     */
    public interface FragmentSwitchCallback {
        void onDashboardSelected();

        void onShowCaseSelected();

        void onChangelogSelected();

        void onThirdPartySelected();

        void onAboutSelected();

        void onSettingsSelected();

    }

    /**
     * Passed to DrawerBuilder, and the order of the add calls in loadDrawerItems is the order
     * shown: dashboard, changelog, third party, about.
     */
    private ArrayList<IDrawerItem> drawerItems;
    private final FragmentSwitchCallback fragmentSwitchCallback;

    private final AppCompatActivity activity;
    private final Toolbar appToolbar;

    private PrimaryDrawerItem dashboardItem, previewItem, changeLogItem, aboutThirdPartyItem, settingsItem, aboutItem, suggestionItem;
    private Drawer navigationDrawer;
    /**
     * Stays true until the header animation has actually played once.
     */
    private boolean firstOpen;

    private NavigationDrawer(AppCompatActivity activity, FragmentSwitchCallback fragmentSwitchCallback) {
        this.activity = activity;
        // The activity's content view must already contain app_toolbar. The constructor's final
        // line and onItemClick both use the toolbar without a null check.
        this.appToolbar = (Toolbar) activity.findViewById(R.id.app_toolbar);
        this.fragmentSwitchCallback = fragmentSwitchCallback;
        // Must run before DrawerBuilder, because withDrawerItems reads drawerItems; if it ran
        // later, the builder would get null.
        loadDrawerItems();
        // Set before build() so the listener sees true on the first open.
        firstOpen = true;
        navigationDrawer = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(appToolbar)
                .withHeaderDivider(false)
                .withHasStableIds(true)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withDrawerItems(drawerItems)
                .withOnDrawerItemClickListener(this)
                .withHeader(R.layout.navigation_drawer_header)
                .withStickyFooter(R.layout.navigation_drawer_footer)
                .withStickyFooterShadow(false)
                .withSliderBackgroundColor(ThemeEngine.Color.primary())
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // The header lookup can return null. In that case firstOpen stays true,
                        // and the next open tries again. The Tada animation runs for 800 ms.
                        if (firstOpen && drawerView.findViewById(R.id.drawer_header_layout) != null) {
                            YoYo.with(Techniques.Tada).duration(800).playOn(drawerView.findViewById(R.id.drawer_header_layout));
                            firstOpen = false;
                        }
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }
                })
                .build();
        // Tints the header with the theme's primary colour when a header exists.
        if(navigationDrawer.getHeader() != null) {
            navigationDrawer.getHeader().setBackgroundColor(ThemeEngine.Color.primary());
        }
        // When the drawer layout exists, the footer button is used without a null check, so the
        // sticky footer layout must contain navigation_footer_app_author. The log line covers the
        // case where the drawer layout itself is missing.
        if(navigationDrawer.getDrawerLayout() != null) {
            final Button navBtn = (Button) navigationDrawer.getDrawerLayout().findViewById(R.id.navigation_footer_app_author);
            navBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's page in whatever app handles web links.
                    openUrl("https://author-profile.example/");
                }
            });
        } else {
            Log.d("Drawer", "No footer found.");
        }
        // The drawer was built with this toolbar before it is hidden. onItemClick still sets its
        // title for the About and Third Party items.
        appToolbar.setVisibility(View.GONE);
    }

    /**
     * If no installed app can handle ACTION_VIEW for this URI, startActivity throws
     * ActivityNotFoundException, and nothing here catches it.
     */
    private void openUrl(String url) {
        final Intent web = new Intent(Intent.ACTION_VIEW);
        web.setData(Uri.parse(url));
        activity.startActivity(web);
    }

    /**
     * Each call builds a separate drawer on the activity; nothing is cached or reused.
     */
    public static NavigationDrawer get(AppCompatActivity activity, FragmentSwitchCallback fragmentSwitchCallback) {
        return new NavigationDrawer(activity, fragmentSwitchCallback);
    }

    /**
     * Every item gets the same styling: accent-coloured icon and text, in both normal and selected
     * states, and the same fixed selected background. Only the items passed to drawerItems.add
     * appear in the drawer.
     */
    private void loadDrawerItems() {
        drawerItems = new ArrayList<>();
        dashboardItem = new PrimaryDrawerItem()
                .withName("Dashboard")
                .withIdentifier(DASHBOARD_ITEM)
                .withIcon(GoogleMaterial.Icon.gmd_dashboard)
                .withIconColor(ThemeEngine.Color.accent())
                .withTextColor(ThemeEngine.Color.accent())
                .withSelectedColor(Color.parseColor("#32000000"))
                .withSelectedIconColor(ThemeEngine.Color.accent())
                .withSelectedTextColor(ThemeEngine.Color.accent());

        drawerItems.add(dashboardItem);
        previewItem = new PrimaryDrawerItem()
                .withName("Widget Preview")
                .withIdentifier(PREVIEW_ITEM)
                .withIcon(GoogleMaterial.Icon.gmd_stay_primary_portrait)
                .withIconColor(ThemeEngine.Color.accent())
                .withTextColor(ThemeEngine.Color.accent())
                .withSelectedColor(Color.parseColor("#32000000"))
                .withSelectedIconColor(ThemeEngine.Color.accent())
                .withSelectedTextColor(ThemeEngine.Color.accent());
        changeLogItem = new PrimaryDrawerItem()
                .withName("Changelog")
                .withIdentifier(CHANGELOG_ITEM)
                .withIcon(GoogleMaterial.Icon.gmd_format_list_bulleted)
                .withIconColor(ThemeEngine.Color.accent())
                .withTextColor(ThemeEngine.Color.accent())
                .withSelectedColor(Color.parseColor("#32000000"))
                .withSelectedIconColor(ThemeEngine.Color.accent())
                .withSelectedTextColor(ThemeEngine.Color.accent());
        drawerItems.add(changeLogItem);
        aboutThirdPartyItem = new PrimaryDrawerItem()
                .withName("Third Party")
                .withIdentifier(THIRD_PARTY_ITEM)
                .withIcon(GoogleMaterial.Icon.gmd_people)
                .withIconColor(ThemeEngine.Color.accent())
                .withTextColor(ThemeEngine.Color.accent())
                .withSelectedColor(Color.parseColor("#32000000"))
                .withSelectedIconColor(ThemeEngine.Color.accent())
                .withSelectedTextColor(ThemeEngine.Color.accent());
        drawerItems.add(aboutThirdPartyItem);

        aboutItem = new PrimaryDrawerItem()
                .withName("About Me")
                .withIdentifier(ABOUT_ITEM)
                .withIcon(GoogleMaterial.Icon.gmd_person)
                .withIconColor(ThemeEngine.Color.accent())
                .withTextColor(ThemeEngine.Color.accent())
                .withSelectedColor(Color.parseColor("#32000000"))
                .withSelectedIconColor(ThemeEngine.Color.accent())
                .withSelectedTextColor(ThemeEngine.Color.accent());
        drawerItems.add(aboutItem);
        settingsItem = new PrimaryDrawerItem()
                .withName("Settings")
                .withIdentifier(SETTINGS_ITEM)
                .withIcon(GoogleMaterial.Icon.gmd_settings)
                .withIconColor(ThemeEngine.Color.accent())
                .withTextColor(ThemeEngine.Color.accent())
                .withSelectedColor(Color.parseColor("#32000000"))
                .withSelectedIconColor(ThemeEngine.Color.accent())
                .withSelectedTextColor(ThemeEngine.Color.accent());
    }

    public Drawer getDrawerInstance() {
        return navigationDrawer;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // The identifier is cast to int so it can be matched against the int constants.
        switch ((int) drawerItem.getIdentifier()) {
            case DASHBOARD_ITEM:
                fragmentSwitchCallback.onDashboardSelected();
                if (navigationDrawer.isDrawerOpen()) navigationDrawer.closeDrawer();
                break;
            case CHANGELOG_ITEM:
                fragmentSwitchCallback.onChangelogSelected();
                if (navigationDrawer.isDrawerOpen()) navigationDrawer.closeDrawer();
                break;
            case ABOUT_ITEM:
                fragmentSwitchCallback.onAboutSelected();
                // Only the About and Third Party branches set a toolbar title. The other branches
                // leave whatever title was there before.
                appToolbar.setTitle("About Me");
                if (navigationDrawer.isDrawerOpen()) navigationDrawer.closeDrawer();
                break;
            case THIRD_PARTY_ITEM:
                fragmentSwitchCallback.onThirdPartySelected();
                appToolbar.setTitle("Third Party Resources");
                if (navigationDrawer.isDrawerOpen()) navigationDrawer.closeDrawer();
                break;
            // Any unmatched identifier falls back to the dashboard, for example SETTINGS_ITEM (5).
            default:
                fragmentSwitchCallback.onDashboardSelected();
                if (navigationDrawer.isDrawerOpen()) navigationDrawer.closeDrawer();
                break;
        }
        // Returning true marks the click as handled, so MaterialDrawer does not close the drawer
        // itself; that is why each branch above closes it explicitly.
        return true;
    }

    /**
     * navigationDrawer is always set by the constructor, so these delegates are usable on any
     * instance from get().
     */
    public boolean isDrawerOpen() {
        return navigationDrawer.isDrawerOpen();
    }

    public void closeDrawer() {
        navigationDrawer.closeDrawer();
    }

    public void openDrawer() {
        navigationDrawer.openDrawer();
    }
}
