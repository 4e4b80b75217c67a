/*
 * Main dashboard screen: onCreate wires up shared preferences, BackendService and ThemeEngine,
 * builds the toolbar and fragment area, attaches left and right drawers, registers for theme
 * changes and prepares the font installer with the current storage permission state. Drawer
 * selections swap fragments in a placeholder inside a scroll view, or in a separate changelog
 * placeholder, toggling which of the two is visible. ThemeEngine is given its fallbacks and
 * backend interface and loads the saved theme before any ThemeEngine.Color read, so the order of
 * steps in onCreate matters. fontInstaller is a static field shared by the startup dialog and the
 * permission callback.
 */
package com.talmelia.zwcollection;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talmelia.themeengine.OnThemeChangedListener;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.themeengine.types.ApplicationTheme;
import com.talmelia.themeengine.types.ThemeFontColor;
import com.talmelia.zwcollection.fragments.AboutFragment;
import com.talmelia.zwcollection.fragments.ChangelogFragment;
import com.talmelia.zwcollection.fragments.DashboardFragment;
import com.talmelia.zwcollection.fragments.ThirdPartyRessourcesFragment;
import com.talmelia.zwcollection.views.NavigationDrawer;
import com.talmelia.zwcollection.views.RightNavigationDrawer;

public class DashboardActivity extends AppCompatActivity implements NavigationDrawer.FragmentSwitchCallback {

    /**
     * Fallback colors parsed once at class load; BackendService builds its default theme object
     * from them and initLayout reapplies the accent and primary ones.
     */
    @ColorInt
    static final int fallbackPrimary = Color.parseColor("#303030");

    @ColorInt
    static final int fallbackPrimaryDark = Color.parseColor("#303030");

    @ColorInt
    static final int fallbackAccent = Color.parseColor("#F44336");

    NavigationDrawer navigationDrawer;

    RightNavigationDrawer rightNavigationDrawer;

    RelativeLayout rootLayout;

    ScrollView scrollView;

    FrameLayout changeLogLayout;

    FrameLayout fragmentLayout;

    Toolbar toolbar;

    /**
     * Assigned in onCreate and again in saveIconPref; both fetch the same named preferences file.
     */
    SharedPreferences sharedPreferences;

    /**
     * Name of the preferences file; AppUtils reads the stored version code from this same file.
     */
    public static final String SHARED_PREFERENCES_KEY = "ZooperCollectionTalmeLia";

    /**
     * Boolean key written by saveIconPref.
     */
    public static final String iconHiddenPrefKey = "hide_icon";

    public static final String appVersionPrefKey = "app_version";

    /**
     * Request codes of the two permission requests; onRequestPermissionsResult tells them apart.
     */
    public static int READ_STORAGE_RESULT = 1;
    public static int WRITE_STORAGE_RESULT = 2;

    /**
     * Static so the startup dialog callback and the permission results reach the same instance; a
     * new one replaces it on every onCreate.
     */
    public static FontInstaller fontInstaller;

    /**
     * Only primary changes act here, repainting the root background and system bars; the other
     * callbacks have empty bodies.
     */
    final OnThemeChangedListener onThemeChangedListener = new OnThemeChangedListener() {

        @Override
        public void onPrimaryColorChanged() {
            // Skips the background when the view is not yet bound.
            if(rootLayout != null) {
                rootLayout.setBackgroundColor(ThemeEngine.Color.primary());
            }
            // Strictly greater than LOLLIPOP (API 21), so on API 21 itself the bars keep their
            // default colors even though the window bar color setters exist from API 21.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(ThemeEngine.Color.primary());
                getWindow().setStatusBarColor(ThemeEngine.Color.primary());
            }
        }

        @Override
        public void onPrimaryColorDarkChanged() {

        }

        @Override
        public void onAccentColorChanged() {

        }

        @Override
        public void onFontColorChanged(ThemeFontColor fontColor) {

        }

