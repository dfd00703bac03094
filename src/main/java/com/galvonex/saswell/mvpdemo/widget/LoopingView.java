package com.galvonex.saswell.mvpdemo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the endless animations: once startLoop runs, phase goes from 0 to 1 over the given time,
 * again and again, and the view redraws at each step, until it leaves the window.
 */
abstract class LoopingView extends View {
    protected float phase;
    private ValueAnimator animator;

    LoopingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void startLoop(long duration) {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
