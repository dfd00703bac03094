/*
 * Shows the Alexa speaker-mute step of device setup. Pressing its button moves on to the Alexa
 * setup result screen, forwarding the result value received through ARouter unchanged. The back
 * arrow is hidden, so the button is the visible way forward.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

/**
 * Alexa Beep开关
 */

@Route(path = "/app/DeviceAlexaSoundActivity")
public class DeviceAlexaSoundActivity extends BaseActivity {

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
    @BindView(R.id.alexa_sound)
    Button alexaSound;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alexa_sound;
    }

    @Autowired(name = "result")
    String result;

    @Override
    public void initView() {
        titleLeft.setVisibility(View.INVISIBLE);
        Title.setText("Mute Speaker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.alexa_sound)
    public void onViewClicked() {

        ARouter.getInstance()
                .build("/app/DeviceLinkAlexaResultActivity")                  //Alexa配网完成界面
                .withString("result", result)
                .navigation();
        // Finishing removes this step, so back on the result screen does not return here.
        finish();

    }
}
