/*
 * Shows why adding a device over Wi-Fi failed and offers a retry. initView reads the saved Wi-Fi
 * name and sets which views are visible for the "examine", "connectError" and "connectTimeout"
 * cases. On a timeout, onViewClicked looks up the device name saved under "WIFI" in the shared
 * ApiConstants lists and registers each matching DeviceItem. It then opens the success screen or
 * marks the binding as failed. Both methods branch on path, which the ARouter injector fills from
 * the intent.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * describe：添加wifi失败页面
 */
@Route(path = "/app/DeviceAddErrorActivity")
public class DeviceAddErrorActivity extends BaseActivity {
    /**
     * Expected to be "examine", "connectError" or "connectTimeout". Any other value, including
     * null, leaves the default layout and makes the try-again button do nothing.
     */
    @Autowired(name = "path")
    String path;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.error_wifi)
    TextView errorWifi;
    @BindView(R.id.bind_error)
    TextView bindError;
    @BindView(R.id.try_Again)
    Button tryAgain;
    @BindView(R.id.error)
    TextView error;
    /**
     * Wi-Fi name read from preferences, defaulting to "wifi". With that default, the replace in
     * the timeout case leaves the message unchanged.
     */
    String wifi;


    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_error;
    }


    @Override
    public void initView() {
        Title.setText("Connect Fail");
        wifi = (String) PreferencesUtil.getInstance().getParam("WIFINAME", "wifi");
        Log.e("wifi名称 ", wifi);
        // The string constant comes first, so a null path compares false instead of throwing.
        if ("examine".equals(path)) {
            error.setVisibility(View.VISIBLE);
            // INVISIBLE hides the button and stops clicks on it while keeping its space in the
            // layout.
            tryAgain.setVisibility(View.INVISIBLE);
        } else if ("connectError".equals(path)) {
            error.setVisibility(View.INVISIBLE);
        } else if ("connectTimeout".equals(path)) {
            // Replaces every literal "wifi" in the layout's message with the saved name, then
            // colours each occurrence of that name. For example, "Join wifi" with the name Home
            // becomes "Join Home" with Home coloured.
            errorWifi.setText(errorWifi.getText().toString().replace("wifi", wifi));
            error.setVisibility(View.INVISIBLE);
            StringInterceptionChangeRed(errorWifi, errorWifi.getText().toString(), wifi);
        }
    }

    @Override
    public void observerUpData(DeviceInfo item) {

    }


    @OnClick({R.id.title_left, R.id.try_Again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.try_Again:
                String WIFI = "";
                if ("examine".equals(path) ||
                        "connectError".equals(path)) {
                    finish();
                } else if ("connectTimeout".equals(path)) {
                    // The phone's SSID, saved under "WIFI" by DeviceAddIsWifiActivity.
                    WIFI = (String) PreferencesUtil.getInstance().getParam("WIFI", "");
                    Log.e("设备的名称", WIFI);
                    // The loading indicator is hidden again by the register callbacks or by the
                    // not-found branch below.
                    show89Loading(AppUtils.getString(R.string.loading));
                    if (ApiConstants.deviceNameList.contains(WIFI)) {
                        // deviceNameList only confirms the name is known. The DeviceItem itself is
                        // found by scanning deviceItemsList for the same device name, and every
                        // matching item is registered.
                        for (DeviceItem deviceItem : ApiConstants.deviceItemsList) {

                            if (deviceItem.getDevStatus().getDeviceName().equals(WIFI)) {

                                // Registers the item as "THERMOSTAT". On success, the item goes to
                                // the success screen as JSON under "item", which
                                // DeviceAddSucceedActivity's injector reads back.
                                apiManage.registerDevice(deviceItem, "THERMOSTAT", new RegisteredResultIOTListener() {
                                    @Override
                                    public void onRegisteredIOTSuccess() {
                                        hide89Loading();
                                        ARouter.getInstance().build("/app/DeviceAddSucceedActivity").withString("item", JSON.toJSONString(deviceItem)).navigation();
                                        finish();
                                    }

                                    @Override
                                    public void onRegisteredIOTFailed() {
                                        hide89Loading();
                                        // Posts to the UI thread before touching bindError. The
                                        // null check skips the update once unbind has cleared the
                                        // field.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (bindError != null) {
                                                    bindError.setText("Binding failed");
                                                    bindError.setTextColor(getResources().getColor(R.color.color_text_selected));
                                                }

                                            }
                                        });

                                    }
                                });
                            }
                        }
                    } else {
                        hide89Loading();
                        // Unknown device name: the user is told to check the password, and the
                        // screen closes without registering anything.
                        Toast.makeText(this, " Please check  the WIFI account password is correct", Toast.LENGTH_LONG).show();
                        finish();
                    }


                }

                break;
        }


    }

    /**
     * Colours every literal occurrence of wifi in res. Pattern.quote makes characters such as . or
     * ( in a network name match themselves. For res "Connect to A.B failed" and wifi "A.B", the
     * span covers characters 11 to 14.
     */
    public static void StringInterceptionChangeRed(TextView textView, String res, String wifi) {
        SpannableStringBuilder style = new SpannableStringBuilder(res);
        //截取字符串
        Pattern p = Pattern.compile(Pattern.quote(wifi));
        //建立匹配
        Matcher m = p.matcher(res);
        while (m.find()) {
            //修改指定内容的属性
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#169fed")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置文本类容
        textView.setText(style);
    }

}
