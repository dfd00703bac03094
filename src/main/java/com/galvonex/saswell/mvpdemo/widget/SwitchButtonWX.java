package com.galvonex.saswell.mvpdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round thumb: green with the thumb on the right
 * when checked, grey with the thumb on the left when not. A tap toggles it (and then runs any click
 * listener), and the change listener hears that change. setChecked only shows a state: screens call
 * it to redraw what the device reports, or to put the switch back when the device refuses a change,
 * and neither is a new command.
 */
public class SwitchButtonWX extends View implements Checkable {
    private static final int CHECKED_COLOR = Color.parseColor("#04BE02");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DDDDDD");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButtonWX view, boolean isChecked);
    }

    public SwitchButtonWX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        float thumbX = checked ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, radius - 2, paint);
    }
}
