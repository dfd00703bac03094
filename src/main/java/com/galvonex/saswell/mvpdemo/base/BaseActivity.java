/*
 * Abstract base for the app's activities, giving them a fixed creation order. onCreate sets the
 * layout from getLayoutId, binds ButterKnife views and injects ARouter fields. It then registers
 * the activity with ActivityUtils and ObserverManager, passes the activity to ApiManage, makes the
 * status bar transparent and calls initView last. onDestroy undoes the bindings and registrations.
 * Each onStart checks the shared MQTT status and reconnects when the connection was lost.
 * Subclasses can show or hide a reusable loading dialog.
 */
package com.galvonex.saswell.mvpdemo.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.observer.ObserverListener;
import com.galvonex.saswell.mvpdemo.observer.ObserverManager;
import com.galvonex.saswell.mvpdemo.utils.ActivityUtils;
import com.evrivia.cloud.IOTLocalPreference;
import com.galsaza.wiimuiot.MqttHelper;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public abstract class BaseActivity extends Activity implements ObserverListener {
    private long firstTime = 0;
    private long exitTime = 0;
    private Unbinder unbinder;
    /**
     * onCreate passes this activity to this object through setContext each time an activity is
     * created.
     */
    public ApiManage apiManage = ApiManage.getApiManage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView so the views to bind already exist.
        unbinder = ButterKnife.bind(this);
        // Fills ARouter-annotated fields from the launching intent; this relies on ARouter.init in
        // MyApplication.
        ARouter.getInstance().inject(this);
        ActivityUtils.add(this);
        apiManage.setContext(this);

        // Paired with deleteObserver in onDestroy so a destroyed activity stays unregistered.
        ObserverManager.getInstance().addObserver(this);

        // setStatusBarColor exists only from API 21, hence the Lollipop check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Called last, so subclasses can already use bound views, injected fields and apiManage
        // here.
        initView();
    }

    @Override
    protected void onDestroy() {
        // After unbind, the ButterKnife-bound view fields are cleared, so later code in the
        // teardown must not touch them.
        unbinder.unbind();
        ActivityUtils.remove(this);
        ObserverManager.getInstance().deleteObserver(this);
        super.onDestroy();
        finish();
    }

    /**
     * Called once at the end of onCreate, after binding and injection.
     */
    public abstract void initView();

    /**
     * Layout resource id that onCreate passes to setContentView.
     */
    public abstract int getLayoutId();

    private void getStateBar() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            getResources().getDimensionPixelSize(resourceId);
        }
    }

    ZLoadingDialog dialog;
    /**
     * The dialog is created on first use and reused. Each call reapplies the builder settings with
     * the new hint text before showing it.
     */
    public void show89Loading(String info) {
        if (dialog==null)
            dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.STAR_LOADING)//设置类型
                .setLoadingColor(Color.parseColor("#2DBDFD"))//颜色
                .setHintText(info)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.WHITE)  // 设置字体颜色
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00ff00ff")) // 设置背景色
                .show();
    }
    /**
     * Does nothing if show89Loading was never called.
     */
    public void hide89Loading() {
        if (dialog!=null)
            dialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //MQTT

        AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus mqttStatus = ApiConstants.MQTTSTATUS;
        // The status is read from the shared static in ApiConstants each time an activity starts.
        Log.w("phoneUUID mqttStatus",String.valueOf(mqttStatus));

        //重连
        reconnect(mqttStatus);
    }

    /**
     * Reconnects only when this phone's uuid is registered and status is ConnectionLost. Any other
     * status, or null, leaves the connection alone.
     */
    private void reconnect(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status) {
        String phoneUUID = IOTLocalPreference.Companion.getPhoneUUID();
        Log.w("phoneUUID22", phoneUUID);
        if (IOTLocalPreference.Companion.isRegistered(phoneUUID)) {
            if(status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost) {
                MqttHelper.INSTANCE.reconnect();
            }
        }
    }

    /**
     * 点击返回的不退出app
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
