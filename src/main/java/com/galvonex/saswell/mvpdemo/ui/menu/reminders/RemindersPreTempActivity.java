/*
 * Shows one thermostat alert, picked by lhaalh, lets the user switch it on or off, and opens the
 * threshold picker. initView parses str into deviceInfo and reads the unit and the device id.
 * initShow then fills the title, switch and threshold from the reported alerts block. Flipping the
 * switch sends that alert's new on/off state, together with its stored threshold, through
 * apiManage.fixFormatIssued. observerUpData swaps in each pushed snapshot and redraws on the UI
 * thread, so the picker launch reads the latest shown threshold.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

@Route(path = "/app/RemindersPreTempActivity")
public class RemindersPreTempActivity extends BaseActivity {


    /**
     * Alert key. Only "low", "high", "auxOut", "auxHeat", "lowHum" and "highHum" match a branch,
     * and it must be non-null because every branch calls equals on it.
     */
    @Autowired(name = "lhaalh")
    String lhaalh;

    /**
     * Device snapshot as JSON. initView parses it, and observerUpData rewrites it from each pushed
     * update.
     */
    @Autowired(name = "str")
    String str;

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    /**
     * Parsed device; its reported state feeds both the shown values and the thresholds sent back
     * with a toggle.
     */
    DeviceInfo deviceInfo;
    @BindView(R.id.alert_tv)
    TextView alertTv;
    @BindView(R.id.sw_alert_more)
    SwitchButtonWX swAlertMore;
    @BindView(R.id.alert_tv_name)
    TextView alertTvName;
    @BindView(R.id.alert_v_lin)
    LinearLayout alert_VLin;
    @BindView(R.id.alert_v)
    TextView alertV;
    /**
     * Unit symbol appended to temperature thresholds. It is set once in initView, so later updates
     * are shown with the unit read at start.
     */
    String t;
    /**
     * Switch state as "ON"/"OFF". initShow seeds it from the device and each toggle overwrites it.
     * It is then passed to the picker screen, so saving a threshold keeps the switch as the user
     * left it.
     */
    String bool;
    String DeviceUid;

    @Override
    public void initView() {

        // str must hold DeviceInfo JSON with state.reported present; otherwise the chained getters
        // on the next lines fail.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);

        // "C" gives the Celsius sign; "F" or any other letter gives the Fahrenheit sign.
        t = deviceInfo.getState().getReported().getT_temp_unit().equals("C") ? "\u2103" : "\u2109";

        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
            // initShow runs before the listener below is attached, so setting the switch from
            // stored state here cannot trigger a command.
            initShow(deviceInfo);

        swAlertMore.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {

                // Kept so the picker screen sends the state the user just chose.
                bool = isChecked ? "ON" : "OFF";

                // The payload pairs the new switch state with the unchanged stored threshold. For
                // example, turning the low alert on with threshold 10 sends t_ale_low_sw=ON and
                // t_ale_low_v=10. With an unmatched key no entries are added.
                MyJSONObject reported = new MyJSONObject();
                try {
                    if (lhaalh.equals("low")){
                        reported.put("t_ale_low_sw", isChecked ? "ON" : "OFF");
                        reported.put("t_ale_low_v", Integer.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_low_v()));
                    }else if (lhaalh.equals("high")){
                        reported.put("t_ale_high_sw", isChecked ? "ON" : "OFF");
                        reported.put("t_ale_high_v", Integer.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_high_v()));
                    }else if (lhaalh.equals("auxOut")){
                        reported.put("t_ale_auxout_sw", isChecked ? "ON" : "OFF");
                        reported.put("t_ale_auxout_v", Integer.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_auxout_v()));
                    }else if (lhaalh.equals("auxHeat")){
                        reported.put("t_ale_auxheat_sw", isChecked ? "ON" : "OFF");
                        reported.put("t_ale_auxheat_v", Integer.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_auxheat_v()));
                    }else if (lhaalh.equals("lowHum")){
                        reported.put("t_ale_lowhum_sw", isChecked ? "ON" : "OFF");
                        reported.put("t_ale_lowhum_v", Integer.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_lowhum_v()));
                    }else if (lhaalh.equals("highHum")){
                        reported.put("t_ale_higthum_sw", isChecked ? "ON" : "OFF");
                        reported.put("t_ale_higthum_v", Integer.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_higthum_v()));
                    }
                } catch (Exception e) {
                    // A failed put or number conversion is only logged, and the payload is still
                    // sent with whatever keys were added before it.
                    e.printStackTrace();
                }
                String payload = reported.toString();

                // The outcome is reported only by a toast.
                apiManage.fixFormatIssued(DeviceUid, payload, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(RemindersPreTempActivity.this,AppUtils.getString(R.string.successfully_command));
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(RemindersPreTempActivity.this,AppUtils.getString(R.string.failed_command));
                    }
                });

            }
        });

    }

    /**
     * Fills the title, label, switch and threshold for the alert named by lhaalh, and resets bool
     * to the stored switch value. The switch is checked only when the stored value equals "ON"
     * exactly. An unknown key leaves the views as the layout set them.
     */
    private void initShow(DeviceInfo deviceInfo) {
        if (lhaalh.equals("low")) {//Low Temp Alert
            Title.setText("Low Temp Alert");
            alertTv.setText("Low Temp Alert");
            bool = deviceInfo.getState().getReported().getAlerts().getT_ale_low_sw();
            swAlertMore.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_low_sw().equals("ON") ? true : false);
            alertTvName.setText("Low Temp Threshold");
            // Threshold text is the value plus the unit symbol; for example, 10 with unit "C"
            // shows "10℃". onViewClicked strips the symbol off again to recover the number.
            alertV.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_low_v() + t);
        } else if (lhaalh.equals("high")) {//High Temp Alert
            Title.setText("High Temp Alert");
            alertTv.setText("High Temp Alert");
            bool = deviceInfo.getState().getReported().getAlerts().getT_ale_high_sw();
            swAlertMore.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_high_sw().equals("ON") ? true : false);
            alertTvName.setText("High Temp Threshold");
            alertV.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_high_v() + t);

        } else if (lhaalh.equals("auxOut")) {
            Title.setText("Aux Outdoor Temp Alert");
            alertTv.setText("Aux Outdoor Temp Alert");
            bool = deviceInfo.getState().getReported().getAlerts().getT_ale_auxout_sw();
            swAlertMore.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_auxout_sw().equals("ON") ? true : false);
            alertTvName.setText("Aux Outdoor Temp Threshold");
            alertV.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_auxout_v() + t);

        } else if (lhaalh.equals("auxHeat")) {
            Title.setText("Aux Heat Runtime Alert");
            alertTv.setText("Aux Heat Runtime Alert");
            bool = deviceInfo.getState().getReported().getAlerts().getT_ale_auxheat_sw();
            swAlertMore.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_auxheat_sw().equals("ON") ? true : false);
            alertTvName.setText("Aux Heat Runtime Alert(hrs)");
            // Runtime is shown in hours, so no temperature symbol is appended.
            alertV.setText(String.valueOf(deviceInfo.getState().getReported().getAlerts().getT_ale_auxheat_v()));
        } else if (lhaalh.equals("lowHum")) {
            Title.setText("Low Humidity Alert");
            alertTv.setText("Low Humidity Alert");
            bool = deviceInfo.getState().getReported().getAlerts().getT_ale_lowhum_sw();
            swAlertMore.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_lowhum_sw().equals("ON") ? true : false);
            alertTvName.setText("Low Humidity Threshold");
            // Humidity thresholds get a percent sign instead of a unit symbol, e.g. 40 shows
            // "40%".
            alertV.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_lowhum_v() + "%");
        } else if (lhaalh.equals("highHum")) {
            Title.setText("High Humidity Alert");
            alertTv.setText("High Humidity Alert");
            bool = deviceInfo.getState().getReported().getAlerts().getT_ale_higthum_sw();
            swAlertMore.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_higthum_sw().equals("ON") ? true : false);
            alertTvName.setText("High Humidity Threshold");
            alertV.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_higthum_v() + "%");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_reminders_pre_temp;
    }


    /**
     * The back arrow closes the screen; the threshold row opens the picker.
     */
    @OnClick({R.id.title_left, R.id.alert_v_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.alert_v_lin:
                // Passes everything the picker needs: the alert key, device id, raw unit letter,
                // shown title, current switch state, and the threshold parsed from the shown text.
                // The text is stripped of %, ℃ and ℉ first, so "68℉" becomes 68. Text that is not
                // an integer after stripping throws NumberFormatException.
                ARouter.getInstance().build("/app/RemindersPreTempAdjustActivity")
                        .withString("lhaalh", lhaalh)
                        .withString("DeviceUid", DeviceUid)
                        .withString("t", deviceInfo.getState().getReported().getT_temp_unit())
                        .withString("title", Title.getText().toString().trim())
                        .withString("bool", bool)
                        .withInt("value", Integer.parseInt(alertV.getText().toString()
                                .replace("%", "")
                                .replace("\u2103", "")
                                .replace("\u2109", "").trim()))
                        .navigation();
                break;
        }
    }

    /**
     * Takes a fresh device snapshot and posts the redraw with runOnUiThread, so views are touched
     * only on the UI thread, whatever thread delivers the update.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Keeps str in step with deviceInfo.
        this.str = JSON.toJSONString(deviceInfo);

        RemindersPreTempActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }

}
