/*
 * Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview), which no registry serves.
 * Own code, written from the app's callers: only the members they call.
 *
 * A vertical picker over the values min..max. It draws the current value's text in the middle with
 * its neighbours above and below, and an optional hint (a unit such as "sec") to the right. A drag
 * or fling up or down moves the value by one per row height, and a tap above or below the middle
 * steps it by one; each change made by the user is reported to the OnValueChangeListener.
 * The text of value v is displayedValues[v - min] when displayed values are set, else v itself.
 * From XML, android:entries gives the displayed values and android:hint the hint.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** Rows shown: the current one and one above and below it. */
    private static final int ROWS = 3;

    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private String[] displayedValues;
    private String hintText;
    private OnValueChangeListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private int downValue;
    private boolean dragging;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize(textSize * 0.7f);
        hintPaint.setColor(Color.DKGRAY);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries, android.R.attr.hint});
            CharSequence[] entries = a.getTextArray(0);
            if (entries != null) {
                String[] values = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    values[i] = entries[i].toString();
                }
                refreshByNewDisplayedValues(values);
            }
            hintText = a.getString(1);
            a.recycle();
        }
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        value = clamp(value);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = clamp(value);
        invalidate();
    }

    /** Sets the value without telling the listener (only the user's changes are reported). */
    public void setValue(int value) {
        this.value = clamp(value);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /** New displayed values, with the range resized to them from the current minimum. */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        if (displayedValues != null && displayedValues.length > 0) {
            maxValue = minValue + displayedValues.length - 1;
            value = clamp(value);
        }
        invalidate();
    }

    /** The text shown for the current value. */
    public String getContentByCurrValue() {
        return contentOf(value);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public void setHintTextColor(int color) {
        hintPaint.setColor(color);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private int clamp(int v) {
        if (maxValue < minValue) {
            return v; // the range is being set up (min before max); checked again on the next call
        }
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private String contentOf(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    private float rowHeight() {
        return Math.max(1, getHeight()) / (float) ROWS;
    }

    /** Moves to a new value as the user's change, telling the listener when it differs. */
    private void changeByUser(int newValue) {
        int oldValue = value;
        value = clamp(newValue);
        if (value != oldValue) {
            invalidate();
            if (listener != null) {
                listener.onValueChange(this, oldValue, value);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int rowHeight = (int) Math.ceil((fm.descent - fm.ascent) * 1.6f);
        int width = (int) (textPaint.measureText("0000") + hintPaint.measureText(hintText == null ? "" : hintText) * 2);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rowHeight * ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = -1; i <= 1; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            textPaint.setAlpha(i == 0 ? 255 : 100);
            canvas.drawText(contentOf(v), centerX, row * (1.5f + i) + baselineOffset, textPaint);
        }
        textPaint.setAlpha(255);
        if (hintText != null) {
            float x = centerX + textPaint.measureText(contentOf(value)) / 2f + hintPaint.getTextSize() / 2f;
            hintPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(hintText, x, row * 1.5f + baselineOffset, hintPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downValue = value;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Dragging down brings the smaller values (shown above) into the middle.
                    changeByUser(downValue - Math.round(dy / rowHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // A fling goes on for about a third of a second at the speed it left with.
                        changeByUser(value - Math.round(velocity / 3f / rowHeight()));
                    }
                } else {
                    float row = rowHeight();
                    if (event.getY() < row) {
                        changeByUser(value - 1);
                    } else if (event.getY() > row * 2) {
                        changeByUser(value + 1);
                    }
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
