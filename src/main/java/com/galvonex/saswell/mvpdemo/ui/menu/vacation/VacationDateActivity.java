/*
 * A date picker dialog for a vacation's departure or return day. initShow seeds the calendar from
 * the date part of the time extra and records each change as showDate in yyyy-MM-dd form. Save
 * joins that date, or the original one if the calendar was untouched, with the original time part.
 * It passes the result with depart to every listener in ApiConstants.activityDateList, then
 * closes.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.GregorianLunarCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/app/VacationDateActivity")
public class VacationDateActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeDate;
    private Button saveDate;
    private GregorianLunarCalendarView calendarView;
    /**
     * Static, so it is shared by all instances: the caller sets it on a throwaway instance and the
     * opened picker still sees it. Here it only switches on the list-based callback in onClick.
     */
    private static OnReturnDateListener onReturnDateListener;
    String DeviceUid;
    /**
     * showDate stays null until the user moves the calendar; showToast holds the date actually
     * sent on save.
     */
    String showDate, showToast;
    public interface OnReturnDateListener {
        void onReturnDate(String depart, String time);
    }

    @Autowired(name = "time")
    String time;
    @Autowired(name = "str")
    String str;
    @Autowired(name = "depart")
    String depart;
    @Autowired(name = "style")
    String style;
    @Autowired(name = "vacationInfo")
    VacationInfo vacationInfo;
    DeviceInfo deviceInfo;

    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_date;
    }

    @Override
    public void initView() {
        initShow();
    }

    private void initShow() {
        calendarView = findViewById(R.id.calendar);
        closeDate = findViewById(R.id.close_date);
        saveDate = findViewById(R.id.save_date);
        closeDate.setOnClickListener(this);
        saveDate.setOnClickListener(this);
        String date = time.split("T")[0];
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date start_da = null;
        try {
            // A parse failure is only printed, leaving start_da null for the calendar below.
            start_da = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start_da);
        calendarView.init(calendar);
        calendarView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.CalendarData calendarData) {
                Calendar c = calendarData.getCalendar();
                String month;
                String day;

                // Calendar months are zero-based, so 1 is added; month and day are padded to two
                // digits, e.g. MONTH 2 and day 7 give "03" and "07".
                month = (String.valueOf(c.get(Calendar.MONTH) + 1).length() == 1 ? "0" + String.valueOf(c.get(Calendar.MONTH) + 1) : String.valueOf(c.get(Calendar.MONTH) + 1));
                day = (String.valueOf(c.get(Calendar.DAY_OF_MONTH)).length() == 1 ? "0" + String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : String.valueOf(c.get(Calendar.DAY_OF_MONTH)));

                showDate = c.get(Calendar.YEAR) + "-" + month + "-" + day;

            }
        });
        // The Serializable extra replaces the injected vacationInfo, and str is parsed only to
        // read DeviceUid; neither value is used elsewhere in this class.
        vacationInfo = (VacationInfo) getIntent().getSerializableExtra("vacationInfo");
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);

        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
    }

    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_date:
                finish();
                break;
            case R.id.save_date:
                try {
                    // Without a calendar change the original date is sent back unchanged.
                    if (showDate == null) {
                        showToast = time.split("T")[0];
                    } else {
                        showToast = showDate;
                    }
                    //拼接选中日期与原时间
                    String pickTime = showToast + "T" + time.split("T")[1];
                    Log.w("假期完整", pickTime);
                    //返回请假日期
                    if (null != onReturnDateListener) {
                        // The loop variable shadows the static field; each registered listener,
                        // not just the last one set, receives the same depart and pickTime.
                        for (OnReturnDateListener onReturnDateListener : ApiConstants.activityDateList) {
                            onReturnDateListener.onReturnDate(depart, pickTime);
                        }
                    }
                    // Reached only if building pickTime succeeds; a time without "T" throws, is
                    // printed, and keeps the dialog open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Assigns the static field through this and adds the listener to the shared list at most once,
     * so repeated registration does not cause duplicate callbacks.
     */
    public void setOnReturnDate(OnReturnDateListener onReturnDateListener) {
        this.onReturnDateListener = onReturnDateListener;
        if (ApiConstants.activityDateList.contains(this.onReturnDateListener)) {

        } else {
            ApiConstants.activityDateList.add(this.onReturnDateListener);
        }
    }

}
