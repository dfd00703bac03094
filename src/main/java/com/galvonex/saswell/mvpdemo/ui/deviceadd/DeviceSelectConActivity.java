/*
 * Provisions a device onto the Wi-Fi network chosen on the previous screen and then registers it.
 * initView reads the selected ApScanItem from the wifiSSID extra and the password from the pwd
 * route extra. It stores the decoded network name and starts connectAp through ApiManage while the
 * progress ball animates. A successful connection stores name and password, registers the device
 * as a thermostat and routes to the success or bind-error screen with the device as JSON. A
 * connect error or timeout routes to the shared error screen tagged with the case, each outcome
 * finishes this activity, and toasts go through showPrompt to reach the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.apimanage.RegisteredResultIOTListener;
import com.galvonex.saswell.mvpdemo.apimanage.devicewifi.OnResultDeviceWifiListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.RoundBallProgressBar;

/**
 * WIfi配网界面
 */
@Route(path = "/app/DeviceSelectConActivity")
public class DeviceSelectConActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.bar)
    RoundBallProgressBar bar;

    @Autowired(name = "pwd")
    String pwd;

    /**
     * Created in initView with this activity as context; every connect and register call goes
     * through it.
     */
    ApiManage apiManage;

    @Override
    public int getLayoutId() {
        //保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag stops the display from dimming while this activity waits on
        // provisioning.
        return R.layout.activity_select_connect_wifi;
    }

    @Override
    public void initView() {
        bar.startLoading();
        apiManage = new ApiManage();
        apiManage.setContext(this);
        Title.setText("Select WIFI");

        //获取选中的wifi对象
        ApScanItem wifiSSID = (ApScanItem) getIntent().getSerializableExtra("wifiSSID");
        // The SSID arrives hex-encoded; its decoded name is stored before connecting, whatever the
        // outcome.
        PreferencesUtil.getInstance().saveParam("WIFINAME", hexStringToString(wifiSSID.SSID));
        Log.e("WIFI name", hexStringToString(wifiSSID.SSID));
        connectWifi(pwd, wifiSSID);
    }

    private void connectWifi(final String pwd, final ApScanItem wifiSSID) {
        apiManage.connectAp(pwd, wifiSSID, new OnResultDeviceWifiListener() {
            @Override
            public void connectSuccess(DeviceItem deviceItem) {
                Log.e("配网成功 connectSuccessP", deviceItem.getVersion());
                // On success the name is stored again together with the password, which is saved
                // only on this path.
                PreferencesUtil.getInstance().saveParam("WIFINAME", hexStringToString(wifiSSID.SSID));
                PreferencesUtil.getInstance().saveParam("WIFIPWD", pwd);
                try {
                    // Pauses the callback's thread for 1.5 s before registration starts; an
                    // interruption only prints a trace and registration still runs.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The registration outcome decides the next screen; both branches serialize
                // deviceItem to JSON for it.
                apiManage.registerDevice(deviceItem, "THERMOSTAT", new RegisteredResultIOTListener() {
                    @Override
                    public void onRegisteredIOTSuccess() {
                        String item = JSON.toJSONString(deviceItem);
                        showPrompt(AppUtils.getString(R.string.iot_success));
                        // The success screen receives the device under the key item, while the
                        // bind-error screen below gets it under deviceitem, so each receiver must
                        // read its own key.
                        ARouter.getInstance().build("/app/DeviceAddSucceedActivity")
                                .withString("item", item)
                                .navigation();
                        finish();
                    }

                    @Override
                    public void onRegisteredIOTFailed() {
                        String item = JSON.toJSONString(deviceItem);
                        showPrompt(AppUtils.getString(R.string.iot_failed));

                        Log.e("onRegisteredIOTFailed", "fail....");
                        ARouter.getInstance().build("/app/DeviceAddBindErrorActivity")
                                .withString("deviceitem", item)
                                .navigation();
                        finish();
                    }
                });
            }

            @Override
            public void connectError() {
                Log.e("配网失败 connectError", "1111");
                showPrompt(AppUtils.getString(R.string.not_connected));
                // Error and timeout share one screen; the path extra, connectError or
                // connectTimeout, tells it which case occurred.
                ARouter.getInstance().build("/app/DeviceAddErrorActivity")
                        .withString("path", "connectError")
                        .navigation();
                finish();
            }

            @Override
            public void connectTimeout() {
                Log.e("配网超时 connectTimeout", "1111");
                showPrompt(AppUtils.getString(R.string.timeout_connected));
                ARouter.getInstance().build("/app/DeviceAddErrorActivity")
                        .withString("path", "connectTimeout")
                        .navigation();
                finish();
            }
        });
    }

    // 十六进制转换字符串，16进制转utf-8
    private String hexStringToString(String s) {
        // Null or empty input returns null, so callers can get null for the network name.
        if (s == null || s.equals("")) {
            return null;
        }
        s = s.replace(" ", "");
        // Each byte takes two hex digits, so an odd trailing digit is dropped: "48 69" becomes
        // 4869, then bytes 0x48 and 0x69, which decode as "Hi".
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that fails to parse leaves its byte at zero and the loop goes on; two
                // digits give 0 to 255, and the byte cast stores values above 127 as negatives,
                // e.g. ff as -1.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // If decoding throws, the method returns the space-stripped hex text instead of a
            // name.
            s = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    /**
     * Posts the toast through runOnUiThread so callers on any thread, such as the connection
     * callbacks, can use it.
     */
    public void showPrompt(String msg) {
        final String finalMsg = msg;
        DeviceSelectConActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(DeviceSelectConActivity.this, finalMsg);
            }
        });
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        // The back arrow simply finishes this screen.
        finish();
    }

    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
