/*
 * Runs a device firmware upgrade screen. It decodes the device passed in as a JSON string, asks
 * for confirmation, then starts ZentaliaOTA with itself as the listener and maps its status
 * callbacks onto one ring progress bar. The bar is split into thirds (download, write, reboot) and
 * does not move backwards within one run. Success and failure callbacks post a message to a
 * Handler, which resets the run flags and updates the text and button. While the upgrade flag is
 * set, the back arrow and the back key are refused. Once the handler has run, leaving opens the
 * device list with the stored login values.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.about;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.galvonex.saswell.mvpdemo.widget.RoundProgress;
import com.zentalia.ota.ZentaliaOTA;
import com.zentalia.ota.OTAStatus;

/**
 * 固件升级按钮页面
 *
 */

@Route(path = "/app/OTAActivity")
public class OTAActivity extends BaseActivity implements ZentaliaOTA.ZentaliaOTAListener {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.upgrade_ota)
    Button upgradeOta;
    @BindView(R.id.RoundOTA)
    RoundProgress RoundOTA;
    @BindView(R.id.ota_point)
    TextView otaPoint;

    /**
     * Rebuilt on every idle tap of the upgrade button; it is kept only as a field.
     */
    private AlertDialog.Builder builder;
    DeviceItem deviceItem = null;  //升级属性
    ZentaliaOTA zentaliaOTA;//升级属性
    boolean upgrade = false;//判断当前是否在升级状态的标识符
    boolean upgradeOk = false;//判断当前是否升级成功的标识符
    /**
     * Static, so one listener is shared by every instance and outlives the activity that set it;
     * it is called only on the success message.
     */
    private static onUpgradeListener listener;
    @Autowired(name = "item")
    String item;

    /**
     * True until the first status of a run arrives; that status sets progress directly, and later
     * ones can only raise it.
     */
    boolean first = true;
    /**
     * Highest progress shown so far in the current run, 0 to 100.
     */
    int progress = 0;

    public interface onUpgradeListener {
        void onSuccess();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ota;
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void initView() {
        // Needs item to be injected first; the JSON must describe a DeviceItem, which startUpdate
        // later receives.
        deviceItem = JSON.parseObject(item, DeviceItem.class);
        Title.setText("Upgrade settings");
        RoundOTA.setProgress(0);
        // Cleared only on the success message in the handler; after a failure the flag stays on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        // A new updater per initView call; startUpdate on it reports back through this activity's
        // listener methods.
        zentaliaOTA = new ZentaliaOTA();
    }

    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding looks the views up in the window's decor view, so they must
        // already be there when this runs or the required-view lookup throws.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left, R.id.upgrade_ota})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                //返回按钮根据是否更新状态变化
                if (upgrade) {
                    ToastUtils.show(this, AppUtils.getString(R.string.ota_not_out));
                } else if (upgradeOk) {//从更新后的页面跳转设备列表时携带参数过去刷新显示
                    ARouter.getInstance().build("/app/DeviceListActivity")
                            .withString("email", ApiConstants.userName)
                            .withString("token", ApiConstants.token)
                            .withString("RefreshToken", ApiConstants.RefreshToken)
                            .navigation();
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.upgrade_ota:
                if (upgrade) {
                    ToastUtils.show(this, AppUtils.getString(R.string.ota_update));
                } else {
                    // The dialog is offered only when no upgrade is running; the running case only
                    // shows a toast.
                    builder = new AlertDialog.Builder(this)
                            .setIcon(R.mipmap.icon_app)
                            .setTitle(AppUtils.getString(R.string.upgrade))
                            .setMessage(AppUtils.getString(R.string.upgrade_msg))
                            .setPositiveButton(AppUtils.getString(R.string.upgrade_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e("点击了开始", "1111111");
                                    //升级过程中无法退出，置标识符跳转时判断
                                    ApiConstants.isAddDevice = false;
                                    // Set before startUpdate, so a back press or second tap during
                                    // the call is already refused.
                                    upgrade = true;
                                    zentaliaOTA.startUpdate(deviceItem, OTAActivity.this);
                                }
                            })
                            .setNegativeButton(AppUtils.getString(R.string.upgrade_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                break;
        }
    }

    @Override
    public void otaStatusUpdated(OTAStatus otaStatus) {
        // Any exception from a status is printed and swallowed, so a bad status cannot break the
        // callback.
        try {
            Log.i("OTAActivity", "otaStatusUpdated: " + otaStatus);
            int progressTemp = 0;
            switch (otaStatus.getStatus()) {
                //未知
                case OTAStatus.MV_UP_STATUS_UNKNOWN:
                    progressTemp = 0;
                    Log.w("升级", "未知");
                    ToastUtils.show(OTAActivity.this, AppUtils.getString(R.string.ota_update));
                    break;
                case OTAStatus.MV_UP_STATUS_DOWNLOAD_START:
                    Log.w("升级", "正在下载固件" + otaStatus.getDownloadPercent());
                    if (otaStatus.getDownloadPercent() == 100) { //下载进度转化为百分比
                        progressTemp = 33;
                    } else {
                        // Download fills 0 to 33: for example 60 percent maps to 20.
                        progressTemp = Math.round(otaStatus.getDownloadPercent() / 3);
                    }
                    break;
                case OTAStatus.MV_UP_STATUS_WRITE_START:
                    Log.w("升级", "正在升级固件" + otaStatus.progress);
                    //更新进度百分比
                    if (otaStatus.progress == 100) {
                        progressTemp = 33 + 33;
                    } else {
                        // Writing fills 33 to 66: for example 30 percent maps to 33 + 10 = 43.
                        progressTemp = 33 + Math.round(otaStatus.progress / 3);
                    }
                    break;
                case OTAStatus.MV_UP_STATUS_COMPLETE:
                    Log.w("升级", "正在重启设备" + otaStatus.getRebootPercent());
                    if (otaStatus.getRebootPercent() == 100) {
                        progressTemp = 100;
                    } else {
                        // Rebooting fills 66 to 99, and exactly 100 jumps to 100: for example 90
                        // percent maps to 66 + 30 = 96.
                        progressTemp = 33 + 33 + Math.round(otaStatus.getRebootPercent() / 3);
                    }
                    break;
                case OTAStatus.MV_UP_STATUS_DOWNLOAD_FAILED:
                case OTAStatus.MV_UP_STATUS_WRITE_FAILED:
                    // The 0 only shows if this is the run's first status; otherwise the bar keeps
                    // its value and the handler shows the failure text.
                    progressTemp = 0;
                    Log.w("升级", "升级失败");
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }
            // Makes the bar monotonic: if progress is 43 and a late download status at 50 percent
            // maps to 16, the bar stays at 43.
            if (first) {
                progress = progressTemp;
                first = false;
            } else {
                if (progressTemp > progress) progress = progressTemp;
            }
            RoundOTA.setProgress(progress);
            Log.e("otaStatusUpdated", "下载进度:" + otaStatus.getDownloadPercent() + "---更新进度:" + otaStatus.getUpdatePercent()
                    + "---重启进度:" + otaStatus.getRebootPercent() + "---progress:" + otaStatus.progress);
            Log.e("otaStatus", "count:" + otaStatus.count + "---dcount:" + otaStatus.dcount + "---wcount:" + otaStatus.wcount + "---tsize:" + otaStatus.tsize + "---dsize:" + otaStatus.dsize);
            Log.e("otaStatus", "wsize:" + otaStatus.wsize + "---csize:" + otaStatus.csize + "---cdsize:" + otaStatus.cdsize + "cwsize:" + otaStatus.cwsize + "---progress:" + otaStatus.progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void otaSuccess(DeviceItem deviceItem) {
        // Posts to the handler instead of touching views here, so the UI changes run on the
        // handler's thread.
        Log.i("OTAActivity", "otaSuccess" + Thread.currentThread().getName());
        Message msg = Message.obtain();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void otaFailed(Exception e) {
        Log.i("OTAActivity", "otaFailed" + Thread.currentThread().getName());
        Message msg = Message.obtain();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that builds the
     * activity. Code 1 means success and 2 means failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reset for both codes: the next run starts its progress fresh, leaving is allowed
            // again, and leaving then goes to the device list.
            first = true;
            upgrade = false;
            upgradeOk = true;
            if (msg.what == 1) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
                //1.更新页面显示
                ToastUtils.show(OTAActivity.this, AppUtils.getString(R.string.ota_ok));
                otaPoint.setText(AppUtils.getString(R.string.ota_ok));
                // Hidden after either outcome, so another run cannot be started from this screen
                // instance.
                upgradeOta.setVisibility(View.INVISIBLE);
                //2.回去更新总览显示
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (msg.what == 2) {
                //更新失败
                ToastUtils.show(OTAActivity.this, AppUtils.getString(R.string.ota_fail));
                // Only the text before the first comma is shown; a string with no comma is shown
                // whole.
                String[] s = AppUtils.getString(R.string.ota_fail).split(",");
                otaPoint.setText(s[0]);
                upgradeOta.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Refuses to leave while an upgrade runs; after an outcome it reopens the device list
        // before finishing.
        if (upgrade) {
            ToastUtils.show(OTAActivity.this, AppUtils.getString(R.string.ota_not_out));
        } else if (upgradeOk) {
            //升级成功后返回跳转设备列表更新数据
            ARouter.getInstance().build("/app/DeviceListActivity")
                    .withString("email", ApiConstants.userName)
                    .withString("token", ApiConstants.token)
                    .withString("RefreshToken", ApiConstants.RefreshToken)
                    .navigation();
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the flag that starting an upgrade cleared, whether or not one was started.
        ApiConstants.isAddDevice = true;
    }

    /**
     * An instance method that writes the static field, so the last caller wins for all instances.
     */
    public void setListener(onUpgradeListener listener) {
        OTAActivity.listener = listener;
    }
}
