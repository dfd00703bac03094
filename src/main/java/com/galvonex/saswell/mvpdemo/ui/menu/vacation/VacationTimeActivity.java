/*
 * A dialog-style screen for picking the time of day for a vacation entry. It reads the time format
 * from the device JSON in "str", where "0" means 24-hour. It splits the incoming "time" extra on
 * "T" and ":" to preset the hour and minute pickers, and in 12-hour mode it also presets the
 * half-day picker. On save it rebuilds the string as the original date part, "T", hour, ":",
 * minute and "Z". It sends that string with the "depart" extra to every listener in
 * ApiConstants.activityList. Setup and save both catch and print any exception, so a failed save
 * leaves the dialog open.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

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
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;

/**
 * 假期时间
 */
@Route(path = "/app/VacationTimeActivity")
public class VacationTimeActivity extends BaseActivity implements View.OnClickListener {

    private Button saveTime;
    private NumberPickerView hour, minute, half_day;
    private ImageView closeTime;
    /**
     * Static and shared by all instances; on save it only gates whether the shared list in
     * ApiConstants is notified.
     */
    private static OnReturnTimeListener onReturnTimeListener;

    @Autowired(name = "time")//接收参数的字段
            String time;
    @Autowired(name = "str")//接收参数的字段
            String str;
    @Autowired(name = "depart")//接收参数的字段
            String depart;
    @Autowired(name = "vacationInfo")//接收参数的字段
            VacationInfo vacationInfo;
    @Autowired(name = "style")//接收参数的字段
            String style;
    DeviceInfo deviceInfo;
    String date;
    String DeviceUid;

    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        return R.layout.dialog_time;

    }

    @Override
    public void initView() {

        initShow();


    }

    private void initShow() {
        try {
            deviceInfo = JSON.parseObject(str, DeviceInfo.class);

            date = deviceInfo.getState().getReported().getUser().getT_time_format();

            hour = findViewById(R.id.picker_hour);
            minute = findViewById(R.id.picker_minute);
            half_day = findViewById(R.id.picker_half_day);
            saveTime = findViewById(R.id.save_time);
            closeTime = findViewById(R.id.close_time);
            saveTime.setOnClickListener(this);
            closeTime.setOnClickListener(this);

            // The part before "T" is the date and is reused as-is on save; the part after must
            // hold hour and minute around a colon, possibly with an AM or PM suffix.
            String[] split = time.split("T");
            String timeSplit = split[1];
            String[] hourAndmunite = timeSplit.split(":");


            // The 24-hour picker runs 1 to 24 and is set one above the parsed hour, so an hour of
            // "07" selects value 8.
            setData(hour, 1, 24, Integer.valueOf(hourAndmunite[0]) + 1);
            // Strips any AM or PM suffix so that a minute such as "30PM" parses as 30.
            setData(minute, 0, 59, Integer.valueOf(hourAndmunite[1].replace("AM", "").replace("PM", "")));
            // Half-day value 0 is the default; in 12-hour mode only a time containing "PM" moves
            // it to 1.
            setData(half_day, 0, 1, 0);

            if ("0".equals(date)) {//24小时制
                half_day.setVisibility(View.GONE);
            } else {

                if (time.contains("PM")) {
                    setData(half_day, 0, 1, 1);
                }

                hour.refreshByNewDisplayedValues(getResources().getStringArray(R.array.hour_display_12));
                // In 12-hour mode the parsed hour is used without the offset, so "07" selects
                // value 7 within 1 to 12.
                setData(hour, 1, 12, Integer.valueOf(hourAndmunite[0]));
            }
            // Overwrites the injected value with the serializable extra of the same name read
            // straight from the intent.
            vacationInfo = (VacationInfo) this.getIntent().getSerializableExtra("vacationInfo");
            DeviceUid = deviceInfo.getState().getReported().getDeviceUid();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setData(NumberPickerView picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_time:
                finish();
                break;
            case R.id.save_time:

                try {
                    String contentByCurrValue = hour.getContentByCurrValue();
                    String contentByCurrValue1 = minute.getContentByCurrValue();
                    String contentByCurrValue2 = half_day.getContentByCurrValue();
                    Log.e("获取数值", contentByCurrValue + "时" + contentByCurrValue1 + "分" + contentByCurrValue2 + "格式");

                    String[] split1 = time.split("T");
                    Log.e("假期完整的日期", split1[0]);
                    String myTime;
                    // "am" keeps the hour (12 am is 0 in 12-hour form). Anything else adds 12 to
                    // it, so "7" with minute "30" becomes "T19:30Z" and "12" stays 12.
                    if ("am".equals(contentByCurrValue2)) {

                        // In 24-hour format the hour content is used as shown, with no reduction
                        // by 12.
                        myTime = split1[0] + "T" + ("0".equals(date) ? contentByCurrValue : Integer.parseInt(contentByCurrValue) % 12) + ":" + contentByCurrValue1 + "Z";

                    } else {
                        int i = Integer.parseInt(contentByCurrValue) % 12 + 12;
                        myTime = split1[0] + "T" + i + ":" + contentByCurrValue1 + "Z";
                    }
                    Log.w("假期完整的时间", myTime);
                    // The stored listener is only checked for null; the call then goes to every
                    // listener registered in the shared list.
                    if (onReturnTimeListener != null) {
                        for (OnReturnTimeListener onReturnTimeListener : ApiConstants.activityList) {
                            onReturnTimeListener.onReturnTime(depart, myTime);
                        }

                    }

                    // Reached only if building the time succeeded; an exception above skips it,
                    // and the dialog stays open.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();

                }

                break;
        }


    }

    public interface OnReturnTimeListener {
        /**
         * 设置时间的回传方法
         */
        void onReturnTime(String depart, String time);
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }


    /**
     * Besides setting the static field, it adds the listener to the shared list unless the list
     * already contains it, so registering the same listener again never makes it fire twice.
     */
    public void setOnReturnTime(OnReturnTimeListener onReturnTime) {
        onReturnTimeListener = onReturnTime;
        if (ApiConstants.activityList.contains(onReturnTime)) {
            return;
        } else {
            ApiConstants.activityList.add(onReturnTime);
        }
    }
}
