/*
 * Kinds of color change passed to ThemeEngine.colorChanged and refreshColorListeners.
 */
package com.talmelia.themeengine.types;

public enum CallAction {

    ACCENT_COLOR,
    APPLICATION_COLOR,
    ALL_COLORS,
    FONT_COLOR,
    PRIMARY_COLOR,
    PRIMARY_COLOR_DARK;

    CallAction() {

    }

}
