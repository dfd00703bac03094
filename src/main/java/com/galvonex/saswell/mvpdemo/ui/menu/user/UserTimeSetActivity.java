/*
 * Shows a dialog-style screen for setting a device's user time. The device JSON arrives in str and
 * is parsed into deviceInfo; its reported t_time and t_time_format fill a date calendar and the
 * hour, minute and half-day pickers. Picking a date stores a colon-separated date string in the
 * date field, and if no date is picked the device's existing date is reused. Save turns the
 * pickers back into a 24-hour "HH:mm:00Z" time, builds a JSON body with t_time and t_time_format,
 * and sends it through apiManage.fixFormatIssued. The screen closes only when that call succeeds.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.graphics.Color;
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

import org.json.JSONException;

@Route(path = "/app/UserTimeSetActivity")
public class UserTimeSetActivity extends BaseActivity implements View.OnClickListener {
    private Button save;
    private NumberPickerView hour, minute,half_day;
    private ImageView colse;
    private GregorianLunarCalendarView calendarView;
    /**
     * Stays empty until the user changes the calendar; onClick checks for this starting value to
     * decide whether to reuse the device's stored date.
     */
    String date="";
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    /**
     * timeformat holds the device's t_time_format: "0" selects 24-hour pickers and "1" selects
     * 12-hour pickers with a half-day column; both initShow and onClick branch on it.
     */
    String DeviceUid,timeformat;
    @Override
    public int getLayoutId() {
        // Android accepts requestWindowFeature only before the content view is set, so this call
        // depends on getLayoutId being asked for before that happens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_set_time;
    }

    @Override
    public void initView() {
        hour = findViewById(R.id.picker_hour);
        minute = findViewById(R.id.picker_minute);
        half_day = findViewById(R.id.picker_half_day);
        save = findViewById(R.id.save_set_time);
        colse = findViewById(R.id.close_set_time);
        save.setOnClickListener(this);
        colse.setOnClickListener(this);
        calendarView=findViewById(R.id.calendar_set_time);

        // str is parsed here, so it must already be injected; initShow then relies on calendarView
        // and the pickers found above.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
        calendarView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.CalendarData data) {
                Calendar calendar=data.getCalendar();
                // Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, so month
                // 3, day 5 ends in ":3:5".
                date=calendar.get(Calendar.YEAR)+":"+(calendar.get(Calendar.MONTH)+1)+":"+calendar.get(Calendar.DAY_OF_MONTH);
                Log.e("日期",date);
            }
        });
    }
    /**
     * t_time must contain a "T" separating a yyyy-MM-dd date from a time with at least hour and
     * minute fields, or the array reads below throw.
     */
    private void initShow(DeviceInfo deviceInfo) {
        DeviceUid=deviceInfo.getState().getReported().getDeviceUid();
        String strtime=deviceInfo.getState().getReported().getUser().getT_time();
        String[] arraytime=strtime.split("T");
        Date date=null;
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        try {
             date=format.parse(arraytime[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        calendarView.init(calendar);
        Log.e("User 时间",arraytime[1]);
        String [] trt=arraytime[1].split(":");
        // Only the first two colon-separated fields are read, so "15:30:00Z" gives hour 15 and
        // minute 30, and the seconds and zone marker are ignored.
        int nhour=Integer.valueOf(trt[0].trim());
        Log.w("initShow:hour ", nhour+"");
        int nminute=Integer.valueOf(trt[1].trim());
        timeformat = deviceInfo.getState().getReported().getUser().getT_time_format();
        // 24-hour mode hides the half-day picker and shows the hour unchanged in the range 0–23.
        if("0".equals(timeformat)){
            half_day.setVisibility(View.GONE);
            setData(hour,0,23,nhour);
            setData(minute,0,59,nminute);
        }
        else if("1".equals(timeformat)) {
            String[] hours;
            // 12-hour mode replaces the hour labels with the hour_display_12 array before the 1–12
            // range is set.
            hours = getResources().getStringArray(R.array.hour_display_12);
            hour.refreshByNewDisplayedValues(hours);
            // Hour 0 is shown as 12 with half-day value 1.
            if ("0".equals(String.valueOf(nhour))) {
                setData(hour, 1, 12, 12);
                setData(minute, 0, 59, nminute);
                setData(half_day, 0, 1, 1);
            } else {
                // Hours above 12 drop by 12, and half-day is 1 from hour 12 onward: 15 gives 3 and
                // 1, 12 gives 12 and 1, 9 gives 9 and 0.
                setData(hour, 1, 12, nhour > 12 ? nhour - 12 : nhour);
                setData(minute, 0, 59, nminute);
                setData(half_day, 0, 1, nhour >= 12 ? 1 : 0);
            }
        }

        // Hint labels are applied for either format, after the ranges are set.
        hour.setHintText("h");
        hour.setHintTextColor(Color.BLACK);
        minute.setHintText("min");
        minute.setHintTextColor(Color.BLACK);
    }
    /**
     * Sets the bounds before the value, so the position is applied against the new range.
     */
    private void setData(NumberPickerView numberPickerView, int start, int end, int position) {
        numberPickerView.setMinValue(start);
        numberPickerView.setMaxValue(end);
        numberPickerView.setValue(position);
    }

    /**
     * Device updates are ignored here; the screen keeps the values it was opened with.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_set_time:
                // The half-day picker is read even in 24-hour mode, where it is hidden; its
                // content is used only in the 12-hour branch.
                String hformat = half_day.getContentByCurrValue();
                Log.w("format" ,hformat);
                String hhhh = "";
                if("0".equals(timeformat)){
                    hhhh = hour.getContentByCurrValue();
                }else if("1".equals(timeformat)){
                    // Converts the 12-hour reading back to 24-hour: 12 am becomes "00", other am
                    // hours stay as they are, and pm adds 12, so 3 pm gives "15".
                    if("am".equals(hformat)){
                        hhhh = "12".equals(hour.getContentByCurrValue()) ? "00" : hour.getContentByCurrValue();
                    }else if("pm".equals(hformat)){
                        // 12 pm is noon and stays 12
                        hhhh = "12".equals(hour.getContentByCurrValue()) ? "12" : String.valueOf(Integer.parseInt(hour.getContentByCurrValue()) + 12);
                    }
                }
                // Seconds are always sent as 00, giving for example "15:30:00Z"; if timeformat is
                // neither "0" nor "1", hhhh stays empty.
                String timevalue= hhhh +":"+ minute.getContentByCurrValue() + ":" + "00" + "Z";
                MyJSONObject body = new MyJSONObject();
                try {
                    // t_time_format is sent as a number parsed from the device's string value.
                    body.put("t_time_format", Integer.valueOf(deviceInfo.getState().getReported().getUser().getT_time_format()));
                    // Reference comparison with the "" literal the field started with; it holds
                    // until onDateChanged assigns a new string.
                    if(date==""){
                        String olddate=deviceInfo.getState().getReported().getUser().getT_time();
                        String[] array=olddate.split("T");
                        // Dashes become colons, so the stored date takes the same colon-separated
                        // form that onDateChanged builds.
                        body.put("t_time",array[0].replace("-",":")+"T"+timevalue);
                    }else{
                        body.put("t_time",date+"T"+timevalue);
                    }

                } catch (JSONException e) {
                    // On a JSONException the body is still sent, holding whatever fields were put
                    // before the failure.
                    e.printStackTrace();
                }
                String senddata=body.toString();
                Log.e("设置时间",senddata);
                // The loading overlay stays up until one of the callbacks hides it.
                show89Loading(AppUtils.getString(R.string.please_waiting));
                    apiManage.fixFormatIssued(DeviceUid,senddata, new UpdateDeviceListStatusListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.show(UserTimeSetActivity.this,AppUtils.getString(R.string.successfully_command));
                            hide89Loading();
                            // The screen closes only after success; on failure it stays open with
                            // the chosen values.
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.show(UserTimeSetActivity.this,AppUtils.getString(R.string.failed_command));
                            hide89Loading();
                        }
                    });


                break;
            case R.id.close_set_time:
                // Closes without sending anything.
                finish();
                break;
        }
    }
}
