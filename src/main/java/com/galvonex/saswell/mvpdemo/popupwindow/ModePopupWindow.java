/*
 * Popup listing heat, cool, auto, aux and off modes for the user to pick one. initTab inflates the
 * mode layout and attaches a single click handler to the five buttons; a click reaches the
 * matching OnModeItemClickListener method only when a listener is set and ClickTimeUtils allows
 * it. The set*Visible methods hide or show four of the options, and the showMode methods mark the
 * current mode as checked without firing the listener.
 */
package com.galvonex.saswell.mvpdemo.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

public class ModePopupWindow extends
        CompatPopupWindow<ModePopupWindow.OnModeItemClickListener,
                ModePopupWindow.OnFanItemClickListener> {

    private RadioButton tvCoolMode;
    private RadioButton tvHeatMode;
    private RadioButton tvAutoMode;
    private RadioButton tvAuxMode;
    private RadioButton tvOffMode;

    /**
     * Assigned after super() returns, so it is still null while initTab runs; it is only read at
     * click time.
     */
    private Activity context;

    public ModePopupWindow(Activity context, int type, int width, int height) {
        super(context, type, width, height);
        this.context = context;
    }

    /**
     * Called from the base constructor, so it uses mContext; the RadioButton fields have no
     * initializers, so what it assigns survives the rest of construction.
     */
    protected void initTab() {

        mPopWindowInflater = LayoutInflater.from(mContext);
        OnClickListenerImp onClickListenerImp = new OnClickListenerImp();
        // Only TYPE_MODE_POPUPWINDOW builds the views; other types leave every RadioButton field
        // null.
        if (mType == TYPE_MODE_POPUPWINDOW) {
            mPopWindowView = mPopWindowInflater.inflate(R.layout.mode_details, null);
            llPopupRoot = mPopWindowView.findViewById(R.id.mode_device);
            tvHeatMode = (RadioButton) getView(R.id.mode_Heat);
            tvCoolMode = (RadioButton) getView(R.id.mode_Cool);
            tvAutoMode = (RadioButton) getView(R.id.mode_Auto);
            tvAuxMode = (RadioButton) getView(R.id.mode_Aux);
            tvOffMode = (RadioButton) getView(R.id.mode_Off);

            tvHeatMode.setOnClickListener(onClickListenerImp);
            tvCoolMode.setOnClickListener(onClickListenerImp);
            tvAutoMode.setOnClickListener(onClickListenerImp);
            tvAuxMode.setOnClickListener(onClickListenerImp);
            tvOffMode.setOnClickListener(onClickListenerImp);
        }
    }

    /**
     * GONE removes the option from layout so the remaining rows close up; Off has no such setter
     * here.
     */
    public void setHeatVisible(boolean visible) {
        if (visible) {
            tvHeatMode.setVisibility(View.VISIBLE);
        } else {
            tvHeatMode.setVisibility(View.GONE);
        }
    }

    public void setCoolVisible(boolean visible) {
        if (visible) {
            tvCoolMode.setVisibility(View.VISIBLE);
        } else {
            tvCoolMode.setVisibility(View.GONE);
        }
    }

    public void setAutoVisible(boolean visible) {
        if (visible) {
            tvAutoMode.setVisibility(View.VISIBLE);
        } else {
            tvAutoMode.setVisibility(View.GONE);
        }
    }

    public void setAuxVisible(boolean visible) {
        if (visible) {
            tvAuxMode.setVisibility(View.VISIBLE);
        } else {
            tvAuxMode.setVisibility(View.GONE);
        }
    }

    /**
     * Checking a button programmatically does not call OnClickListenerImp, so no mode command is
     * sent.
     */
    public void showModeHeat() {
        tvHeatMode.setChecked(true);
    }

    public void showModeCool() {
        tvCoolMode.setChecked(true);
    }

    public void showModeAuto() {
        tvAutoMode.setChecked(true);
    }

    public void showModeAux() {
        tvAuxMode.setChecked(true);
    }

    public void showModeOff() {
        tvOffMode.setChecked(true);
    }

    private class OnClickListenerImp implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener the click is dropped before ClickTimeUtils is consulted.
            if (mOnModeItemClickListener == null) return;
            // The mode callback runs only when isClickAllowed returns true. Otherwise the two_s toast
            // is shown and nothing is sent.
            if (ClickTimeUtils.isClickAllowed()) {
                switch (v.getId()) {
                    case R.id.mode_Heat:
                        mOnModeItemClickListener.onModeHeatClicked();
                        break;
                    case R.id.mode_Cool:
                        mOnModeItemClickListener.onModeCoolClicked();
                        break;
                    case R.id.mode_Auto:
                        mOnModeItemClickListener.onModeAutoClicked();
                        break;
                    case R.id.mode_Aux:
                        mOnModeItemClickListener.onModeAuxClicked();
                        break;
                    case R.id.mode_Off:
                        mOnModeItemClickListener.onModeOffClicked();
                        break;
                }
            } else {
                // context is the activity passed to the constructor; the text comes from the two_s
                // string resource.
                ToastUtils.show(context, AppUtils.getString(R.string.two_s));
                return;
            }
        }
    }

    /**
     * Each method matches one mode button id handled in onClick.
     */
    public interface OnModeItemClickListener extends CompatPopupWindow.OnModeItemClickListener {
        void onModeHeatClicked();

        void onModeCoolClicked();

        void onModeAutoClicked();

        void onModeAuxClicked();

        void onModeOffClicked();
    }

    /**
     * Empty because this popup has no fan options; it only fills the base class's F type
     * parameter.
     */
    public interface OnFanItemClickListener extends CompatPopupWindow.OnFanItemClickListener {
    }

}
