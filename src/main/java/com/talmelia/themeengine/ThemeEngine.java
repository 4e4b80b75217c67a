package com.talmelia.themeengine;

import android.content.Context;
import android.support.annotation.ColorInt;

import com.talmelia.themeengine.data.ThemeObject;
import com.talmelia.themeengine.types.ApplicationTheme;
import com.talmelia.themeengine.types.CallAction;
import com.talmelia.themeengine.types.ThemeFontColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the current theme process-wide. It comes from the backend's saved ThemeObject, or from the
 * fallback colors where there is no backend; every change is handed to the backend to be stored.
 */
public final class ThemeEngine {

    private static final List<OnThemeChangedListener> themeListeners = new ArrayList<>();

    private static IBackendNotificationInterface backendNotificationInterface;

    private static ThemeObject fallbackThemeObject, themeObject;

    private static ApplicationTheme applicationTheme;

    private static ThemeFontColor fontColor;

    private ThemeEngine() {
    }

    /**
     * Starts the engine for a new screen: listeners registered before are dropped.
     */
    public static void initThemeEngine(Context context) {
        // Listeners are static, so without this clear every started screen would keep the
        // listeners of earlier screens and they would keep hearing changes.
        themeListeners.clear();
    }

    /**
     * These colors stand until loadSettingsThemeObject runs, and after it where there is no backend.
     */
    public static void setFallbackColors(@ColorInt int primary, @ColorInt int primaryDark, @ColorInt int accent,
                                         ApplicationTheme theme, ThemeFontColor themeFontColor) {
        // theme and themeFontColor must not be null; their color values fill the last two fields
        // of the fallback theme.
        fallbackThemeObject = new ThemeObject(primary, primaryDark, accent, theme.getColorValue(), themeFontColor.getColorValue());
        applicationTheme = theme;
        fontColor = themeFontColor;
    }

    public static void setBackendNotificationInterface(IBackendNotificationInterface backendInterface) {
        backendNotificationInterface = backendInterface;
    }

    public static void loadSettingsThemeObject() {
        if (backendNotificationInterface != null) {
            // Backend values replace the fallback theme and font color; if the backend returns a
            // null theme, Color reads the fallback colors again.
            themeObject = backendNotificationInterface.loadSavedThemeObject();
            applicationTheme = backendNotificationInterface.loadSavedApplicationTheme();
            fontColor = backendNotificationInterface.loadSavedThemeFontColor();
        } else {
            // A copy, so colorChanged edits themeObject and leaves the fallback colors as they
            // were; needs setFallbackColors to have run first.
            themeObject = new ThemeObject(fallbackThemeObject.primaryColor, fallbackThemeObject.primaryDarkColor,
                    fallbackThemeObject.accentColor, fallbackThemeObject.applicationThemeColor, fallbackThemeObject.fontColor);
        }
    }

    public static void registerThemeListener(Context context, OnThemeChangedListener listener) {
        // The same listener can be added twice, and it is then told twice.
        themeListeners.add(listener);
    }

    /**
     * Stores the color named by the action in the current theme and hands the theme to the backend.
     */
    public static void colorChanged(CallAction action, @ColorInt int color) {
        // Needs a loaded theme, since themeObject is null before loadSettingsThemeObject;
        // FONT_COLOR, APPLICATION_COLOR and ALL_COLORS change nothing here but still reach the
        // backend.
        switch (action) {
            case PRIMARY_COLOR:
                themeObject.primaryColor = color;
                break;
            case PRIMARY_COLOR_DARK:
                themeObject.primaryDarkColor = color;
                break;
            case ACCENT_COLOR:
                themeObject.accentColor = color;
                break;
        }
        if (backendNotificationInterface != null) {
            backendNotificationInterface.onThemeObjectChanged(themeObject);
        }
    }

    /**
     * Tells every registered listener of the color the action names; ALL_COLORS names them all.
     */
    public static void refreshColorListeners(CallAction action) {
        // Each listener gets all its calls before the next one, in registration order, and always
        // in the order primary, primary dark, accent, font, style.
        boolean all = action == CallAction.ALL_COLORS;
        for (OnThemeChangedListener listener : themeListeners) {
            if (all || action == CallAction.PRIMARY_COLOR) listener.onPrimaryColorChanged();
            if (all || action == CallAction.PRIMARY_COLOR_DARK) listener.onPrimaryColorDarkChanged();
            if (all || action == CallAction.ACCENT_COLOR) listener.onAccentColorChanged();
            if (all || action == CallAction.FONT_COLOR) listener.onFontColorChanged(fontColor);
            if (all || action == CallAction.APPLICATION_COLOR) listener.onApplicationStyleChanged(applicationTheme);
        }
    }

    /**
     * The current colors; the fallback ones before a theme is loaded.
     */
    public static final class Color {

        private static ThemeObject current() {
            // Also needs setFallbackColors to have run, or both are null.
            return themeObject != null ? themeObject : fallbackThemeObject;
        }

        @ColorInt
        public static int primary() {
            return current().primaryColor;
        }

        @ColorInt
        public static int accent() {
            return current().accentColor;
        }
    }
}
