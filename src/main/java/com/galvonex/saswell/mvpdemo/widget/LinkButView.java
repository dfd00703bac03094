package com.galvonex.saswell.mvpdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * "Linking" animation: a dot in the middle with rings that grow from it and fade out, in the
 * colour given by setViewColor, repeating from startAnim until the view leaves the window.
 */
public class LinkButView extends LoopingView {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewColor = Color.GREEN;

    public LinkButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
        invalidate();
    }

    public void startAnim() {
        startLoop(2000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        paint.setColor(viewColor);
        for (int i = 0; i < RINGS; i++) {
            float grown = (phase + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - grown)));
            canvas.drawCircle(cx, cy, maxRadius * grown, paint);
        }
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, maxRadius / 4, paint);
    }
}
