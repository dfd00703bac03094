/*
 * Shows one sensor's detail screen, titled with the sensor's name, and opens delete, rename and
 * schedule screens for it. initView parses the device JSON in str into deviceInfo, while the
 * sensor itself comes from the "sensors" Serializable extra. Each navigation passes on the device
 * UID from deviceInfo together with that sensor. observerUpData replaces deviceInfo, so later
 * navigation uses the newest UID.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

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
import com.alibaba.fastjson.JSONObject;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;
import com.galvonex.saswell.mvpdemo.observer.ObserverListener;

@Route(path = "/app/SensorsBedActivity")
public class SensorsBedActivity extends BaseActivity implements ObserverListener {


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.rename_sensors)
    LinearLayout renameSensors;
    @BindView(R.id.sensors_sch_mode)
    LinearLayout sensorsSchMode;
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    SensorsInfo sensorsInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sensors_bedroom;
    }

    @Override
    public void initView() {
        // Same 60 by 60 pixel icon size and margins as the sensor list screen, showing the delete
        // image here.
        titleRight.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, 60);
        layoutParams.setMargins(5, 50, 80, 5);
        titleRight.setLayoutParams(layoutParams);
        titleRight.setBackgroundResource(R.mipmap.menu_delete);
        // str must be DeviceInfo JSON with state.reported set, because each navigation in
        // onViewClicked reads the UID through that chain.
        deviceInfo = JSONObject.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo1) {
        // The sensor is read from the intent on each call, not from the argument, so a refresh
        // keeps the name first passed in by the sensor list.
        sensorsInfo = (SensorsInfo) this.getIntent().getSerializableExtra("sensors");
        Log.e("传感器名称", sensorsInfo.getName());
        Title.setText(sensorsInfo.getName());

    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.sensors_sch_mode, R.id.rename_sensors})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // The UID is read from deviceInfo at click time, not cached.
                ARouter.getInstance().build("/app/SensorsDeleteActivity")
                        .withString("DeviceUid", deviceInfo.getState().getReported().getDeviceUid())
                        .withSerializable("sensorsInfo", sensorsInfo)
                        .navigation();
                break;
            case R.id.rename_sensors:
                ARouter.getInstance().build("/app/SensorsBedRenameActivity")
                        .withString("DeviceUid", deviceInfo.getState().getReported().getDeviceUid())
                        .withSerializable("sensorsInfo", sensorsInfo)
                        .navigation();
                break;
            case R.id.sensors_sch_mode:
                ARouter.getInstance().build("/app/SensorsBedSchActivity")
                        .withString("DeviceUid", deviceInfo.getState().getReported().getDeviceUid())
                        .withSerializable("sensorsInfo", sensorsInfo)
                        .navigation();
                break;
        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        Log.w(" SensorsBedActivity", "observerUpData");
        this.deviceInfo = deviceInfo;

        // The title is set inside initShow, so the refresh is posted to the main thread, where
        // views may be changed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
