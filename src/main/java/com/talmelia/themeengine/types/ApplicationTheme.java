/*
 * Theme styles, each carrying a color int; setColorValue changes that constant's color for every
 * user, since each enum value is one shared instance.
 */
package com.talmelia.themeengine.types;

import android.graphics.Color;
import android.support.annotation.ColorInt;

public enum ApplicationTheme {

    THEME_LIGHT(Color.WHITE),
    THEME_DARK(Color.BLACK),
    THEME_CUSTOM(Color.WHITE);

    private int mColor;

    ApplicationTheme(@ColorInt int color) {
        this.mColor = color;
    }

    public int getColorValue() {
        return mColor;
    }

    public void setColorValue(@ColorInt int color) {
        this.mColor = color;
    }
}
