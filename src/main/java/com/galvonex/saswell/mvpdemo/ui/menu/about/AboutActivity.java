/*
 * Device About screen. initView parses the JSON passed in str into a DeviceInfo and shows the
 * reported name and hardware version. It then searches ApiConstants.deviceItemsList for entries
 * whose uuid equals the reported device uid. A matching entry fills the firmware and MCU version
 * fields and is kept in deviceItem, and if it reports a new version it reveals newMcu. Tapping
 * newMcu registers this screen as the OTAActivity upgrade listener and opens the OTA screen with
 * deviceItem as JSON; onSuccess later hides newMcu again. An empty device list only produces a
 * toast.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.about;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.wiimu.model.DeviceItem;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

@Route(path = "/app/AboutActivity")
public class AboutActivity extends BaseActivity implements OTAActivity.onUpgradeListener {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.name_about)
    TextView nameAbout;
    @BindView(R.id.software_about)
    TextView softwareAbout;
    @BindView(R.id.new_mcu)
    TextView newMcu;
    @BindView(R.id.hard_about)
    TextView hardAbout;
    @BindView(R.id.firmware_about)
    TextView firmwareAbout;
    @BindView(R.id.email_about)
    TextView emailAbout;
    /**
     * Filled from the intent extra "str" by AboutActivity$$ARouter$$Autowired and parsed as a
     * DeviceInfo in initView.
     */
    @Autowired(name = "str")
    String str;
    /**
     * Stays null unless initView finds a device whose uuid matches; onViewClicked serializes it as
     * it stands.
     */
    DeviceItem deviceItem = null;
    /**
     * Kept only to call setListener on; the OTA screen itself is opened through ARouter, not
     * through this object.
     */
    OTAActivity otaActivity = new OTAActivity();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
    }

    @Override
    public void initView() {
        Title.setText("About");
        DeviceInfo deviceInfo = JSON.parseObject(str, DeviceInfo.class);
            nameAbout.setText(deviceInfo.getState().getReported()
                    .getT_name());
        hardAbout.setText(deviceInfo.getState().getReported()
                .getT_hardware_ver());

        // The reported deviceUid is the value compared with each DeviceItem's uuid below.
        String uuid = deviceInfo.getState().getReported()
                .getDeviceUid();
        if (ApiConstants.deviceItemsList.isEmpty()) {
            ToastUtils.show(this, AppUtils.getString(R.string.same_wifi));
        } else {
            // The loop does not stop at a match, so if several items share the uuid the last one
            // sets the fields and deviceItem.
            for (DeviceItem item : ApiConstants.deviceItemsList
            ) {
                if (item.getDevStatus().getUuid().equals(uuid)) {
                    String f_version = item.getDevStatus().getFirmware();
                    Log.e("固件版本号", f_version);
                    String s_version = item.getDevStatus().getMcu_ver();
                    Log.e("MCU版本号", s_version);
                    deviceItem = item;
                    firmwareAbout.setText(f_version);
                    softwareAbout.setText(s_version);
                    boolean newVersion = item.getDevStatus().hasNewVersion();
                    Log.e("是否有新版本升级", String.valueOf(newVersion));
                    // newMcu is only ever made visible here; otherwise it keeps whatever
                    // visibility the layout gives it.
                    if (newVersion) {
                        newMcu.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @OnClick({R.id.title_left, R.id.new_mcu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.new_mcu:
                String item = JSON.toJSONString(deviceItem);
                // The listener is set before the OTA screen opens, so it is in place for any
                // onSuccess callback.
                otaActivity.setListener(this);
                ARouter.getInstance()
                        .build("/app/OTAActivity")
                        .withString("item", item)
                        .navigation();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // INVISIBLE hides the prompt but keeps its space in the layout.
        newMcu.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The upgrade page's listener is static; a closed page is no longer told of an upgrade.
        otaActivity.setListener(null);
        super.onDestroy();
    }
}
