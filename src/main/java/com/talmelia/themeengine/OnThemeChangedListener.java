/*
 * Callbacks that ThemeEngine.refreshColorListeners calls on each registered listener; the three
 * base-color methods carry no value, while font color and application style arrive as arguments.
 */
package com.talmelia.themeengine;

import com.talmelia.themeengine.types.ApplicationTheme;
import com.talmelia.themeengine.types.ThemeFontColor;

/**
 * Hears ThemeEngine.refreshColorListeners, one method per color it can name.
 */
public interface OnThemeChangedListener {

    void onPrimaryColorChanged();

    void onPrimaryColorDarkChanged();

    void onAccentColorChanged();

    void onFontColorChanged(ThemeFontColor fontColor);

    void onApplicationStyleChanged(ApplicationTheme applicationStyle);
}
