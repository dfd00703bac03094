/*
 * Shows a title-less picker screen where the user chooses a reminder interval of 1 to 30 months
 * for one appliance, named by the hfv extra, starting from the current value in strMonths. The
 * device's state arrives as the JSON string str and is parsed into DeviceInfo, which supplies the
 * device UID and the alert fields. On save, a JSON command is built from that reminder's switch,
 * the chosen months and its date, then sent through apiManage.fixFormatIssued. The screen closes
 * only on success. observerUpData swaps in pushed device info and redraws on the UI thread while
 * keeping the user's current picker choice.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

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

@Route(path = "/app/RemindersPreHFVUnitsActivity")
public class RemindersPreHFVUnitsActivity extends BaseActivity implements View.OnClickListener {

    @Autowired(name = "strMonths")
    String strMonths;
    @Autowired(name = "hfv")
    String hfv;
    @Autowired(name = "str")
    String str;

    String DeviceUid;
    DeviceInfo deviceInfo;
    /**
     * Picker index 0 to 29 shows labels "1" to "30", so the index is always the month count minus
     * one.
     */
    String[] months = {"1", "2", "3", "4", "5", "6",
            "7", "8", "9", "10", "11", "12",
            "13", "14", "15", "16", "17", "18",
            "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30"};
    private Button saveUnits;
    private ImageView closeUnits;
    private NumberPickerView pickerUnits;

    @Override
    public int getLayoutId() {
        // requestWindowFeature must run before the content view is set, so this relies on
        // getLayoutId being called before that happens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_units;
    }

    @Override
    public void initView() {

        pickerUnits = findViewById(R.id.picker_units);
        saveUnits = findViewById(R.id.save_units);
        closeUnits = findViewById(R.id.close_units);
        saveUnits.setOnClickListener(this);
        closeUnits.setOnClickListener(this);

        // initShow dereferences deviceInfo right away, so str must hold a parsable device JSON
        // here.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        // The UID is cached because the save handler needs it as the target of the command.
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        pickerUnits.setDisplayedValues(months);
        pickerUnits.setHintText("Months");
        try {
            // Converts the stored count to a picker index; for example, " 6 " trims to 6 and
            // selects index 5, labelled "6". Non-numeric text shows an error toast and skips
            // setData, leaving the range and value unset. A null strMonths is not caught.
            setData(pickerUnits, 0, 29, Integer.valueOf(strMonths.trim()) - 1);
        } catch (NumberFormatException e) {
            Toast.makeText(RemindersPreHFVUnitsActivity.this, AppUtils.getString(R.string.error_data), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The bounds are set before the value, so the value is applied against the new range.
     */
    private void setData(NumberPickerView pickerView, int min_value, int max_value, int cur_value) {
        pickerView.setMinValue(min_value);
        pickerView.setMaxValue(max_value);
        pickerView.setValue(cur_value);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_units:
                finish();
                break;
            case R.id.save_units:
                // Both network callbacks hide this loading indicator, so it never outlives the
                // request.
                show89Loading(AppUtils.getString(R.string.please_waiting));
                Log.e("选择months", pickerUnits.getContentByCurrValue());
                // The displayed label is sent rather than the index, so index 5 sends the string
                // "6".
                String s = pickerUnits.getContentByCurrValue();
                MyJSONObject myJSONObject = new MyJSONObject();
                try {
                    // hfv must be non-null. Any value other than the six listed leaves the object
                    // empty, and that empty JSON is still sent.
                    if (hfv.equals("havc")) {
                        myJSONObject.put("t_ale_havc_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_havc_sw());
                        myJSONObject.put("t_ale_havc_dura", s);
                        // Each branch resends the current switch state and date with the new
                        // duration. The date's dashes become colons, so a value shaped like A-B-C
                        // is sent as A:B:C.
                        myJSONObject.put("t_ale_havc_date", deviceInfo.getState().getReported().getAlerts().getT_ale_havc_date().replace("-", ":"));
                    } else if (hfv.equals("furnace")) {
                        myJSONObject.put("t_ale_fur_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_fur_sw());
                        myJSONObject.put("t_ale_fur_dura", s);
                        myJSONObject.put("t_ale_fur_date", deviceInfo.getState().getReported().getAlerts().getT_ale_fur_date().replace("-", ":"));
                    } else if (hfv.equals("uv")) {
                        myJSONObject.put("t_ale_uv_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_uv_sw());
                        myJSONObject.put("t_ale_uv_dura", s);
                        myJSONObject.put("t_ale_uv_date", deviceInfo.getState().getReported().getAlerts().getT_ale_uv_date().replace("-", ":"));
                    } else if (hfv.equals("Humidifier Filter")) {
                        myJSONObject.put("t_ale_humidifier_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_sw());
                        myJSONObject.put("t_ale_humidifier_dura", s);
                        myJSONObject.put("t_ale_humidifier_date", deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_date().replace("-", ":"));
                    } else if (hfv.equals("DeHumidifier Filter")) {
                        myJSONObject.put("t_ale_dehumidifier_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_sw());
                        myJSONObject.put("t_ale_dehumidifier_dura", s);
                        myJSONObject.put("t_ale_dehumidifier_date", deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_date().replace("-", ":"));
                    }else if (hfv.equals("Ventilator Filter")) {
                        myJSONObject.put("t_ale_ventilator_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_sw());
                        myJSONObject.put("t_ale_ventilator_dura", s);
                        myJSONObject.put("t_ale_ventilator_date", deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_date().replace("-", ":"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String JsonString = myJSONObject.toString();//要发送的数据
                // On success, the screen shows a toast and closes. On failure, it stays open so
                // the user can retry.
                apiManage.fixFormatIssued(DeviceUid, JsonString, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(RemindersPreHFVUnitsActivity.this, AppUtils.getString(R.string.successfully_command));
                        RemindersPreHFVUnitsActivity.this.hide89Loading();
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(RemindersPreHFVUnitsActivity.this, AppUtils.getString(R.string.failed_command));
                        RemindersPreHFVUnitsActivity.this.hide89Loading();
                    }
                });
                break;

        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // str is re-serialized so it always mirrors the latest device info.
        str = JSON.toJSONString(deviceInfo);
        RemindersPreHFVUnitsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // initShow resets the picker to the device's stored value, so the user's choice is
                // saved and restored around it. For example, if the device holds 3 and the user
                // scrolled to "8", initShow sets index 2 and then index 7 is restored.
                int curValue = pickerUnits.getValue();
                initShow(deviceInfo);
                pickerUnits.setValue(curValue);
            }
        });

    }
}
