package com.talmelia.zwcollection.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.talmelia.themeengine.ThemeEngine;
import com.talmelia.zwcollection.R;

/**
 * Only the one-argument constructor sets the background to the theme's primary color. The XML
 * constructors leave the background to attributes.
 */
public class PlaygroundView extends View {

    private TypedArray typedArray;

    public PlaygroundView(Context context) {
        super(context);
        setBackgroundColor(ThemeEngine.Color.primary());
    }

    public PlaygroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read with no default style attribute or resource. typedArray is filled only by this
        // constructor and stays null for the others; nothing reads it, so it is recycled at once.
        typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlaygroundView, 0, 0);
        typedArray.recycle();
    }

    public PlaygroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from API 21, so call this one only on
     * Lollipop or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlaygroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
