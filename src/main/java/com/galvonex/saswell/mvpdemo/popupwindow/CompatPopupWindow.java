/*
 * Base popup that scales and fades its content in on show and out on dismiss, with an optional
 * dimmed window behind it. The constructor calls the subclass's initTab, which must inflate
 * mPopWindowView and set llPopupRoot before setContentView uses them. The show methods start a 150
 * ms grow animation once the window is shown; dismiss only starts a shrink animation, and the real
 * dismissal happens in its end callback, after which the window alpha returns to 1. When a show
 * animation ends, every TextView child of llPopupRoot is sized to the group's width.
 */
package com.galvonex.saswell.mvpdemo.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvonex.saswell.mvpdemo.utils.AppUtils;

public abstract class CompatPopupWindow<M extends CompatPopupWindow.OnModeItemClickListener,
        F extends CompatPopupWindow.OnFanItemClickListener>
        extends
        PopupWindow {

    public static final int TYPE_MODE_POPUPWINDOW = 1;
    public static final int TYPE_FAN_POPUPWINDOW = 2;
    public static final int TYPE_MORE_POPUPWINDOW = 3;

    RadioGroup llPopupRoot;
    int mType = TYPE_MODE_POPUPWINDOW;
    View mPopWindowView;
    Activity mContext;
    LayoutInflater mPopWindowInflater;
    protected M mOnModeItemClickListener;
    protected F mOnFanItemClickListener;
    private boolean mIsDarkBackground;
    private boolean isShowAniming;
    private boolean isHideAniming;


    public CompatPopupWindow(Activity context, int type, int width, int height) {
        super(context);
        this.mContext = context;
        this.mType = type;
        // initTab runs here, before any subclass constructor body or field initializer, so it can
        // use mContext and mType but not fields the subclass sets after super().
        initTab();
        setWidth(width);
        setHeight(height);
        setContentView(mPopWindowView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(AppUtils.dp2px(5f));
        }
    }

    protected abstract void initTab();

    public View getView(int id) {
        return mPopWindowView.findViewById(id);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The flag stays true until the show animation ends, so a second show call during those
        // 150 ms starts no extra animation.
        if (!isShowAniming) {
            isShowAniming = true;
            popupAnim(llPopupRoot.getRootView(), 0, 1f, 150, true);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (!isShowAniming) {
            isShowAniming = true;
            popupAnim(llPopupRoot.getRootView(), 0, 1f, 150, true);
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss is deferred to the end of the shrink animation; repeated calls while it
        // runs are ignored.
        if (!isHideAniming) {
            isHideAniming = true;
            popupAnim(llPopupRoot.getRootView(), 1f, 0, 150, false);
        }
    }

    public void setOnModeItemClickListener(M onItemClickListener) {
        this.mOnModeItemClickListener = onItemClickListener;

    }

    public void setOnFanItemClickListener(F onItemClickListener) {
        this.mOnFanItemClickListener = onItemClickListener;

    }

    private void popupAnim(final View view, float start, float end, int duration, final boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Scaling pivots at the top edge and AppUtils.dp2px(33f) from the left. With dark
                // background on, window alpha is 1 - value*0.5: value 1 gives 0.5, value 0.5 gives
                // 0.75.
                view.setPivotX(AppUtils.dp2px(33f));
                view.setPivotY(0);
                view.setScaleX(value);
                view.setScaleY(value);
                view.setAlpha(value);
                if (mIsDarkBackground) {
                    WindowUtils.setBackgroundAlpha(mContext, 1.0f - value * 0.5f);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (!show) {
                    isHideAniming = false;
                    // Reset to full opacity whether or not dimming was enabled.
                    WindowUtils.setBackgroundAlpha(mContext, 1.0f);
                    CompatPopupWindow.super.dismiss();
                } else {
                    isShowAniming = false;

                    // 动态TextView文字宽度
                    resetTextViewWidth();
                }
            }
        });
        animator.start();
    }

    public void setDarkBackground(boolean isDarkBackground) {
        mIsDarkBackground = isDarkBackground;
    }

    public void resetTextViewWidth() {
        // RadioButton children count as TextView, so each option row is given the group's width as
        // read by getWidth.
        llPopupRoot.measure(0, 0);
        int width = llPopupRoot.getWidth();

        for (int i = 0; i < llPopupRoot.getChildCount(); i++) {
            View view = llPopupRoot.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) llPopupRoot.getChildAt(i)).setWidth(width);

            }

        }
    }

    public interface OnFanItemClickListener {
    }

    public interface OnModeItemClickListener {
    }

}
