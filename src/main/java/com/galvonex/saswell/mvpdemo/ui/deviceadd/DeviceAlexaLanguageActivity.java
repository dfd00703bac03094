/*
 * Asks the user to choose the Alexa language for a device during setup and sends that choice to
 * the device. The screen receives a JSON device description and a result value through ARouter.
 * initView parses the description into a DeviceItem, and the language field tracks the
 * radio-button choice. Pressing next sends the request through ZentaliaRequestAction. An exact
 * "OK" reply moves on to the Alexa sound screen with result; any other reply or a failure shows a
 * toast and leaves the user here to retry.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;

/**
 * 选择Alexa语言
 */

@Route(path = "/app/DeviceAlexaLanguageActivity")
public class DeviceAlexaLanguageActivity extends BaseActivity {


    /**
     * Left empty, so device-info updates have no effect on this screen.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.us)
    RadioButton us;
    @BindView(R.id.uc)
    RadioButton uc;
    @BindView(R.id.alexa_language_next)
    Button alexaLanguageNext;

    /**
     * Matches the us button, so pressing next without touching either radio button sends en-US.
     */
    String language = "en-US";

    @Override
    public int getLayoutId() {
        return R.layout.activity_alexa_language;
    }

    @Autowired(name = "result")
    String result;
    @Autowired(name = "deviceitem")
    String deviceitem;
    DeviceItem deviceItem = null;

    @Override
    public void initView() {
        // The back arrow is hidden, and with dispatchKeyEvent consuming the back key, the screen
        // offers no way back.
        titleLeft.setVisibility(View.INVISIBLE);
        Title.setText("Language Setting");

        // The parsed device identifies which device setLanguage sends its request to.
        deviceItem = JSON.parseObject(deviceitem, DeviceItem.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //禁用物理返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back-key event so the activity cannot be dismissed this way. All other
        // keys pass through unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.alexa_language_next, R.id.uc, R.id.us})
    public void onViewClicked(View view) {
        // Tapping a radio button only records the language code. Nothing is sent until next is
        // pressed.
        switch (view.getId()) {
            case R.id.us:
                language = "en-US";
                break;
            case R.id.uc:
                language = "en-CA";
                break;
            case R.id.alexa_language_next:
                setLanguage(language);
                break;
        }
    }

    private void setLanguage(String language) {

        ZentaliaRequestAction.Companion.getInstance().setAlexaLanguage(deviceItem, language, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                // The reply bytes are decoded with the platform default charset and must equal
                // "OK" exactly. Extra whitespace or any other text is treated as a rejection.
                String s = new String(okHttpResponseItem.bytes);
                Log.e("语言设置", s);
                if ("OK".equals(s)) {

                    ARouter.getInstance()
                            .build("/app/DeviceAlexaSoundActivity")
                            .withString("result", result)
                            .navigation();
                    // Finishing removes this step, so back on the next screen does not return
                    // here.
                    finish();

                } else {
                    Toast.makeText(DeviceAlexaLanguageActivity.this, AppUtils.getString(R.string.alexa_beep_no), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A request failure gets a different message from a rejected reply.
                Toast.makeText(DeviceAlexaLanguageActivity.this, AppUtils.getString(R.string.server_exception), Toast.LENGTH_LONG).show();
            }
        });
    }
}
