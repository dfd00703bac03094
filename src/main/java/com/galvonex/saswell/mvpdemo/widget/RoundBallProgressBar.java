package com.galvonex.saswell.mvpdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Busy indicator: a ring of balls, the largest running round the circle, from startLoading until
 * the view leaves the window.
 */
public class RoundBallProgressBar extends LoopingView {
    private static final int BALLS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundBallProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2DBDFD"));
    }

    public void startLoading() {
        startLoop(1200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ballRadius = Math.min(cx, cy) / 6;
        float ringRadius = Math.min(cx, cy) - ballRadius;
        int lead = (int) (phase * BALLS);
        for (int i = 0; i < BALLS; i++) {
            double angle = 2 * Math.PI * i / BALLS;
            // Balls shrink with their distance behind the leading one.
            int behind = (lead - i + BALLS) % BALLS;
            float radius = ballRadius * (1 - behind / (float) BALLS);
            canvas.drawCircle(cx + ringRadius * (float) Math.sin(angle), cy - ringRadius * (float) Math.cos(angle), radius, paint);
        }
    }
}
