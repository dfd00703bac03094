/*
 * First step of adding a device. The screen shows an animated link view, and its setting button
 * takes the user to the system Wi-Fi settings once location permission is granted. Opening the
 * settings sets waitingForWifi. On the next onResume, when the user returns, SoftlinkPresenter
 * checks whether the phone is on the expected Wi-Fi. If it is, the activity routes to the next
 * add-device screen and clears the flag. A granted permission result calls initPermission again,
 * and the other buttons open the error-help screen or close the activity.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.LinkButView;

@Route(path = "/app/DeviceAddActivity")
public class DeviceAddActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.link)
    LinkButView link;
    @BindView(R.id.problem_device)
    TextView problemDevice;
    @BindView(R.id.setting_device)
    Button settingDevice;
    /**
     * The flag is set only after the Wi-Fi settings open and cleared only in wifiCorrect. While it
     * stays true, every resume repeats the check.
     */
    boolean waitingForWifi = false;
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * All three permissions are requested together, but only location is tested before and after
     * the request.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_one;
    }

    @Override
    public void initView() {
//添加设备
        ApiConstants.isAddDevice = false;
        Title.setText("Add Device");
        link.setViewColor(Color.parseColor("#31E09E"));
        link.startAnim();

    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // This guard keeps an ordinary resume, such as the first one after creation, from starting
        // the Wi-Fi check.
        if (!waitingForWifi) {
            return;
        }
        SoftlinkPresenter.isZentaLia(this, new SoftlinkPresenter.IWiFiListener() {
            @Override
            public void wifiCorrect(DeviceItem deviceItem) {
                Log.i("是否连接", "wifiCorrect");
                //是否已经连接wifi
                ARouter.getInstance().build("/app/DeviceAddIsWifiActivity").navigation();
                // The flag is cleared after routing, so coming back to this screen does not check
                // again.
                waitingForWifi = false;

            }

            @Override
            public void wifiError() {
                Log.i("是否连接", "wifiError");
                // On an error or a timeout the flag stays set, so the next resume tries the check
                // again.
                ToastUtils.show(DeviceAddActivity.this, AppUtils.getString(R.string.wifi_connection_failed));

            }

            @Override
            public void timeout() {
                Log.i("是否连接", "timeout");
                ToastUtils.show(DeviceAddActivity.this, AppUtils.getString(R.string.wifi_connection_timeout));
            }
        });


    }

    @OnClick({R.id.problem_device, R.id.setting_device, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.problem_device:
                //普通问题
                ARouter.getInstance().build("/app/DeviceAddErrorActivity").withString("path", "examine").navigation();
                break;
            case R.id.setting_device:
                //设置wifi
                initPermission();
                break;
            case R.id.title_left:
                finish();
                break;
        }
    }

    private void initPermission() {
        // Only location is checked here. If it is missing, every entry in PERMISSIONS is
        // requested, and the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) { // 没有授权
            // The rationale toast appears only when the system reports an earlier refusal, and the
            // request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // 提示用户需要授权才能正常进行。
                ToastUtils.show(DeviceAddActivity.this, AppUtils.getString(R.string.not_permissions), Toast.LENGTH_SHORT);
            }
            // 请求权限
            ActivityCompat.requestPermissions(DeviceAddActivity.this, PERMISSIONS, REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            Log.e("PickerView", "checkPermission: 已经授权！");
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            DeviceAddActivity.this.startActivity(intent);
            // The flag is set after the settings screen starts, so the check runs when the user
            // comes back.
            waitingForWifi = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE: {
                // The grant is judged by checking location again rather than by grantResults.
                // Refusing only the storage permissions still lets the flow continue.
                if (grantResults.length > 0
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Log.i("PickerView", "onRequestPermissionsResult granted");
                    // Location is granted now, so this opens the Wi-Fi settings.
                    initPermission();
                } else {
                    Log.i("PickerView", "onRequestPermissionsResult denied");
                    ToastUtils.show(DeviceAddActivity.this, AppUtils.getString(R.string.not_permissions), Toast.LENGTH_SHORT);
                }
                // Any other request code passes through without action.
                return;
            }
        }
    }


}
