/*
 * Confirms a device was bound and passes the routed item string on to the Alexa-linking step. init
 * looks up the three views by id and registers this activity as the click listener. onClick closes
 * the screen for the back image, or routes to DeviceLinkAlexaActivity with item unchanged.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

/**
 * describe：绑定成功页面
 */

@Route(path = "/app/DeviceAddSucceedActivity")
public class DeviceAddSucceedActivity extends BaseActivity implements View.OnClickListener {
    private Button next_Step;
    /**
     * JSON text of the registered DeviceItem, set by the ARouter injector. It is never parsed
     * here, only forwarded.
     */
    @Autowired(name = "item")
    String item;
    private ImageView title_left;
    private TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_succeed;
    }

    @Override
    public void initView() {
        init();
    }

    private void init() {
        next_Step = findViewById(R.id.next_Step);
        title_left = findViewById(R.id.title_left);
        title = findViewById(R.id.Title);
        title.setText("Add Device");
        next_Step.setOnClickListener(this);
        title_left.setOnClickListener(this);

    }



    @Override
    public void observerUpData(DeviceInfo item) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.next_Step:
                // Navigates without finishing, so going back from the Alexa screen returns here.
                ARouter.getInstance().build("/app/DeviceLinkAlexaActivity").withString("item",item).navigation();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