        @Override
        public void onApplicationStyleChanged(ApplicationTheme applicationStyle) {

        }
    };

    /**
     * Stores the flag with apply, which writes asynchronously, then changes the launcher
     * components at once instead of waiting for the write.
     */
    private void saveIconPref(boolean value) {
        Log.i("ZooperCollection", "saveIconPref() : value -> " + value);
        sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(iconHiddenPrefKey, value);
        editor.apply();
        switchIconVisibility(value);
    }

    /**
     * Scans every declared activity and touches only entries with a targetActivity, that is,
     * activity aliases; hiding disables them and showing returns them to the manifest default
     * state. DONT_KILL_APP keeps the running process alive during the change.
     */
    private void switchIconVisibility(boolean isHidden) {
        String pkg = getPackageName();
        PackageManager manager = getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activityInfo : packageInfo.activities) {
                Log.d("ZooperCollection", "Actvity: " + activityInfo.name + " Target Activity: " + activityInfo.targetActivity);
                if (activityInfo.targetActivity != null) {
                    String targetClass = activityInfo.name;
                    ComponentName componentName = new ComponentName(pkg, targetClass);
                    if (isHidden)
                        manager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    else manager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the package fails only with NameNotFoundException, which is just logged,
            // leaving every component as it was.
            Log.e("ZooperCollection", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Registers the static BackendService listener, so every later change to this preferences
        // file gets logged.
        sharedPreferences.registerOnSharedPreferenceChangeListener(BackendService.onSharedPreferenceChangeListener);
        // Creates the BackendService singleton and initializes Paper before the engine is set up
        // and the saved theme is loaded.
        BackendService.via(this).init();
        ThemeEngine.initThemeEngine(this);
        // Fallbacks and the backend interface are set before the saved theme object is loaded, and
        // the load comes before any ThemeEngine.Color read below.
        ThemeEngine.setFallbackColors(fallbackPrimary, fallbackPrimaryDark, fallbackAccent, ApplicationTheme.THEME_LIGHT, ThemeFontColor.LIGHT_FONT_COLOR);
        ThemeEngine.setBackendNotificationInterface(BackendService.backendNotificationInterface);
        ThemeEngine.loadSettingsThemeObject();
        rootLayout = (RelativeLayout) findViewById(R.id.root_background);
        // Painted from the engine's current primary color at this point in startup.
        rootLayout.setBackgroundColor(ThemeEngine.Color.primary());
        initLayout();
        // The right drawer attaches to the drawer instance the left one built, so the left drawer
        // is created first.
        navigationDrawer = NavigationDrawer.get(this, this);
        rightNavigationDrawer = RightNavigationDrawer.append(this, navigationDrawer.getDrawerInstance());
        // Registered after initLayout, so the color changes made there happen before this listener
        // is in place.
        ThemeEngine.registerThemeListener(this, onThemeChangedListener);
        // The dialog's button later calls fontInstaller, which is assigned on the next line; the
        // click can only come after onCreate returns, so the field is set by then.
        showTempDashDialog();
        fontInstaller = new FontInstaller(this);
        // Records the current grant state of each storage permission; requestPerms asks for
        // missing ones and onRequestPermissionsResult updates these flags.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fontInstaller.setHasReadPermission(false);
        }else{
            fontInstaller.setHasReadPermission(true);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fontInstaller.setHasWritePermission(false);
        }else{
            fontInstaller.setHasWritePermission(true);
        }
    }

    void initLayout() {
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.parseColor("#c62828"));
        toolbar.setBackgroundColor(ThemeEngine.Color.primary());
        // The navigation button only opens the drawer and never closes it; back press handles
        // closing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!navigationDrawer.isDrawerOpen()) {
                    navigationDrawer.openDrawer();
                }
            }
        });
        // The navigation icon may be absent; when present it is tinted with the accent color.
        if(toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(ThemeEngine.Color.accent(), PorterDuff.Mode.SRC_ATOP);
        }
        // Elevation exists from API 21 and text alignment from API 17, hence the version checks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            toolbar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        setSupportActionBar(toolbar);
        scrollView = (ScrollView) findViewById(R.id.activity_scroll_view);
        changeLogLayout = (FrameLayout) findViewById(R.id.changelog_placeholder);
        // The changelog placeholder starts hidden; toggleChangelogLayout swaps it with the scroll
        // view.
        changeLogLayout.setVisibility(View.GONE);
        fragmentLayout = (FrameLayout) findViewById(R.id.activity_fragment_placeholder);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // at the cost of that change being lost if the state is restored.
        fragmentManager.beginTransaction().replace(R.id.activity_fragment_placeholder, new DashboardFragment()).commitAllowingStateLoss();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeEngine.Color.primary());
            getWindow().setStatusBarColor(ThemeEngine.Color.primary());
        }
        // Runs on every onCreate and overwrites the loaded accent and primary with the fallback
        // colors; each call also persists through onThemeObjectChanged.
        BackendService.via(this).setAccentColor(fallbackAccent);
        BackendService.via(this).setPrimaryColor(fallbackPrimary);
    }

    /**
     * Shows exactly one of the scroll view and the changelog placeholder; true shows the
     * changelog, false shows the scroll view.
     */
    void toggleChangelogLayout(boolean isShowing) {
        if(isShowing) {
            scrollView.setVisibility(View.GONE);
            changeLogLayout.setVisibility(View.VISIBLE);
        }else{
            scrollView.setVisibility(View.VISIBLE);
            changeLogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The dashboard, third-party and about selections all hide the changelog, replace the fragment
     * in the scroll view's placeholder and scroll back to the top.
     */
    @Override
    public void onDashboardSelected() {
        toggleChangelogLayout(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.activity_fragment_placeholder, new DashboardFragment()).commitAllowingStateLoss();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * The changelog uses its own placeholder outside the scroll view and gets no scroll reset; the
     * main placeholder keeps its last fragment, which shows again when the scroll view returns.
     */
    @Override
    public void onChangelogSelected() {
        toggleChangelogLayout(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.changelog_placeholder, new ChangelogFragment()).commitAllowingStateLoss();
    }

    /**
     * Showcase and settings only bring back the scroll view and scroll up; the fragment already in
     * the placeholder is left in place.
     */
    @Override
    public void onShowCaseSelected() {
        toggleChangelogLayout(false);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onThirdPartySelected() {
        toggleChangelogLayout(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.activity_fragment_placeholder, new ThirdPartyRessourcesFragment()).commitAllowingStateLoss();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onAboutSelected() {
        toggleChangelogLayout(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.activity_fragment_placeholder, new AboutFragment()).commitAllowingStateLoss();
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onSettingsSelected() {
        toggleChangelogLayout(false);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Back closes an open drawer first; only when the drawer is closed does it ask for exit
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        if(navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        }else{
            Drawable icon = getResources().getDrawable(R.drawable.zwcollection);
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("Exit?")
                    .titleColor(ThemeEngine.Color.accent())
                    .content("You're about to close the application, are you sure you want to leave?").contentColor(Color.WHITE)
                    .backgroundColor(Color.parseColor("#424242"))
                    .positiveText("Yes")
                    .positiveColor(ThemeEngine.Color.accent())
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            // Yes ends the whole process with System.exit rather than finishing
                            // the activity.
                            System.exit(0);
                        }
                    }).negativeText("No")
                    .negativeColor(ThemeEngine.Color.accent())
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            // No only hides the dialog and leaves the activity running.
                            materialDialog.hide();
                        }
                    }).limitIconToDefaultSize().build();
            if(icon != null) {
                dialog.setIcon(icon);
            }
            dialog.show();
        }
    }

    /**
     * Matches the request code against the two request constants and checks only the first result,
     * since each request asks for one permission; an empty result array, as after a cancelled
     * request, leaves the flags unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == READ_STORAGE_RESULT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fontInstaller.setHasReadPermission(true);
            }
            if(grantResults[0] == PackageManager.PERMISSION_DENIED) {
                fontInstaller.setHasReadPermission(false);
            }
        }else if(requestCode == WRITE_STORAGE_RESULT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fontInstaller.setHasWritePermission(true);
            }
            if(grantResults[0] == PackageManager.PERMISSION_DENIED) {
                fontInstaller.setHasWritePermission(false);
            }
        }
    }

    /**
     * Marked for API 23, where runtime permission requests apply; each missing permission gets its
     * own request with its own request code.
     */
    @TargetApi(23)
    public void requestPerms() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_RESULT);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_RESULT);
        }
    }

    /**
     * Shown on every onCreate; pressing its button hides it and starts the font installation
     * dialog.
     */
    private void showTempDashDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("Temp. Information!")
                .titleColor(ThemeEngine.Color.accent())
                .content("The Dashboard is still in development, in case you found a bug please send me a report! I'll push an other small update in the next few days to fix the UI glitches.\nThank you for downloading this collection of zooper widgets.\nKind Regards,\nJordan").contentColor(Color.WHITE)
                .backgroundColor(Color.parseColor("#424242"))
                .positiveText("Ok, Got it!")
                .positiveColor(ThemeEngine.Color.accent())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        materialDialog.hide();
                        // Relies on fontInstaller having been assigned in onCreate after this
                        // dialog was shown.
                        fontInstaller.showFontInstallationDialog();
                    }
                }).build();
        dialog.show();
    }

    private void fontStuff() {
    }
}
