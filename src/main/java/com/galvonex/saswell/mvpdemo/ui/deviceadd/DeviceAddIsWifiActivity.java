/*
 * Shows the add-device screen while the phone is on Wi-Fi. initView starts the LinkButView
 * animation and saves the current SSID, without its surrounding quotes, under the "WIFI"
 * preference. Pressing continue sets ApiConstants.GETDEVICE, opens DeviceAddWifiActivity and
 * closes this screen. DeviceAddErrorActivity later reads the saved name to pick the device to
 * register.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;
import com.galvonex.saswell.mvpdemo.widget.LinkButView;

/**
 * describe：连接wifi页面
 */

@Route(path = "/app/DeviceAddIsWifiActivity")
public class DeviceAddIsWifiActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.hide)
    ImageView hide;
    @BindView(R.id.link)
    LinkButView link;
    @BindView(R.id.continues)
    Button continues;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_isconnect_wifi;
    }

    @Override
    public void initView() {
        Title.setText("Add Device");
        hide.setVisibility(View.GONE);
        link.setVisibility(View.VISIBLE);
        link.setViewColor(Color.parseColor("#31E09E"));
        link.startAnim();
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getConnectionInfo may give no info or no SSID. Both cases fall back to an empty string,
        // so the replace and the save below never see null.
        String ssid = wifiInfo != null && wifiInfo.getSSID() != null ? wifiInfo.getSSID() : "";
        // Android reports a UTF-8 SSID wrapped in double quotes; for example, "\"Home\"" becomes
        // Home, so the bare name is what gets saved.
        ssid = ssid.replace("\"", "");
        Log.i("设备wifi ssid信息", ssid);
        PreferencesUtil.getInstance().saveParam("WIFI", ssid);
    }
    @Override
    public void observerUpData(DeviceInfo item) {

    }


    @OnClick({R.id.title_left, R.id.continues})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.continues:
                // The flag is set before navigating, so it is already true when
                // DeviceAddWifiActivity starts.
                ApiConstants.GETDEVICE = true;
                ARouter.getInstance().build("/app/DeviceAddWifiActivity").navigation();
                finish();
                break;
        }
    }

}
