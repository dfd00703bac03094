/*
 * Lets the user pick a new last date for one alert and sends it to the device. initView wires the
 * close and save buttons, and initShow parses the device JSON, starts the picker at the passed
 * date and keeps dateTime in year:month:day form as the picker moves. Save sends the alert's
 * stored switch state, the passed duration and the chosen date through apiManage.fixFormatIssued.
 * The screen closes on success and stays open on failure. observerUpData is empty, so the screen
 * keeps the state it was launched with.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.GregorianLunarCalendarView;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Opened from the reminder screen's date row with the extras strMonths, hfv, str and time.
 */
@Route(path = "/app/RemindersPreHFVTimeActivity")
public class RemindersPreHFVTimeActivity extends BaseActivity implements View.OnClickListener {


    private GregorianLunarCalendarView calendarView;
    private ImageView close;
    private Button save;

    @Autowired(name = "strMonths")
    String strMonths;
    @Autowired(name = "hfv")
    String hfv;
    @Autowired(name = "time")
    String time;
    @Autowired(name = "str")
    String str;
    /**
     * Parsed from str in initShow; only its stored switch states and device id are used.
     */
    DeviceInfo deviceInfo = null;
    /**
     * Set from the initial date in initShow and updated by the date-changed listener.
     */
    String dateTime = "";
    String DeviceUid;

    @Override
    public int getLayoutId() {
        // Android accepts requestWindowFeature only before the window's content is set, so this
        // call must stay ahead of the layout being applied.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_reminders_hfv_time;
    }

    @Override
    public void initView() {
        calendarView = findViewById(R.id.calendar_set_time);
        close = findViewById(R.id.close_set_time);
        save = findViewById(R.id.save_set_time);

        close.setOnClickListener(this);
        save.setOnClickListener(this);
        // initShow reads str and time, so the injected fields must be filled before initView runs.
        initShow(str);


    }

    private void initShow(String str) {
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        // time must match yyyy-MM-dd, the form the reminder screen shows before the T of the
        // stored date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from zero, hence the plus one, and nothing is zero-padded: a
        // calendar at month index 2, day 5 of year Y gives Y:3:5.
        dateTime = cal.get(Calendar.YEAR) + ":" + (cal.get(Calendar.MONTH) + 1) + ":" + cal.get(Calendar.DATE);

        // dateTime already holds the starting date, so saving without moving the picker resends
        // that same date.
        calendarView.init(cal);


        calendarView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.CalendarData calendarData) {
                Calendar calendar = calendarData.getCalendar();
                StringBuilder builder = new StringBuilder();
                builder.append(calendar.get(Calendar.YEAR))
                        .append(":")
                        .append(calendar.get(Calendar.MONTH) + 1)
                        .append(":")
                        .append(calendar.get(Calendar.DATE));
                // Rebuilt on every picker change in the same unpadded year:month:day form as the
                // initial value.
                dateTime = builder.toString();
                Log.e("日期", dateTime);
            }
        });
    }

    /**
     * 设置 时间选择器
     *
     * @param picker NumberPickerView
     * @param min    int
     * @param max    int
     * @param value  int
     */
    private void setData(NumberPickerView picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_set_time:
                finish();
                break;
            case R.id.save_set_time:

                // The indicator is hidden in both callbacks below, so each outcome must keep its
                // hide89Loading call.
                show89Loading(AppUtils.getString(R.string.please_waiting));

                MyJSONObject myJSONObject = new MyJSONObject();
                try {
                    // Only the selected alert's three keys are sent. The switch value passes
                    // through unchanged from the device state, and the date gets a fixed midnight
                    // suffix, so Y:3:5 becomes Y:3:5T00:00:00Z.
                    if (hfv.equals("havc")) {
                        myJSONObject.put("t_ale_havc_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_havc_sw());
                        myJSONObject.put("t_ale_havc_dura", strMonths);
                        myJSONObject.put("t_ale_havc_date", dateTime + "T00:00:00Z");
                    } else if (hfv.equals("furnace")) {
                        myJSONObject.put("t_ale_fur_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_fur_sw());
                        myJSONObject.put("t_ale_fur_dura", strMonths);
                        myJSONObject.put("t_ale_fur_date", dateTime + "T00:00:00Z");
                    } else if (hfv.equals("uv")) {
                        myJSONObject.put("t_ale_uv_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_uv_sw());
                        myJSONObject.put("t_ale_uv_dura", strMonths);
                        myJSONObject.put("t_ale_uv_date", dateTime + "T00:00:00Z");
                    } else if (hfv.equals("Humidifier Filter")) {
                        myJSONObject.put("t_ale_humidifier_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_humidifier_sw());
                        myJSONObject.put("t_ale_humidifier_dura", strMonths);
                        myJSONObject.put("t_ale_humidifier_date", dateTime + "T00:00:00Z");
                    } else if (hfv.equals("DeHumidifier Filter")) {
                        myJSONObject.put("t_ale_dehumidifier_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_dehumidifier_sw());
                        myJSONObject.put("t_ale_dehumidifier_dura", strMonths);
                        myJSONObject.put("t_ale_dehumidifier_date", dateTime + "T00:00:00Z");
                    } else if (hfv.equals("Ventilator Filter")) {
                        myJSONObject.put("t_ale_ventilator_sw", deviceInfo.getState().getReported().getAlerts().getT_ale_ventilator_sw());
                        myJSONObject.put("t_ale_ventilator_dura", strMonths);
                        myJSONObject.put("t_ale_ventilator_date", dateTime + "T00:00:00Z");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                String params = myJSONObject.toString();


                apiManage.fixFormatIssued(DeviceUid, params, new UpdateDeviceListStatusListener() {
                    // On success the screen closes; on failure it stays open, so save can be
                    // pressed again.
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(RemindersPreHFVTimeActivity.this, AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(RemindersPreHFVTimeActivity.this, AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }
                });

                break;
        }
    }

    /**
     * Device updates are ignored here; the values sent come from the launch extras and the picker.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

}
