/*
 * Shows and edits one maintenance reminder of a device, chosen by the hfv key among six fixed
 * strings. initView parses the device JSON in str. initShow then copies that alert's switch state,
 * duration and last date into the views. Toggling the switch sends that alert's three values
 * through apiManage.fixFormatIssued. The two rows open the duration and date screens, passing
 * strMonths, hfv and str on, and observerUpData refreshes deviceInfo, str and the views when new
 * device state arrives.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.graphics.Color;
import android.util.Log;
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

/**
 * Opened through ARouter at this path with the string extras hfv and str.
 */
@Route(path = "/app/RemindersPreHFVActivity")
public class RemindersPreHFVActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.sw_reminders_hfv)
    SwitchButtonWX swRemindersHfv;
    @BindView(R.id.frequency_time)
    TextView frequencyTime;
    @BindView(R.id.frequency_lin)
    LinearLayout frequencyLin;
    @BindView(R.id.last_time)
    TextView lastTime;
    @BindView(R.id.last_lin)
    LinearLayout lastLin;
    /**
     * Device state as JSON text, parsed in initView and rewritten on each update in observerUpData
     * so the child screens receive the latest state.
     */
    @Autowired(name = "str")
    String str;
    /**
     * Must equal one of the six strings tested in initShow and the switch listener; any other
     * value reads and sends no alert fields at all.
     */
    @Autowired(name = "hfv")
    String hfv;
    /**
     * Parsed form of str; its reported alerts supply every value shown and sent by this screen.
     */
    DeviceInfo deviceInfo;
    /**
     * Trimmed duration text of the selected alert, sent with every toggle and passed to both child
     * screens.
     */
    String strMonths;

    /**
     * Target device id for fixFormatIssued, taken once in initView and not refreshed by
     * observerUpData.
     */
    String DeviceUid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminders_pre_havc;
    }

    @Override
    public void initView() {
        // str must hold device JSON with state, reported and alerts present, since every getter
        // chain below dereferences them.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        // initShow runs before the listener is attached, so whatever setChecked does here cannot
        // reach the listener and send a command.
        initShow(deviceInfo);
        swRemindersHfv.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX view, boolean isChecked) {
                // Each toggle builds a payload with only the selected alert's three keys: the new
                // switch state as ON or OFF, the current duration and the stored date.
                MyJSONObject myJSONObject = new MyJSONObject();
                try {
                    if (hfv.equals("havc")) {
                        myJSONObject.put("t_ale_havc_sw", isChecked ? "ON" : "OFF");
                        myJSONObject.put("t_ale_havc_dura", strMonths);
                        // replace swaps every hyphen for a colon, so a stored date of the form
                        // yyyy-MM-ddT… goes out as yyyy:MM:ddT…, the colon form the date screen
                        // also sends.
                        myJSONObject.put("t_ale_havc_date", deviceInfo.getState().getReported().getAlerts().getT_ale_havc_date().replace("-", ":"));
                    } else if (hfv.equals("furnace")) {
                        myJSONObject.put("t_ale_fur_sw", isChecked ? "ON" : "OFF");
                        myJSONObject.put("t_ale_fur_dura", strMonths);
                        myJSONObject.put("t_ale_fur_date", deviceInfo.getState().getReported().getAlerts().getT_ale_fur_date().replace("-", ":"));
                    } else if (hfv.equals("uv")) {
                        myJSONObject.put("t_ale_uv_sw", isChecked ? "ON" : "OFF");
                        myJSONObject.put("t_ale_uv_dura", strMonths);
                        myJSONObject.put("t_ale_uv_date", deviceInfo.getState().getReported().getAlerts().getT_ale_uv_date().replace("-", ":"));
                    } else if (hfv.equals("Humidifier Filter")) {
                        myJSONObject.put("t_ale_humidifier_sw", isChecked ? "ON" : "OFF");
                        myJSONObject.put("t_ale_humidifier_dura", strMonths);
                        myJSONObject.put("t_ale_humidifier_date", deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_date().replace("-", ":"));
                    } else if (hfv.equals("DeHumidifier Filter")) {
                        myJSONObject.put("t_ale_dehumidifier_sw", isChecked ? "ON" : "OFF");
                        myJSONObject.put("t_ale_dehumidifier_dura", strMonths);
                        myJSONObject.put("t_ale_dehumidifier_date", deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_date().replace("-", ":"));
                    } else if (hfv.equals("Ventilator Filter")) {
                        myJSONObject.put("t_ale_ventilator_sw", isChecked ? "ON" : "OFF");
                        myJSONObject.put("t_ale_ventilator_dura", strMonths);
                        myJSONObject.put("t_ale_ventilator_date", deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_date().replace("-", ":"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                String string = myJSONObject.toString();
                // The result is reported only by toast; the row colors and enabled state are not
                // changed here but follow the next observerUpData.
                apiManage.fixFormatIssued(DeviceUid, string, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(RemindersPreHFVActivity.this, AppUtils.getString(R.string.successfully_command));
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(RemindersPreHFVActivity.this, AppUtils.getString(R.string.failed_command));
                    }
                });
            }
        });
    }

    /**
     * Copies one alert's switch state, duration and date into the views, then colors and enables
     * the two rows from the switch state; runs at start and on every device update.
     */
    private void initShow(DeviceInfo deviceInfo) {
        if (hfv.equals("havc")) {
            Title.setText("Maintenance interval");
            swRemindersHfv.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_havc_sw().equals("ON"));
            // Storing the trimmed value makes later toggles and the child screens use the same
            // text that is shown.
            strMonths = deviceInfo.getState().getReported().getAlerts().getT_ale_havc_dura().trim();
            frequencyTime.setText(strMonths.trim());
            // Keeps only the text before the first T, so yyyy-MM-ddT00:00:00Z shows as yyyy-MM-dd,
            // the form the date screen later parses from its time extra.
            lastTime.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_havc_date().split("T")[0]);
        } else if (hfv.equals("furnace")) {
            Title.setText("Furnace Filter Reminder");
            swRemindersHfv.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_fur_sw().equals("ON"));
            strMonths = deviceInfo.getState().getReported().getAlerts().getT_ale_fur_dura().trim();
            frequencyTime.setText(strMonths.trim());
            lastTime.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_fur_date().split("T")[0]);
        } else if (hfv.equals("uv")) {
            Title.setText("UV Lamp Reminder");
            swRemindersHfv.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_uv_sw().equals("ON"));
            strMonths = deviceInfo.getState().getReported().getAlerts().getT_ale_uv_dura().trim();
            frequencyTime.setText(strMonths.trim());
            lastTime.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_uv_date().split("T")[0]);
        } else if (hfv.equals("Humidifier Filter")) {
            Title.setText("Humidifier Filter");
            swRemindersHfv.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_sw().equals("ON"));
            strMonths = deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_dura().trim();
            frequencyTime.setText(strMonths.trim());
            lastTime.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_date().split("T")[0]);
        } else if (hfv.equals("DeHumidifier Filter")) {
            Title.setText("DeHumidifier Filter");
            swRemindersHfv.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_sw().equals("ON"));
            strMonths = deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_dura().trim();
            frequencyTime.setText(strMonths.trim());
            lastTime.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_date().split("T")[0]);
        } else if (hfv.equals("Ventilator Filter")) {
            Title.setText("Ventilator Filter");
            swRemindersHfv.setChecked(deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_sw().equals("ON"));
            strMonths = deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_dura().trim();
            frequencyTime.setText(strMonths.trim());
            lastTime.setText(deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_date().split("T")[0]);
        }

        Log.e("swRemindersHfv", String.valueOf(swRemindersHfv.isChecked()));
        // The rows follow the switch: when on they take the active color and are enabled; when off
        // they take the muted color and are disabled, so they ignore taps.
        if (swRemindersHfv.isChecked()) {
            frequencyTime.setTextColor(Color.parseColor("#169fed"));
            lastTime.setTextColor(Color.parseColor("#169fed"));
            frequencyLin.setEnabled(true);
            lastLin.setEnabled(true);
        } else {
            frequencyTime.setTextColor(Color.parseColor("#a9aaaa"));
            lastTime.setTextColor(Color.parseColor("#a9aaaa"));
            frequencyLin.setEnabled(false);
            lastLin.setEnabled(false);
        }
    }

    /**
     * Handles the back arrow and the two rows; each row passes the current strMonths, hfv and str,
     * so the next screen sees state refreshed by observerUpData.
     */
    @OnClick({R.id.title_left, R.id.frequency_lin, R.id.last_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.frequency_lin:
                ARouter.getInstance()
                        .build("/app/RemindersPreHFVUnitsActivity")
                        .withString("strMonths", strMonths)
                        .withString("hfv", hfv)
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.last_lin:
                // The date screen also gets the shown date as time and parses it with the
                // yyyy-MM-dd pattern, so lastTime must keep that form.
                ARouter.getInstance()
                        .build("/app/RemindersPreHFVTimeActivity")
                        .withString("strMonths", strMonths)
                        .withString("hfv", hfv)
                        .withString("str", str)
                        .withString("time", lastTime.getText().toString().trim())
                        .navigation();
                break;
        }
    }

    /**
     * Keeps the object, its JSON and the views in step with the latest device state; the view
     * refresh is posted to the UI thread with runOnUiThread.
     */
    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Rewriting str makes the frequency and date rows forward the current state rather than
        // the launch extras.
        this.str = JSON.toJSONString(deviceInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
