/*
 * Font color choices, each holding a color int; light and accent start white, dark starts black,
 * and setColorValue changes a constant's color for every user.
 */
package com.talmelia.themeengine.types;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public enum ThemeFontColor {
    LIGHT_FONT_COLOR(Color.WHITE),
    DARK_FONT_COLOR(Color.BLACK),
    ACCENT_FONT_COLOR(Color.WHITE);

    private int mColor;

    ThemeFontColor(@ColorInt int color) {
        mColor = color;
    }

    public int getColorValue() {
        return mColor;
    }

    public void setColorValue(@ColorInt int colorValue) {
        this.mColor = colorValue;
    }
}
