/*
 * The current choice is one index into three parallel arrays. performClick advances it, redraws
 * and reports it. onDraw and getContentByCurrValue only read it.
 */
package com.galvonex.saswell.mvpdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Heat/cool picker: value 0 is "heat" (a red disc), 1 is "cool" (a blue disc). The current one is
 * drawn large in the middle with its name, the other small and faint beneath it; a tap turns to the
 * other value and tells the listener.
 */
public class ImagePickerView extends View {
    private static final String[] CONTENTS = {"heat", "cool"};
    private static final String[] LABELS = {"Heat", "Cool"};
    private static final int[] COLORS = {Color.parseColor("#EF5658"), Color.parseColor("#177EF7")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    private OnValueChangeListener onValueChangeListener;

    public interface OnValueChangeListener {
        void onValueChange(ImagePickerView picker, int oldVal, int newVal);
    }

    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public String getContentByCurrValue() {
        return CONTENTS[value];
    }

    @Override
    public boolean performClick() {
        int oldVal = value;
        // The modulo wraps the index, so with two entries 0 becomes 1 and 1 becomes 0. An extra
        // CONTENTS entry needs matching LABELS and COLORS entries, or their lookups run past the
        // end.
        value = (value + 1) % CONTENTS.length;
        invalidate();
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldVal, value);
        }
        // The listener hears the change before super.performClick runs, so any click listener
        // already sees the new value.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 60% of half the smaller side. For example, a 200x100 view gives cx 100, cy
        // 50 and radius 30.
        float radius = Math.min(cx, cy) * 0.6f;
        int other = (value + 1) % CONTENTS.length;
        paint.setColor(COLORS[other]);
        // The alpha is set after setColor, because setColor also sets alpha from the colour
        // itself. That is also why the next setColor makes the main disc opaque again.
        paint.setAlpha(80);
        // With radius 30 the faint disc sits 42 below the centre with radius 10. Its top at 32
        // clears the main disc's edge at 30.
        canvas.drawCircle(cx, cy + radius * 1.4f, radius / 3, paint);
        paint.setColor(COLORS[value]);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius / 2);
        // ascent is negative, so subtracting half of descent plus ascent centres the text on cy
        // rather than putting its baseline there.
        canvas.drawText(LABELS[value], cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
