/*
 * Displays a fixed information layout with no title bar, closed by its close button; it takes no
 * data and ignores device updates.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

@Route(path = "/app/SensorsAskActivity")
public class SensorsAskActivity extends BaseActivity {


    @BindView(R.id.close)
    ImageView close;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only works before the window's content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_sensors_ask;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }
}
