/*
 * Popup offering automatic or always-on fan choices. initTab inflates the fan layout and routes
 * both buttons' clicks to one handler, which calls onFanAutoClicked or onFanOnClicked on the fan
 * listener set through the base class; showFanAuto and showFanOn only mark a button as checked.
 */
package com.galvonex.saswell.mvpdemo.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvonex.saswell.mvpdemo.R;

public class FanPopupWindow extends
        CompatPopupWindow<FanPopupWindow.OnModeItemClickListener,
                FanPopupWindow.OnFanItemClickListener> {

    /**
     * Left without initializers so the values initTab assigns during the super constructor are not
     * overwritten afterwards.
     */
    private RadioButton tvAutoFan;
    private RadioButton tvOnFan;

    public FanPopupWindow(Activity context, int type, int width, int height) {
        super(context, type, width, height);
    }

    protected void initTab() {

        mPopWindowInflater = LayoutInflater.from(mContext);
        OnClickListenerImp onClickListenerImp = new OnClickListenerImp();
        // Views are built only when the type is TYPE_MODE_POPUPWINDOW; for any other type
        // tvAutoFan and tvOnFan stay null.
        if (mType == TYPE_MODE_POPUPWINDOW) {
            mPopWindowView = mPopWindowInflater.inflate(R.layout.fan_details, null);
            llPopupRoot = mPopWindowView.findViewById(R.id.fan_device);
            tvAutoFan = (RadioButton) getView(R.id.fan_Auto);
            tvOnFan = (RadioButton) getView(R.id.fan_On);
            tvAutoFan.setOnClickListener(onClickListenerImp);
            tvOnFan.setOnClickListener(onClickListenerImp);
        }
    }


    /**
     * setChecked does not trigger the click handler, so this updates the display without sending a
     * fan command.
     */
    public void showFanAuto() {
        tvAutoFan.setChecked(true);
    }

    public void showFanOn() {
        tvOnFan.setChecked(true);

    }

    private class OnClickListenerImp implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mOnFanItemClickListener == null)
                return;
            switch (v.getId()) {
                case R.id.fan_Auto:
                    mOnFanItemClickListener.onFanAutoClicked();
                    break;
                case R.id.fan_On:
                    mOnFanItemClickListener.onFanOnClicked();
                    break;
            }
        }
    }

    public interface OnModeItemClickListener extends CompatPopupWindow.OnModeItemClickListener {
    }

    public interface OnFanItemClickListener extends CompatPopupWindow.OnFanItemClickListener {
        void onFanAutoClicked();

        void onFanOnClicked();

    }

}
