/*
 * Shows one departure or return date and time of a vacation and lets the user change them.
 * initView parses the device JSON in str. initShow then picks the labels from depart and fills the
 * date and time text. For style "add" the text comes from the passed time; for "view" it comes
 * from the matching entry in the device's reported holiday list. Tapping the date or time row
 * routes to a picker with the current text, and the pickers answer through onReturnDate and
 * onReturnTime via shared listener lists, which onDestroy cleans up.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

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
import com.alibaba.fastjson.TypeReference;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.TimeMutualtransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * Vacation departure return time
 */

@Route(path = "/app/VacationDRActivity")
public class VacationDRActivity extends BaseActivity implements VacationTimeActivity.OnReturnTimeListener, VacationDateActivity.OnReturnDateListener {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.date_vacation)
    TextView dateVacation;
    @BindView(R.id.date_tv)
    TextView dataTv;
    @BindView(R.id.Time_vacation)
    TextView TimeVacation;
    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    @BindView(R.id.date_lin)
    LinearLayout dateLin;
    /**
     * These instances exist only to call the listener setters in initView. For the date picker,
     * setOnReturnDate stores this activity in a static field and in ApiConstants.activityDateList,
     * which the opened picker reads when saving.
     */
    VacationTimeActivity vacationTimeActivity = new VacationTimeActivity();
    VacationDateActivity vacationDateActivity = new VacationDateActivity();

    /**
     * Parsed from str in initView; its reported user time format chooses 24-hour display ("0") or
     * 12-hour display, both here and in onReturnTime.
     */
    DeviceInfo deviceInfo;
    TimeMutualtransfer timeMutualtransfer = new TimeMutualtransfer();
    public int getLayoutId() {
        return R.layout.activity_vacation_departure;
    }

    /**
     * Filled from the same-named Intent extras by VacationDRActivity$$ARouter$$Autowired; time is
     * expected as a date, then "T", then a time ending in one extra character such as "Z".
     */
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

    @Override
    public void initView() {
        Title.setText("Departure Schedule");
        vacationTimeActivity.setOnReturnTime(this);
        vacationDateActivity.setOnReturnDate(this);
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        try {
            // Replaces the injected value with the Serializable extra, which is what onViewClicked
            // passes on via withSerializable; its id is read first so the view branch can find the
            // entry again.
            vacationInfo = (VacationInfo) getIntent().getSerializableExtra("vacationInfo");
            String id = vacationInfo.getId();
            // depart only changes the labels here; any value other than "depart" or "return" keeps
            // the layout's own labels.
            if (depart.equals("depart")) {
                dataTv.setText("Departure Date");
                timeTv.setText("Departure Time");
            } else if (depart.equals("return")) {
                dataTv.setText("Return Date");
                timeTv.setText("Return Time");
            }
            if (style.equals("add")) {
                // For "add" the date is the part before "T"; in 24-hour mode the time drops its
                // last character, e.g. "14:30Z" becomes "14:30".
                dateVacation.setText(time.split("T")[0]);
                if ("0".equals(deviceInfo.getState().getReported().getUser().getT_time_format().trim())) {
                    TimeVacation.setText(time.split("T")[1].substring(0,time.split("T")[1].length()-1));
                } else {
                    // In 12-hour mode the time part goes through setPmTime, which delegates to
                    // TimeMutualtransfer.
                    TimeVacation.setText(setPmTime(time.split("T")[1]));
                }

            } else if (style.equals("view")) {
                //查看假期信息
                String jsonStr = JSON.toJSONString(deviceInfo.getState().getReported().getT_holiday());
                Log.w("假期查看", jsonStr);
                // The reported holiday list is turned back into JSON and parsed into typed
                // VacationInfo objects so its entries can be compared by id.
                List<VacationInfo> vacationInfoList = JSON.parseObject(jsonStr, new TypeReference<ArrayList<VacationInfo>>() {
                });
                // Cleared so that only an entry with a matching id is kept; with duplicate ids the
                // last match wins, and the loop variable shadows the field, hence
                // this.vacationInfo.
                vacationInfo = null;
                for (VacationInfo vacationInfo : vacationInfoList) {
                    if (vacationInfo.getId().equals(id)) {
                        this.vacationInfo = vacationInfo;
                    }
                }
                // Takes the out (departure) or back (return) timestamp of the matched entry, then
                // splits and formats it the same way as the add branch.
                String timeView = "";
                if (depart.equals("depart")) {
                    timeView = vacationInfo.getOut();
                } else if (depart.equals("return")) {
                    timeView = vacationInfo.getBack();
                }
                dateVacation.setText(timeView.split("T")[0]);
                if ("0".equals(deviceInfo.getState().getReported().getUser().getT_time_format().trim())) {
                    TimeVacation.setText(timeView.split("T")[1].substring(0,timeView.split("T")[1].length()-1));
                } else {
                    TimeVacation.setText(setPmTime(timeView.split("T")[1]));
                }
            }
        } catch (Exception e) {
            // Any exception here, such as a null extra, no matching holiday or a time without "T",
            // is printed and leaves the remaining views as they were.
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for empty input; otherwise returns the 12-hour form from TimeMutualtransfer with
     * all spaces removed.
     */
    private String setPmTime(String Time) {
        String finalTime = Time;
        if (Time.equals("")) {
            return "";
        } else {
            finalTime = timeMutualtransfer.TimeTo12format(Time).replace(" ", "");
        }
        return finalTime;
    }

    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @OnClick({R.id.title_left, R.id.time_lin, R.id.date_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.time_lin:
                // Both picker routes get the displayed date and time rejoined with "T", plus the
                // original str, depart, style and vacationInfo, so the picker can rebuild the same
                // timestamp.
                ARouter.getInstance().build("/app/VacationTimeActivity")
                        .withString("time", dateVacation.getText().toString().trim() + "T" + TimeVacation.getText().toString().trim()).withString("str", str)
                        .withString("depart", depart).withString("style", style).withSerializable("vacationInfo",vacationInfo).navigation();
                break;
            case R.id.date_lin:
                ARouter.getInstance().build("/app/VacationDateActivity")
                        .withString("time", dateVacation.getText().toString().trim() + "T" + TimeVacation.getText().toString().trim()).withString("str", str)
                        .withString("depart", depart).withString("style", style).withSerializable("vacationInfo",vacationInfo).navigation();
                break;
        }
    }

    @Override
    public void onReturnTime(String depart, String time) {
        // Same display rule as initShow: format "0" shows the 24-hour time minus its last
        // character.
        if ("0".equals(deviceInfo.getState().getReported().getUser().getT_time_format().trim())) {
            TimeVacation.setText(time.split("T")[1].substring(0,time.split("T")[1].length()-1));
        } else {
            // pm_time[0] is the hour text, e.g. "14" from "14:30Z"; the formula (h + 11) % 12 + 1
            // gives 14 -> 25 % 12 + 1 = 2, and 12 -> 12.
            String pm_time[] = time.split("T")[1].split(":");
            // An hour from 12 gets PM, 12 staying 12 and the rest dropping by 12, e.g. "14:30Z" ->
            // "2:30PM". Otherwise Z becomes AM and hour 0 shows as 12, e.g. "09:15Z" -> "09:15AM".
            if (Integer.parseInt(pm_time[0]) >= 12) {
                // only the leading hour is converted
                TimeVacation.setText(time.split("T")[1].replaceFirst(pm_time[0], String.valueOf((Integer.parseInt(pm_time[0]) + 11) % 12 + 1)).replace("Z", "PM"));
            } else {
                // The regex only matches a colon preceded by nothing but zeros at the start, so
                // "00:15Z" becomes "12:15AM" while "09:15Z" keeps its leading zero.
                TimeVacation.setText(time.split("T")[1].replaceFirst("^0+:", "12:").replace("Z", "AM"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from both static listener lists so the pickers stop calling back
        // into it after it is destroyed.
        if (ApiConstants.activityList.contains(this)) {
            ApiConstants.activityList.remove(this);
        }
        if (ApiConstants.activityDateList.contains(this)) {
            ApiConstants.activityDateList.remove(this);
        }
        finish();
    }

    @Override
    public void onReturnDate(String depart, String time) {
        // Only the date part of the returned timestamp is shown; the time text is left as it was.
        dateVacation.setText(time.split("T")[0]);
    }
}
