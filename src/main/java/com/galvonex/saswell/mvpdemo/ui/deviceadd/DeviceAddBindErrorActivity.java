/*
 * Screen shown after a device fails to bind. It puts the saved Wi-Fi name into the error text,
 * hides the back arrow and lets the user retry. A retry parses the deviceitem JSON string from the
 * launching intent into a DeviceItem. It then registers the device as a thermostat through
 * apiManage while a loading overlay shows. Success routes to the success screen with the same JSON
 * string and closes this one. Failure shows a prompt and closes this screen as well.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.RegisteredResultIOTListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

@Route(path = "/app/DeviceAddBindErrorActivity")
public class DeviceAddBindErrorActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    /**
     * JSON text of the device. It is passed unchanged to the success screen.
     */
    @Autowired(name = "deviceitem")
    String deviceitem;
    @BindView(R.id.error_bind)
    TextView errorBind;
    @BindView(R.id.try_Again_Bind)
    Button tryAgainBind;
    @BindView(R.id.error_bind_lin)
    LinearLayout errorBindLin;
    @BindView(R.id.error_bind_text)
    TextView errorBindText;
    DeviceItem deviceItem;

    @Override
    public void initView() {
        //设置Titlebar
        Title.setText("Bind Fail");
        //获取WIFI名称
        String wifiname = (String) PreferencesUtil.getInstance().getParam("WIFINAME", "wifi");
        Log.e("wifi名称 ", wifiname);
        // Every "wifi" in the layout text is replaced. For example, with a stored name HomeNet,
        // "Check wifi" becomes "Check HomeNet".
        errorBind.setText(errorBind.getText().toString().replace("wifi", wifiname));
        // INVISIBLE rather than GONE keeps the space the arrow takes in the title bar.
        titleLeft.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbind_error;
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }


    @OnClick({R.id.title_left, R.id.try_Again_Bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.try_Again_Bind:
                //重新绑定
                show89Loading(AppUtils.getString(R.string.loading));
                // The device is parsed again from the string on each retry, so deviceItem always
                // matches the intent data.
                deviceItem = JSON.parseObject(deviceitem, DeviceItem.class);
                apiManage.registerDevice(deviceItem, "THERMOSTAT", new RegisteredResultIOTListener() {
                    @Override
                    public void onRegisteredIOTSuccess() {
                        hide89Loading();
                        showPrompt(AppUtils.getString(R.string.iot_success), "Bind successfully");
                        ARouter.getInstance()
                                .build("/app/DeviceAddSucceedActivity")
                                .withString("item", deviceitem)
                                .navigation();
                        finish();
                    }

                    @Override
                    public void onRegisteredIOTFailed() {
                        hide89Loading();
                        showPrompt(AppUtils.getString(R.string.iot_failed), "Binding failed");
                        finish();
                    }
                });
                break;
        }

    }


    /**
     * The toast and the view changes are posted with runOnUiThread, so this can be called from the
     * registration listener on whatever thread that listener runs.
     */
    public void showPrompt(String mes, String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(DeviceAddBindErrorActivity.this, mes);
                errorBindLin.setVisibility(View.VISIBLE);
                errorBindText.setText(text);

            }
        });
    }
}
