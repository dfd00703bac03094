/*
 * Lists a device's vacation entries and opens the details screen to view one or add one. The
 * device JSON in str is parsed into deviceInfo. initShow reads its reported t_holiday array and
 * temperature unit, then shows either the empty-state layout or a RecyclerView whose rows open
 * VacationDetailsActivity in "view" style. The add button builds a default one-day entry starting
 * now and opens the same screen in "add" style, as long as fewer than eight entries exist. When a
 * device update arrives, observerUpData refreshes deviceInfo, str and the list, and the list is
 * redrawn on the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galvonex.saswell.mvpdemo.adapter.vacation.VacationAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.contract.menu.vacation.VacationContract;
import com.galvonex.saswell.mvpdemo.presenter.menu.vacation.VacationPresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/app/VacationActivity")
public class VacationActivity extends BaseMvpActivity<VacationPresenter> implements VacationContract.VacationView{

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.recycler_vacation)
    RecyclerView recyclerVacation;
    @BindView(R.id.no_vacation)
    LinearLayout noVacation;
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    VacationAdapter vacationAdapter;
    /**
     * Starts empty and is replaced by a newly parsed list in initShow; its size decides whether
     * another entry may be added.
     */
    List<VacationInfo> vacationInfoList = new ArrayList<>();
    /**
     * Device temperature unit; "C" picks the Celsius defaults for a new entry, and any other value
     * picks the other pair.
     */
    String unit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vacation;
    }

    @Override
    public void initView() {
        mPresenter = new VacationPresenter();
        mPresenter.attachView(this);
        Title.setText("Vacation");
        // LayoutParams sizes and margins are in pixels, not dp, so the icon's on-screen size
        // varies with screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, 60);
        layoutParams.setMargins(5, 50, 80, 5);
        titleRight.setLayoutParams(layoutParams);
        titleRight.setBackgroundResource(R.mipmap.title_device_add);
        // str must already be injected; the parsed device feeds initShow.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        try {
            vacationInfoList.clear();
            // t_holiday is serialized back to JSON so it can be re-read as a typed VacationInfo
            // list; a length of 2 or less, such as "[]", counts as no vacations.
            String vacation = JSON.toJSONString(deviceInfo.getState().getReported().getT_holiday());
            unit =deviceInfo.getState().getReported().getT_temp_unit();
            if (vacation.length() <= 2) {
                noDataDisplay();
            } else {
                vacationInfoList = JSON.parseObject(vacation, new TypeReference<ArrayList<VacationInfo>>() {
                });
                DataDisplay();
            }
        } catch (Exception e) {
            // Any failure while reading or showing the list is only printed, and the previous
            // display stays in place.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate; the bound view fields and the onViewClicked handler
        // are wired only from here on.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                try {
                    // Continues only when isClickAllowed returns true. Otherwise the two_s toast is
                    // shown and nothing opens.
                    if (ClickTimeUtils.isClickAllowed()) {
                        // At most eight vacation entries are allowed; at eight or more the add
                        // screen is not opened.
                        if(vacationInfoList.size() >= 8){
                            ToastUtils.show(VacationActivity.this, AppUtils.getString(R.string.vacation_most_eight));
                            return;
                        }
                        Date date = new Date();//取时间
                        // Seconds are fixed at 00; swapping the space for "T" and appending "Z"
                        // below gives the form "yyyy-MM-ddTHH:mm:00Z".
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
                        String date_out_time = formatter.format(date);
                        date_out_time = date_out_time.replace(" ", "T");
                        Calendar calendar = Calendar.getInstance();//日历对象
                        calendar.setTime(date);//设置当前日期
                        // Calendar.add rolls over month and year ends, so the default return is
                        // exactly one day after departure.
                        calendar.add(Calendar.DAY_OF_MONTH, +1);//把日期往后增加一天
                        date = calendar.getTime(); //这个时间就是日期往后推一天的结果
                        String date_back_time = formatter.format(date);
                        date_back_time = date_back_time.replace(" ", "T");
                        VacationInfo vacationInfo = new VacationInfo();
                        // A new entry gets id "0", and both heating and cooling are switched on.
                        vacationInfo.setId("0");
                        vacationInfo.setOut(date_out_time + "Z");
                        vacationInfo.setBack(date_back_time + "Z");
                        vacationInfo.setHeatsw("ON");
                        vacationInfo.setCoolsw("ON");
                        // Default setpoints are 16 and 28 for Celsius, otherwise 60 and 80.
                        if("C".equals(unit)){
                            vacationInfo.setHeat("16");
                            vacationInfo.setCool("28");
                        }else{
                            vacationInfo.setHeat("60");
                            vacationInfo.setCool("80");
                        }
                        // The details screen receives the new entry, the current device JSON and
                        // style "add".
                        ARouter.getInstance().build("/app/VacationDetailsActivity")
                                .withSerializable("vacationInfo", vacationInfo)
                                .withString("str", str)
                                .withString("style", "add")
                                .navigation();
                        break;
                    }else{
                        Toast.makeText(VacationActivity.this,AppUtils.getString(R.string.two_s), Toast.LENGTH_LONG).show();
                        break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

        }
    }

    @Override
    public void noDataDisplay() {
        // INVISIBLE keeps the list's layout space while the empty-state view is shown.
        recyclerVacation.setVisibility(View.INVISIBLE);
        Log.w("无数据提示", "11111");
        noVacation.setVisibility(View.VISIBLE);
    }

    @Override
    public void DataDisplay() {
        try {
            // A new layout manager and adapter are built on every call, bound to the current
            // vacationInfoList.
            noVacation.setVisibility(View.INVISIBLE);
            recyclerVacation.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerVacation.setLayoutManager(linearLayoutManager);
            vacationAdapter = new VacationAdapter(R.layout.item_vacation, vacationInfoList);
            recyclerVacation.setAdapter(vacationAdapter);
            vacationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The entry is read from the field at click time; initShow replaces the list
                    // and this method then rebuilds the adapter, so position and list stay in
                    // step.
                    Logger.w("假期点击", String.valueOf(position) + "-----" + String.valueOf(vacationInfoList.get(position)));
                    ARouter.getInstance().build("/app/VacationDetailsActivity")
                            .withSerializable("vacationInfo", vacationInfoList.get(position))
                            .withString("str", str)
                            .withString("style", "view")
                            .navigation();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        // deviceInfo and str are updated on the calling thread, so later navigation passes the
        // latest device JSON; the view refresh is posted to the UI thread because it touches
        // views.
        this.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });

    }
}
