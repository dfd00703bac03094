/*
 * Shows one on/off reminder setting, chosen by the lastTwo extra: "display" for alerts on the
 * thermostat, or "enable" for heating/cooling alerts. The device state is parsed from the JSON
 * string str into DeviceInfo. initShow sets the title, label and switch from the matching alert
 * field. Each switch toggle sends a one-key JSON command with "ON" or "OFF" to the device UID
 * through apiManage.fixFormatIssued, and a toast reports the outcome. observerUpData replaces the
 * device info from pushed updates and redraws on the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

@Route(path = "/app/RemindersPreLastTwoActivity")
public class RemindersPreLastTwoActivity extends BaseActivity {
    @Autowired(name = "lastTwo")
    String lastTwo;
    @Autowired(name = "str")
    String str;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.last_two_tv)
    TextView lastTwoTv;
    @BindView(R.id.sw_last_two)
    SwitchButtonWX swLastTwo;

    String DeviceUid;
    DeviceInfo deviceInfo;

    @Override
    public void initView() {
        // str must hold a parsable device JSON, because the next line dereferences the result.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        initShow(deviceInfo);

        swLastTwo.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX view, boolean isChecked) {

                // Each toggle builds a fresh command holding only the key for this screen's
                // setting. An unmatched lastTwo sends an empty object.
                MyJSONObject myJSONObject = new MyJSONObject();
                try {
                    if (lastTwo.equals("display")) {
                        myJSONObject.put("t_ale_display", isChecked ? "ON" : "OFF");
                    } else if (lastTwo.equals("enable")) {
                        myJSONObject.put("t_ale_enable", isChecked ? "ON" : "OFF");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String JsonString = myJSONObject.toString();
                // Unlike the months screen, neither callback closes this screen or reverts the
                // switch, so a failed command leaves the switch showing the new state.
                apiManage.fixFormatIssued(DeviceUid, JsonString, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(RemindersPreLastTwoActivity.this, AppUtils.getString(R.string.successfully_command));
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(RemindersPreLastTwoActivity.this, AppUtils.getString(R.string.failed_command));
                    }
                });
            }
        });
    }

    private void initShow(DeviceInfo deviceInfo) {
        // Only "display" and "enable" are handled. For any other value, the title, label and
        // switch keep their layout defaults.
        if (lastTwo.equals("display")) {
            Title.setText("Display Alerts on Thermostat");
            lastTwoTv.setText("Display Alerts on Thermostat");
            // The switch is checked only when the stored value is exactly "ON". A null value
            // throws here.
            swLastTwo.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_display().equals("ON"));
        } else if (lastTwo.equals("enable")) {
            Title.setText("Enable Heating/Cooling Alerts");
            lastTwoTv.setText("Enable Heating/Cooling Alerts");
            swLastTwo.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_enable().equals("ON"));
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // Both the field and str are refreshed, so later reads see the pushed state. The views are
        // updated on the UI thread.
        this.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);
        RemindersPreLastTwoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminders_pre_last_two;
    }
}
