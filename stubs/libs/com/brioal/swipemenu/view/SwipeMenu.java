/*
 * Stand-in for SwipeMenu of the SwipeMenu library by brioal, which no registry serves. Own code,
 * written from DeviceDetailsActivity and its binding: only the members they call.
 *
 * A layout of two children: the first is the menu, the second the content. The menu slides in from
 * the left over the width of this view less the menu offset, pushing the content right, so that a
 * strip of the content (the offset) stays in sight. showMenu/hideMenu animate it; a sideways drag
 * moves it with the finger and, on release, it opens or closes to the nearer side; a tap on the
 * content strip while open closes it. Every step is reported to the onSwipeProgressListener.
 */
package com.brioal.swipemenu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.brioal.swipemenu.interfaces.onSwipeProgressListener;

public class SwipeMenu extends ViewGroup {

    private static final long ANIMATION_MILLIS = 250;

    private int menuOffset;
    private float progress;
    private boolean menuShowing;
    private onSwipeProgressListener listener;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float downProgress;
    private boolean dragging;

    public SwipeMenu(Context context) {
        this(context, null);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setMenuOffset(80);
    }

    /** The width in dp of the content strip that stays in sight while the menu is open. */
    public void setMenuOffset(int offsetDp) {
        menuOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setOnMenuShowingListener(onSwipeProgressListener listener) {
        this.listener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        animateTo(1);
    }

    public void hideMenu() {
        animateTo(0);
    }

    private View menu() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        return Math.max(1, getMeasuredWidth() - menuOffset);
    }

    private void animateTo(float target) {
        menuShowing = target == 1;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration((long) (ANIMATION_MILLIS * Math.abs(target - progress)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float value) {
        progress = Math.max(0, Math.min(1, value));
        applyProgress();
        if (listener != null) {
            listener.onProgressChange(progress);
        }
    }

    private void applyProgress() {
        int width = menuWidth();
        if (menu() != null) {
            menu().setTranslationX(-(1 - progress) * width);
        }
        if (content() != null) {
            content().setTranslationX(progress * width);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (menu() != null) {
            menu().measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY), heightSpec);
        }
        if (content() != null) {
            content().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (menu() != null) {
            menu().layout(0, 0, menu().getMeasuredWidth(), menu().getMeasuredHeight());
        }
        if (content() != null) {
            content().layout(0, 0, content().getMeasuredWidth(), content().getMeasuredHeight());
        }
        applyProgress();
    }

    private void startGesture(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downProgress = progress;
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                // While open, a touch on the content strip is this view's: it closes the menu.
                return menuShowing && downX > menuWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    setProgress(downProgress + dx / menuWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    animateTo(progress >= 0.5f ? 1 : 0);
                } else if (menuShowing && event.getX() > menuWidth()) {
                    hideMenu();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
