/*
 * Shows a device's sensor list with two master switches, built from a DeviceInfo JSON string that
 * arrives as the "str" extra. initView parses that string, keeps the device UID and hands the data
 * to initShow, which fills the switches, status line and RecyclerView. initShow runs again
 * whenever observerUpData delivers a newer DeviceInfo. Flipping a switch sends its new state to
 * SensorsPresenter.setSensorsAll, and tapping a row opens the sensor detail screen.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvonex.saswell.mvpdemo.adapter.sensors.SensorsAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;
import com.galvonex.saswell.mvpdemo.contract.menu.sensors.SensorsContract;
import com.galvonex.saswell.mvpdemo.presenter.menu.sensors.SensorsPresenter;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/SensorsActivity")
public class SensorsActivity extends BaseMvpActivity<SensorsPresenter> implements SensorsContract.SensorsView {


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.switchSmart_sensors)
    SwitchButtonWX switchSmartSensors;
    @BindView(R.id.switchFollow_sensors)
    SwitchButtonWX switchFollowSensors;
    @BindView(R.id.recycler_sensors)
    RecyclerView recyclerSensors;
    @BindView(R.id.name_sensors)
    TextView nameSensors;
    @BindView(R.id.status_sensors)
    TextView statusSensors;
    @BindView(R.id.img_sensors)
    ImageView imgSensors;
    /**
     * Filled from the "str" intent extra by ARouter injection and overwritten by observerUpData,
     * so it holds the JSON of the DeviceInfo last shown.
     */
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    /**
     * Read once in initView and not refreshed by observerUpData, so switch commands and every
     * rebuilt adapter keep the first UID.
     */
    String DeviceUid;
    List<SensorsInfo> sensorsInfoList;
    SensorsAdapter sensorsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sensors;
    }

    @Override
    public void initView() {
        mPresenter = new SensorsPresenter();
        mPresenter.attachView(this);
        Title.setText("Sensors");
        titleRight.setVisibility(View.VISIBLE);
        // Sizes are raw pixels: a 60 by 60 icon with margins left 5, top 50, right 80, bottom 5.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, 60);
        layoutParams.setMargins(5, 50, 80, 5);
        titleRight.setLayoutParams(layoutParams);
        titleRight.setBackgroundResource(R.mipmap.ask);
        // str must be DeviceInfo JSON with state.reported filled in, since the next line walks
        // that chain to read the UID.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        // initShow runs before the listeners are attached, so its first setChecked calls cannot
        // reach setSensorsAll through them.
        initShow(deviceInfo);
        switchSmartSensors.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {
                Log.w("点击设置传感器", "Smart home/Away");
                // isChecked is sent as the new on/off state; the third argument picks the setting,
                // "SmartHome" here and "FollowMe" below.
                mPresenter.setSensorsAll(DeviceUid, isChecked, "SmartHome");

            }
        });
        switchFollowSensors.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {
                Log.w("点击设置传感器", "Follow me");
                mPresenter.setSensorsAll(DeviceUid, isChecked, "FollowMe");
            }
        });

    }

    private void initShow(DeviceInfo deviceInfo) {
        // The reported sensor list is serialized and parsed again so fastjson turns it into an
        // ArrayList<SensorsInfo>, whatever element type getSensor returns.
        sensorsInfoList = JSON.parseObject(JSON.toJSONString(deviceInfo.getState().getReported().getT_sensor().getSensor()), new TypeReference<ArrayList<SensorsInfo>>() {
        });
        // A switch is on only when its reported value is exactly "ON"; any other string, such as
        // "OFF" or "on", leaves it off.
        switchSmartSensors.setChecked(deviceInfo.getState().getReported().getT_sensor().getSmartAll().equals("ON"));
        switchFollowSensors.setChecked(deviceInfo.getState().getReported().getT_sensor().getAverageAll().equals("ON"));
        nameSensors.setText("My Saswell-T18");
        // For a reported t_temp of 21 the label reads "21(occupied)", with no space.
        statusSensors.setText(deviceInfo.getState().getReported().getT_temp() + "(occupied)");
        imgSensors.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerSensors.setLayoutManager(linearLayoutManager);
        // A new adapter is built on each call, replacing the list rather than updating it; click
        // positions index sensorsInfoList, which is swapped in the same call.
        sensorsAdapter = new SensorsAdapter(R.layout.item_sensors, sensorsInfoList, "0", this, DeviceUid);
        recyclerSensors.setAdapter(sensorsAdapter);
        sensorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.w(sensorsInfoList.get(position).getName());
                ARouter.getInstance().build("/app/SensorsBedActivity")
                        .withString("str", str)
                        .withSerializable("sensors", sensorsInfoList.get(position))
                        .navigation();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.switchSmart_sensors, R.id.switchFollow_sensors})
    public void onViewClicked(View view) {
        // The two switch ids also reach here through the click binding but match no case; their
        // effect comes from the listeners set in initView.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                ARouter.getInstance().build("/app/SensorsAskActivity").navigation();
                break;
        }
    }


    @Override
    public void observerUpData(DeviceInfo deviceInfo1) {
        this.deviceInfo = deviceInfo1;
        // Re-serialized so a later row tap forwards this newer state to the detail screen.
        str = JSON.toJSONString(deviceInfo1);
        // initShow changes views, which Android allows only on the main thread, so the refresh is
        // posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo1);
            }
        });
    }

}
