/*
 * Dialog-style screen that picks a screen timer of 1 to 60 seconds and sends it as t_screen_timer
 * to the device named by DeviceUid. getLayoutId removes the title bar and supplies the layout.
 * initView wires the save and close buttons and sets the picker to the value passed in. Save sends
 * the picked number and closes the screen only when the command succeeds, while close simply
 * finishes.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/UserPreScreenTimerActivity")
public class UserPreScreenTimerActivity extends BaseActivity implements View.OnClickListener {
    private NumberPickerView pickerScreen;
    private Button saveScreen;
    private ImageView closeScreen;
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    @Autowired(name = "value")
    int value;
    @Override
    public int getLayoutId() {
        // Android only honours requestWindowFeature before content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_user_screen_timer_range;
    }

    @Override
    public void initView() {
        pickerScreen = findViewById(R.id.picker_screen);
        saveScreen = findViewById(R.id.save_screen);
        closeScreen = findViewById(R.id.close_screen);
        saveScreen.setOnClickListener(this);
        closeScreen.setOnClickListener(this);
        pickerScreen.setHintText("sec");
        initShow();
    }

    private void initShow() {
        // The picker spans 1 to 60, labelled "sec", and starts at the timer value passed in
        // through the intent.
        setData(pickerScreen, 1, 60, value);
    }

    private void setData(NumberPickerView picker, int min, int max, int valu) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(valu);
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_screen:
                // When isConnect reports false, the tap returns without showing a loader or a
                // message.
                if (!AppUtils.isConnect(this)) {
                    return;
                }
                String string = AppUtils.getString(R.string.please_waiting);
                show89Loading(string);
                // The picker's current text is parsed with Integer.valueOf so the command carries
                // a number, for example {"t_screen_timer":30}.
                String screenTime = pickerScreen.getContentByCurrValue();
                JSONObject temp = new JSONObject();
                try {
                    temp.put("t_screen_timer", Integer.valueOf(screenTime));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String toBeSent = temp.toString();
                apiManage.fixFormatIssued(DeviceUid, toBeSent, new UpdateDeviceListStatusListener() {

                    @Override
                    public void onSuccess() {
                        ToastUtils.show(UserPreScreenTimerActivity.this, AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                        // The screen closes only on success; after a failure it stays open so the
                        // user can retry.
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(UserPreScreenTimerActivity.this, AppUtils.getString(R.string.failed_command));
                        hide89Loading();

                    }

                });

                break;
            case R.id.close_screen:
                finish();
                break;
        }
    }
}
