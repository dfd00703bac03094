/*
 * Stand-in for ZLoadingDialog of the ZLoading library (com.zyao89:zloading), which no registry
 * serves. Own code, written from BaseActivity and BaseMvpActivity: a plain loading dialog with a
 * turning arc and a hint text. Setters return this so calls chain, as the app calls them.
 */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps the settings the setters make and applies them each time show runs, building the dialog,
 * with its Spinner view and hint text, on the first call only; the Spinner redraws itself every
 * frame, taking its angle from uptime times turnsPerSecond. The Z_TYPE given is stored but never
 * read, so every type draws the same quarter arc, unlike ZLoading, where each type has an
 * animation of its own.
 */
public class ZLoadingDialog {

    private final Context context;
    private Dialog dialog;
    private Spinner spinner;
    private TextView hint;

    private Z_TYPE type = Z_TYPE.STAR_LOADING;
    private int loadingColor = Color.WHITE;
    private String hintText = "";
    private float hintTextSize = 14;
    private int hintTextColor = Color.WHITE;
    private double durationTime = 1.0;
    private int backgroundColor = Color.TRANSPARENT;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    /** In sp. */
    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    /** Speed of the animation: 1 is one turn a second, 0.5 half a turn. */
    public ZLoadingDialog setDurationTime(double ratio) {
        this.durationTime = ratio;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Shows the dialog with the settings made so far (again, if it is showing already). */
    public Dialog show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = dp(16);
            box.setPadding(pad, pad, pad, pad);
            spinner = new Spinner(context);
            box.addView(spinner, new LinearLayout.LayoutParams(dp(48), dp(48)));
            hint = new TextView(context);
            hint.setGravity(Gravity.CENTER);
            box.addView(hint);
            dialog.setContentView(box);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        spinner.paint.setColor(loadingColor);
        spinner.turnsPerSecond = durationTime;
        hint.setText(hintText);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        hint.setTextColor(hintTextColor);
        hint.setVisibility(hintText == null || hintText.isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A quarter arc that turns while it is shown. */
    private static class Spinner extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF oval = new RectF();
        double turnsPerSecond = 1.0;

        Spinner(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 10f;
            paint.setStrokeWidth(stroke);
            oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            float angle = (float) ((SystemClock.uptimeMillis() * turnsPerSecond * 360 / 1000) % 360);
            canvas.drawArc(oval, angle, 90, false, paint);
            postInvalidateOnAnimation();
        }
    }
}
