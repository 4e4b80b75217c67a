package com.talmelia.themeengine.data;

import android.support.annotation.ColorInt;

/**
 * The five colors of one theme. Paper stores it with Kryo, so it keeps plain fields.
 */
public class ThemeObject {

    @ColorInt
    public int primaryColor;

    @ColorInt
    public int primaryDarkColor;

    @ColorInt
    public int accentColor;

    @ColorInt
    public int applicationThemeColor;

    @ColorInt
    public int fontColor;

    /**
     * Fields are public and changed in place by ThemeEngine, so anyone holding an instance sees
     * later changes.
     */
    public ThemeObject(@ColorInt int primaryColor, @ColorInt int primaryDarkColor, @ColorInt int accentColor,
                       @ColorInt int applicationThemeColor, @ColorInt int fontColor) {
        this.primaryColor = primaryColor;
        this.primaryDarkColor = primaryDarkColor;
        this.accentColor = accentColor;
        this.applicationThemeColor = applicationThemeColor;
        this.fontColor = fontColor;
    }
}
