/*
 * Names the three theme color slots: primary, primary dark, accent.
 */
package com.talmelia.themeengine.types;

public enum ThemeColor {
    PRIMARY,
    PRIMARY_DARK,
    ACCENT;
}
