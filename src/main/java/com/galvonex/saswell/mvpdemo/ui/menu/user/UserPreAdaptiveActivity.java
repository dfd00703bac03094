/*
 * Shows one device's adaptive setting on a switch and sends every switch change to the device.
 * initView parses the device JSON held in str and sets the switch from it. Each toggle sends a
 * one-key JSON command for DeviceUid and shows a waiting dialog until either callback hides it.
 * observerUpData replaces the cached device and re-applies it on the UI thread. DeviceUid and str
 * must be filled in before initView runs.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

@Route(path = "/app/UserPreAdaptiveActivity")
public class UserPreAdaptiveActivity extends BaseActivity{
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    @Autowired(name = "str")
    String str;
    /**
     * Latest device state: first parsed from str, then replaced by each observerUpData call.
     */
    DeviceInfo deviceInfo;
    private SwitchButtonWX switch_user_adaptive;
    private ImageView title_left;
    private TextView Title;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_pre_adaptive;
    }

    @Override
    public void initView() {
        switch_user_adaptive = findViewById(R.id.switch_user_adaptive);
        title_left = findViewById(R.id.title_left);
        Title = findViewById(R.id.Title);
        Title.setText("Adaptive Function");
        // initShow dereferences the parsed result down to state.reported.user, so str must hold a
        // device document with that path filled in.
        deviceInfo = JSON.parseObject(str,DeviceInfo.class);
        initShow(deviceInfo);
        // Registering the listener after initShow means the first setChecked runs before any
        // listener is attached.
        switch_user_adaptive.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // For example, turning the switch on sends {"t_self_adaptive":"ON"}, and
                    // turning it off sends "OFF".
                    jsonObject.put("t_self_adaptive", isChecked?"ON":"OFF");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                String string = jsonObject.toString();
                // The waiting dialog is shown before the request, and both callbacks hide it.
                show89Loading(AppUtils.getString(R.string.please_waiting));
                apiManage.fixFormatIssued(DeviceUid, string, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(UserPreAdaptiveActivity.this,AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                    }

                    @Override
                    public void onFailed() {
                        // On failure only a toast is shown, so the switch keeps the user's new
                        // position until the next observerUpData resets it.
                        ToastUtils.show(UserPreAdaptiveActivity.this,AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }
                });
            }
        });
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initShow(DeviceInfo deviceInfo) {
        // Only the exact string "ON" checks the switch. Any other value, including "on", shows it
        // unchecked, and a null value throws.
        switch_user_adaptive.setChecked(deviceInfo.getState().getReported().getUser().getT_self_adaptive().equals("ON"));
    }
    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Keeps str in step with deviceInfo, so str always mirrors the latest pushed state.
        str = JSON.toJSONString(deviceInfo);
        // The switch is a view, so the refresh is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
