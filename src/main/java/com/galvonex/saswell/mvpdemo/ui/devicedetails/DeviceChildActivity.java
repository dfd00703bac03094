/*
 * Shows one child device: the JSON in the "str" extra becomes a DeviceInfo, its reported sensors
 * fill a vertical list, and one attachment panel is shown or hidden. initView does the first parse
 * and render, while observerUpData stores a pushed DeviceInfo and its JSON and re-renders on the
 * UI thread. Both paths go through initShow, which rebuilds the layout manager and adapter each
 * time rather than updating the old ones. The back arrow closes the screen.
 */
package com.galvonex.saswell.mvpdemo.ui.devicedetails;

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
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.sensors.SensorsAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/DeviceChildActivity")
public class DeviceChildActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.attach_device_child_img)
    ImageView attachDeviceChildImg;
    @BindView(R.id.attach_device_child_text)
    TextView attachDeviceChildText;
    @BindView(R.id.attach_device_child_lin)
    LinearLayout attachDeviceChildLin;
    @BindView(R.id.recycler_child)
    RecyclerView recyclerChild;
    /**
     * Injected from the intent; holds the device JSON and is rewritten on each update so it stays
     * in step with deviceInfo.
     */
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    String DeviceUid;
    List<SensorsInfo> sensorsInfoList;
    com.galvonex.saswell.mvpdemo.adapter.sensors.SensorsAdapter sensorsAdapter;

    @Override
    public void initView() {
        // Parses str, so injection must have filled it before initView runs.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
        Title.setText("Child Device");
    }

    /**
     * 初始化当前界面
     */
    private void initShow(final DeviceInfo deviceInfo) {
        // All values come from state.reported; the attachment fields are later compared with the
        // text "NULL", so they must be non-null strings.
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        String humidifier = deviceInfo.getState().getReported().getT_humidifier();
        String dehumidifier = deviceInfo.getState().getReported().getT_dehumidifier();
        String ventilator = deviceInfo.getState().getReported().getT_ventilator().getVentilator();
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        Log.e("Sensors 详情", str);
        // The sensor object is serialized back to JSON and reparsed through a TypeReference so
        // fastjson builds a typed ArrayList<SensorsInfo> from it.
        sensorsInfoList = JSON.parseObject(JSON.toJSONString(deviceInfo.getState().getReported().getT_sensor().getSensor()),
                new TypeReference<ArrayList<SensorsInfo>>() {});

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerChild.setLayoutManager(linearLayoutManager);
        // A new adapter replaces the old one on every call, so each update redraws the whole list
        // from the current sensors and DeviceUid.
        sensorsAdapter = new SensorsAdapter(R.layout.item_sensors, sensorsInfoList, "1", this, DeviceUid);
        recyclerChild.setAdapter(sensorsAdapter);



        // Only one attachment is shown, with humidifier taking priority over dehumidifier and
        // dehumidifier over ventilator. The text "NULL" means absent. If all three are "NULL", the
        // panel is hidden.
        if (!humidifier.equals("NULL")) {
            attachDeviceChildLin.setVisibility(View.VISIBLE);
            attachDeviceChildImg.setImageResource(R.mipmap.humidifier);
            attachDeviceChildText.setText("Humidifier");
        } else if (!dehumidifier.equals("NULL")) {
            attachDeviceChildLin.setVisibility(View.VISIBLE);
            attachDeviceChildImg.setImageResource(R.mipmap.dehumidifier);
            attachDeviceChildText.setText("Dehumidifier");
        } else if (!ventilator.equals("NULL")) {
            attachDeviceChildLin.setVisibility(View.VISIBLE);
            attachDeviceChildImg.setImageResource(R.mipmap.ventilator);
            attachDeviceChildText.setText("Ventilator");
        } else {
            attachDeviceChildLin.setVisibility(View.GONE);
        }
    }
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

        // Both fields are updated before the UI work, so later reads of str or deviceInfo see the
        // new data.
        this.deviceInfo = deviceInfo;
        this.str = JSON.toJSONString(deviceInfo);
        //在本地维护 再更新前端
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and the click handler; initShow reads those fields, so they must
        // be bound before it runs.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

}
