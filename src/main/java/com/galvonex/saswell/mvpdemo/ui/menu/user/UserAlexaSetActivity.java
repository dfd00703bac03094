/*
 * Shows Alexa settings for one device, passed as DeviceItem JSON: the current language and whether
 * the Alexa prompt sound is on. Setting up the view parses the device and starts two independent
 * requests through ZentaliaRequestAction. Their callbacks fill in the language text and the sound
 * switch. It also attaches a switch listener that sends each toggle back to the device. The
 * fetched language is kept in a field and passed, along with the device JSON, when the language
 * row opens the language screen.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;

@Route(path = "/app/UserAlexaSetActivity")
public class UserAlexaSetActivity extends BaseActivity implements UserAlexaSetLanguageActivity.OnListenerAlexaLanguage {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.alexa_language_text)
    TextView alexaLanguageText;
    @BindView(R.id.alexa_language_lin)
    LinearLayout alexaLanguageLin;
    @BindView(R.id.sw_alexa_sounds)
    SwitchButtonWX swAlexaSounds;
    @Autowired(name = "deviceitem")
    String deviceitem;
    DeviceItem deviceItem = null;
    /**
     * Empty until the language request succeeds. A click on the language row before then passes an
     * empty "language" extra.
     */
    String language = "";
    /**
     * This object's listener is set to this activity, so its callbacks arrive in onSuccess and
     * onFailed below.
     */
    UserAlexaSetLanguageActivity userAlexaSetLanguage = new UserAlexaSetLanguageActivity();

    @Override
    public int getLayoutId() {
        return R.layout.alexa_set;
    }

    @Override
    public void initView() {
        Title.setText("Amazon Alexa Setting");
        // deviceItem must be parsed before the requests below, because each of them takes it.
        deviceItem = JSON.parseObject(deviceitem, DeviceItem.class);
        userAlexaSetLanguage.setOnListener(this);
        ZentaliaRequestAction.Companion.getInstance().getDeviceAlexaLanguage(deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                // The whole response body becomes the language text as it is, without further
                // parsing.
                language = new String(okHttpResponseItem.bytes);
                Log.e("获取当前语言", language);
                alexaLanguageText.setText(language);
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(UserAlexaSetActivity.this, AppUtils.getString(R.string.server_exception), Toast.LENGTH_LONG).show();
            }
        });
        ZentaliaRequestAction.Companion.getInstance().getAlexaSoundState(deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                String str = new String(okHttpResponseItem.bytes);
                Log.e("获取语音状态", str);
                // A plain substring test on the raw body. It matches only this exact spacing and
                // the value "1", so any other format or value leaves the switch off.
                if (str.contains("\"have_prompt\": \"1\""))
                    swAlexaSounds.setChecked(true);
                else
                    swAlexaSounds.setChecked(false);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed status request only logs, so the switch keeps its layout default.
                Log.e("onFailure", e.toString());
            }
        });
        swAlexaSounds.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean state) {
                // "1" turns the prompt sound on and "0" turns it off; the read side treats "1" the
                // same way.
                String s = "0";
                if (state)
                    s = "1";

                ZentaliaRequestAction.Companion.getInstance().setAlexaSoundState(deviceItem, s, new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                        String str = new String(okHttpResponseItem.bytes);
                        Log.e("设置语音状态", str);
                        // Only a body that is exactly "OK" counts as success; any other body is
                        // treated as a rejection.
                        if ("OK".equals(str))
                            Toast.makeText(UserAlexaSetActivity.this, AppUtils.getString(R.string.alexa_beep_ok), Toast.LENGTH_LONG).show();
                        else {
                            // Revert the switch when the device rejects the change
                            swAlexaSounds.setChecked(!state);
                            Toast.makeText(UserAlexaSetActivity.this, AppUtils.getString(R.string.alexa_beep_no), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        // A network failure only logs, so the switch stays in the position the
                        // user chose.
                        Log.e("onFailure", e.toString());
                    }
                });

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }
    @OnClick({R.id.title_left, R.id.alexa_language_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.alexa_language_lin:
                // Passes the device JSON and the language fetched most recently, which may still
                // be empty.
                ARouter.getInstance().build("/app/UserAlexaSetLanguageActivity").withString("deviceitem", deviceitem).withString("language", language).navigation();

                break;

        }
    }
    @Override
    public void onSuccess(String language) {
        // Shows the language reported by the language screen's listener.
        alexaLanguageText.setText(language);
    }

    @Override
    public void onFailed() {

    }
}
