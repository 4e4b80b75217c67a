/*
 * Clips an ImageView's drawing to a circle centered in the view, with the shorter side as its
 * diameter; a 200×100 view shows a circle of radius 50 centered at (100, 50).
 */
package com.talmelia.zwcollection.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its drawable cropped to the largest circle that fits the view.
 */
public class MLRoundedImageView extends ImageView {

    private final Path circle = new Path();

    public MLRoundedImageView(Context context) {
        super(context);
    }

    public MLRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path field is reused on every draw, so it is emptied first; otherwise circles from
        // earlier sizes would pile up and widen the clip.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the drawable is painted inside it.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
