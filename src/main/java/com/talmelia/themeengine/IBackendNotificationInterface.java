package com.talmelia.themeengine;

import com.talmelia.themeengine.data.ThemeObject;
import com.talmelia.themeengine.types.ApplicationTheme;
import com.talmelia.themeengine.types.ThemeFontColor;

/**
 * The storage behind the theme engine: it loads the saved theme and is told of every change.
 */
public interface IBackendNotificationInterface {

    ThemeObject loadSavedThemeObject();

    ApplicationTheme loadSavedApplicationTheme();

    ThemeFontColor loadSavedThemeFontColor();

    /**
     * Called by ThemeEngine.colorChanged after every change, with the engine's own ThemeObject,
     * the same instance it keeps editing.
     */
    void onThemeObjectChanged(ThemeObject themeObject);

    void onApplicationThemeObjectChanged(ApplicationTheme theme);

    void onThemeFontColorObjectChanged(ThemeFontColor fontColor);
}
