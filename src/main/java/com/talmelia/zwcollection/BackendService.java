/*
 * Process-wide singleton linking the app to ThemeEngine: it initializes Paper storage, supplies
 * the engine's backend interface, which loads and saves the theme object under one Paper key, and
 * forwards color changes to the engine. via must run with a context before getMainContext is
 * called, and init must run before the interface reads or writes Paper.
 */
package com.talmelia.zwcollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.ColorInt;
import android.util.Log;

import com.talmelia.themeengine.IBackendNotificationInterface;
import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.themeengine.data.ThemeObject;
import com.talmelia.themeengine.types.ApplicationTheme;
import com.talmelia.themeengine.types.CallAction;
import com.talmelia.themeengine.types.ThemeFontColor;

import io.paperdb.Paper;

public class BackendService {

    /**
     * Lazily created by via; later calls reuse it and ignore their context argument.
     */
    private static BackendService backendService;

    private Context context;

    /**
     * Only logs the changed key; DashboardActivity registers it on its preferences in onCreate.
     */
    public static final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Log.d("ZooperCollection", "Value for key changed -> " + key);
        }
    };

    static final String LAST_VERSION = "aib_lv";

    static final String APP_INFO_BOOK = "aib";

    static final String THEME_OBJECT = "te_to";

    /**
     * Handed to ThemeEngine; only the theme object is persisted, while the theme and font loads
     * return fixed light values and their change callbacks have empty bodies.
     */
    static final IBackendNotificationInterface backendNotificationInterface = new IBackendNotificationInterface() {
        @Override
        public ThemeObject loadSavedThemeObject() {
            // Returns the stored object, or, when the key is absent, a new one built from the
            // dashboard fallback colors with the light theme and light font colors.
            return Paper.book().read(THEME_OBJECT, new ThemeObject(DashboardActivity.fallbackPrimary,
                    DashboardActivity.fallbackPrimaryDark,
                    DashboardActivity.fallbackAccent,
                    ApplicationTheme.THEME_LIGHT.getColorValue(),
                    ThemeFontColor.LIGHT_FONT_COLOR.getColorValue()));
        }

        @Override
        public ApplicationTheme loadSavedApplicationTheme() {
            return ApplicationTheme.THEME_LIGHT;
        }

        @Override
        public ThemeFontColor loadSavedThemeFontColor() {
            return ThemeFontColor.LIGHT_FONT_COLOR;
        }

        @Override
        public void onThemeObjectChanged(ThemeObject themeObject) {
            Paper.book().write(THEME_OBJECT, themeObject);
        }

        @Override
        public void onApplicationThemeObjectChanged(ApplicationTheme theme) {

        }

        @Override
        public void onThemeFontColorObjectChanged(ThemeFontColor fontColor) {

        }
    };

    private BackendService(Context appContext) {
        this.context = appContext;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static BackendService via(Context context) {
        if(backendService == null) {
            backendService = new BackendService(context);
        }
        return backendService;
    }

    public static boolean isInit() {
        return backendService != null;
    }

    /**
     * Throws NullPointerException if via has not run yet.
     */
    public static Context getMainContext() {
        return backendService.context;
    }

    public void init() {
        Paper.init(context);

    }

    /**
     * Passes the color to the engine, then refreshes listeners for the same action; the two
     * setters below follow the same pattern with their own action.
     */
    public void setPrimaryColor(@ColorInt int primaryColor) {
        ThemeEngine.colorChanged(CallAction.PRIMARY_COLOR, primaryColor);
        ThemeEngine.refreshColorListeners(CallAction.PRIMARY_COLOR);
    }

    public void setPrimaryDarkColor(@ColorInt int primaryDarkColor) {
        ThemeEngine.colorChanged(CallAction.PRIMARY_COLOR_DARK, primaryDarkColor);
        ThemeEngine.refreshColorListeners(CallAction.PRIMARY_COLOR_DARK);
    }

    public void setAccentColor(@ColorInt int accentColor) {
        ThemeEngine.colorChanged(CallAction.ACCENT_COLOR, accentColor);
        ThemeEngine.refreshColorListeners(CallAction.ACCENT_COLOR);
    }

}
