/*
 * Shows one weekday's list of schedule programs for a device and lets the user switch days, add or
 * edit a program, copy a day, or go back. The device arrives as a JSON string in str, is parsed in
 * initView, and initShow builds the list for the day held in the static ApiConstants.week, which
 * the day buttons write and the next screens receive. Day clicks re-read that day's programs from
 * deviceInfo and swap them into the existing adapter. observerUpData replaces deviceInfo and str
 * and rebuilds the list on the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.schedule.ScheduleAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.schedule.Program;
import com.galvonex.saswell.mvpdemo.bean.schedule.ProgramInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.menu.schedule.ScheduleContract;
import com.galvonex.saswell.mvpdemo.presenter.menu.schedule.SchedulePresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens reach this activity through this router path.
 */
@Route(path = "/app/ScheduleActivity")
public class ScheduleActivity extends BaseMvpActivity<SchedulePresenter> implements ScheduleContract.ScheduleView {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.Mon_Radio)
    RadioButton MonRadio;
    @BindView(R.id.Tue_Radio)
    RadioButton TueRadio;
    @BindView(R.id.Wed_Radio)
    RadioButton WedRadio;
    @BindView(R.id.Thu_Radio)
    RadioButton ThuRadio;
    @BindView(R.id.Fri_Radio)
    RadioButton FriRadio;
    @BindView(R.id.Sat_Radio)
    RadioButton SatRadio;
    @BindView(R.id.Sun_Radio)
    RadioButton SunRadio;
    @BindView(R.id.recycle_schedule)
    RecyclerView recyclerSchedule;
    @BindView(R.id.copy_sch)
    Button copySch;
    /**
     * Programs of the selected day, and the same list the adapter shows; it is replaced, not
     * edited, on every day change or device update.
     */
    List<Program> proList = new ArrayList<>();
    /**
     * Parsed device state; every day's program list is read from here, so it must be set before
     * initShow or any day click.
     */
    DeviceInfo deviceInfo;
    ScheduleAdapter scheduleAdapter;
    LinearLayoutManager manager;
    ProgramInfo programInfo;
    /**
     * Device as JSON, filled from the "str" extra and rewritten by observerUpData so screens
     * opened later get the newest state.
     */
    @Autowired(name = "str")
    String str;

    String timeFormat;
    /**
     * Device id from the reported state, passed to the adapter and to the copy screen.
     */
    String DeviceUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler, so the view fields are null until this
        // call returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, so views get device updates through
        // observerUpData.
        mPresenter = new SchedulePresenter();
        mPresenter.attachView(this);
        Title.setText("Schedule");
        // LayoutParams takes pixels, so the 60 by 60 icon and its margins are not scaled by screen
        // density.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(60, 60);
        paramsImage.setMargins(5, 50, 80, 5);
        titleRight.setLayoutParams(paramsImage);
        titleRight.setBackgroundResource(R.mipmap.title_device_add);
        // Parses the intent JSON into a DeviceInfo; initShow dereferences it right away, so a
        // missing or unparsable str fails here.
        deviceInfo = JSON.parseObject(str,DeviceInfo.class);
        // Each fresh open starts on Monday, overwriting whatever day a previous visit left in the
        // shared static.
        ApiConstants.week= "Mon";
        initShow(deviceInfo);
    }

    /**
     * Reads the device id, time format and program data from the reported state, then builds the
     * list for the current day; observerUpData calls it again on every update.
     */
    private void initShow(final DeviceInfo deviceInfo) {
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        timeFormat = deviceInfo.getState().getReported().getUser().getT_time_format();
        Log.e("编程timeFormat",timeFormat);
        // The program object is turned into JSON and parsed back as a ProgramInfo, giving a
        // separate object typed for this screen.
        programInfo=JSON.parseObject(JSON.toJSONString(deviceInfo.getState().getReported().getT_program()),new TypeReference<ProgramInfo>(){});
        // The null check keeps the layout manager and scroll settings from being set up again when
        // an update calls initShow a second time.
        if (manager == null) {
            manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSchedule.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerSchedule.setLayoutManager(manager);
        }
        // Must run before the listener is set, because it creates the adapter the next line uses.
        toWeeksetData();
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the editor in update mode with that row's Program, the
                // current day and the device JSON.
                ARouter.getInstance().build("/app/ScheduleModeActivity")
                        .withString("week", ApiConstants.week)
                        .withSerializable("scheduleInfo", proList.get(position))
                        .withString("style", "update")
                        .withString("str", str)
                        .navigation();
            }
        });
    }

    /**
     * Maps the day text in ApiConstants.week to program list 1 to 7 (Mon is 1, Sun is 7),
     * serializes it, and parses it back into proList as ArrayList<Program>.
     */
    private void toWeeksetData() {
        String week="";
        if (ApiConstants.week.equals("Mon")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_1());
        }else if (ApiConstants.week.equals("Tue")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_2());
        }else if (ApiConstants.week.equals("Wed")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_3());
        }else if (ApiConstants.week.equals("Thu")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_4());
        }else if (ApiConstants.week.equals("Fri")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_5());
        }else if (ApiConstants.week.equals("Sat")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_6());
        }else if (ApiConstants.week.equals("Sun")){
            week = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_7());
        }
        Log.e("编程", week);
        proList = JSON.parseObject(week, new TypeReference<ArrayList<Program>>(){});
        // A new adapter is built each time, so a click listener set on an earlier adapter does not
        // carry over; initShow sets it again right after.
        scheduleAdapter = new ScheduleAdapter(R.layout.item_schedule, proList, ApiConstants.week,DeviceUid,this,timeFormat);
        recyclerSchedule.setAdapter(scheduleAdapter);
    }

    /**
     * One handler serves every bound click and branches on the clicked view's id.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.Mon_Radio, R.id.Tue_Radio, R.id.Wed_Radio, R.id.Thu_Radio, R.id.Fri_Radio, R.id.Sat_Radio, R.id.Sun_Radio,R.id.copy_sch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Allows at most eight programs a day: with 7 the add screen opens, with 8 only
                // the toast is shown.
                if (proList.size() < 8) {
                    ARouter.getInstance().build("/app/ScheduleModeActivity")
                            .withString("week", ApiConstants.week)
                            .withString("style", "add")
                            .withString("str", str)
                            .navigation();
                } else {
                    ToastUtils.show(this, AppUtils.getString(R.string.program_most_eight));
                }
                break;
            // Each day button records the day in ApiConstants.week, reads that day's programs from
            // deviceInfo, relabels the copy button and refills the list.
            case R.id.Mon_Radio:
                ApiConstants.week = "Mon";
                String program_1 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_1());
                Log.d("编程1", program_1);
                copySch.setText("Copy Monday");
                setWeekSch(program_1);
                break;
            case R.id.Tue_Radio:
                ApiConstants.week = "Tue";
                String program_2 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_2());
                Log.d("编程2", program_2);
                copySch.setText("Copy Tuesday");
                setWeekSch(program_2);
                break;
            case R.id.Wed_Radio:
                ApiConstants.week = "Wed";
                String program_3 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_3());
                Log.d("编程3", program_3);
                copySch.setText("Copy Wednesday");
                setWeekSch(program_3);
                break;
            case R.id.Thu_Radio:
                ApiConstants.week = "Thu";
                String program_4 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_4());
                Log.d("编程4", program_4);
                copySch.setText("Copy Thursday");
                setWeekSch(program_4);
                break;
            case R.id.Fri_Radio:
                ApiConstants.week = "Fri";
                String program_5 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_5());
                Log.d("编程5", program_5);
                copySch.setText("Copy Friday");
                setWeekSch(program_5);
                break;
            case R.id.Sat_Radio:
                ApiConstants.week = "Sat";
                String program_6 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_6());
                Log.d("编程6", program_6);
                copySch.setText("Copy Saturday");
                setWeekSch(program_6);
                break;
            case R.id.Sun_Radio:
                ApiConstants.week = "Sun";
                String program_7 = JSON.toJSONString(deviceInfo.getState().getReported().getT_program().getProgram_7());
                Log.d("编程7", program_7);
                copySch.setText("Copy Sunday");
                setWeekSch(program_7);
                break;
            // Opens the copy screen with the current day and the device id; no list data is
            // passed.
            case R.id.copy_sch:
                ARouter.getInstance().build("/app/ScheduleCopyActivity")
                        .withString("week", ApiConstants.week)
                        .withString("DeviceUid",DeviceUid)
                        .navigation();
                break;

        }
    }

    /**
     * Parses the given JSON array into a fresh proList and pushes it, with the day, into the
     * adapter that already exists, so initShow must have run first.
     */
    private void setWeekSch(String program) {
        Log.e("星期", ApiConstants.week);
        proList = JSON.parseObject(program, new TypeReference<ArrayList<Program>>(){});
        // The day is updated before the data, so the rows are drawn with the new day.
        scheduleAdapter.setWeek(ApiConstants.week);
        scheduleAdapter.replaceData(proList);
    }


    /**
     * Stores the new device and its JSON first, so row taps and the add button pass the updated
     * state.
     */
    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        this.deviceInfo=deviceInfo;
        str= JSON.toJSONString(deviceInfo);
        // initShow touches views, so it is posted to the UI thread whatever thread delivers the
        // update; the list is rebuilt for the day still in ApiConstants.week.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
