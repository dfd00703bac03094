package com.galvonex.saswell.mvpdemo.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceDetailsActivity;

/**
 * Temperature dial: MARK_COUNT tick marks on a 270 degree arc, open at the bottom, and a thumb at
 * the current position. Marks up to the thumb shade from the start colour to the end colour, the
 * rest are grey. Position p (0 to getMarkCount() - 1) stands for the value
 * min + p * (max - min) / (getMarkCount() - 1) of the range set by setDialValue, and that value is
 * what the listener hears (Celsius callers pass doubled values, so steps are half degrees).
 * <p>
 * Dragging the thumb reports onSlideChanged on each move and onSlideChangedFinish on release, and
 * marks the drag as the user's own (DeviceDetailsActivity.sendTemp), so the screen sends it. In OFF
 * mode or during a vacation a touch only reports onSlideRunMode or onSlideJudgeVacation; with
 * setTouch(false) touches are ignored. setCurPosition moves the thumb from code, and reports the new
 * value through onSlideChanged only while setAdd(true) is in force.
 */
public class TempCompassView extends View {
    private static final int MARK_COUNT = 61;
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int IDLE_MARK_COLOR = Color.parseColor("#888888");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private float minValue = 0;
    private float maxValue = MARK_COUNT - 1;
    private float position;
    private String hvacMode = "";
    private boolean add;
    private boolean touch = true;
    private boolean vacation;
    private int thumbShadowColor = Color.parseColor("#bebebe");
    private int tickMarkStartColor = Color.parseColor("#bebebe");
    private int tickMarkEndColor = Color.parseColor("#d3d3d3");
    private OnSlideChangedListener onSlideChangedListener;

    public interface OnSlideChangedListener {
        void onSlideRunMode();

        void onSlideJudgeVacation();

        void onSlideChanged(float currentStep);

        void onSlideChangedFinish(float finalStep);
    }

    public TempCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSlideChangedListener(OnSlideChangedListener onSlideChangedListener) {
        this.onSlideChangedListener = onSlideChangedListener;
    }

    /**
     * Only the system mode changes how the dial behaves (OFF refuses drags); the setpoints, the
     * auto-mode side and its limits are kept apart by the screen itself.
     */
    public void setMode(String hvacMode, String coolSet, String heatSet, String autoMode, String spacing, String coolMax, String heatMin) {
        this.hvacMode = hvacMode;
        invalidate();
    }

    public void setDialValue(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getMarkCount() {
        return MARK_COUNT;
    }

    public void setCurPosition(float step) {
        position = Float.isNaN(step) ? 0 : Math.max(0, Math.min(MARK_COUNT - 1, step));
        invalidate();
        if (add && onSlideChangedListener != null) {
            onSlideChangedListener.onSlideChanged(getValue());
        }
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void setVacation(boolean vacation) {
        this.vacation = vacation;
    }

    public void setThumbShadowColor(int thumbShadowColor) {
        this.thumbShadowColor = thumbShadowColor;
        invalidate();
    }

    public void setTickMarkStartColor(int tickMarkStartColor) {
        this.tickMarkStartColor = tickMarkStartColor;
        invalidate();
    }

    public void setTickMarkEndColor(int tickMarkEndColor) {
        this.tickMarkEndColor = tickMarkEndColor;
        invalidate();
    }

    private float getValue() {
        return minValue + position * (maxValue - minValue) / (MARK_COUNT - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch || !isEnabled() || onSlideChangedListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (ApiConstants.HAVC_OFF.equals(hvacMode)) {
                    onSlideChangedListener.onSlideRunMode();
                    return false;
                }
                if (vacation) {
                    onSlideChangedListener.onSlideJudgeVacation();
                    return false;
                }
                DeviceDetailsActivity.sendTemp = true;
                slideTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                slideTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onSlideChangedListener.onSlideChangedFinish(getValue());
                performClick();
                return true;
            default:
                return true;
        }
    }

    /**
     * Puts the thumb at the touch's angle round the centre; a touch in the opening at the bottom
     * goes to the nearer end of the arc.
     */
    private void slideTo(MotionEvent event) {
        double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        float offset = (float) ((degrees - START_ANGLE + 720) % 360);
        if (offset > SWEEP_ANGLE) {
            offset = offset > (SWEEP_ANGLE + 360) / 2 ? 0 : SWEEP_ANGLE;
        }
        position = offset / SWEEP_ANGLE * (MARK_COUNT - 1);
        invalidate();
        onSlideChangedListener.onSlideChanged(getValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStrokeWidth(radius / 40);
        for (int i = 0; i < MARK_COUNT; i++) {
            float fraction = i / (float) (MARK_COUNT - 1);
            paint.setColor(i <= position ? (int) argbEvaluator.evaluate(fraction, tickMarkStartColor, tickMarkEndColor) : IDLE_MARK_COLOR);
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + radius * 0.82f * cos, cy + radius * 0.82f * sin, cx + radius * cos, cy + radius * sin, paint);
        }
        double thumbAngle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * position / (MARK_COUNT - 1));
        float thumbX = cx + radius * 0.91f * (float) Math.cos(thumbAngle);
        float thumbY = cy + radius * 0.91f * (float) Math.sin(thumbAngle);
        paint.setColor(thumbShadowColor);
        canvas.drawCircle(thumbX, thumbY, radius / 10, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, thumbY, radius / 15, paint);
    }
}
