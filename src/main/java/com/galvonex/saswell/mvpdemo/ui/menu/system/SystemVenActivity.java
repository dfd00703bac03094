/*
 * Shows a device's ventilator settings: its mode and two run times in minutes per hour, read from
 * the device JSON in str. Tapping the mode row opens ModeSelectActivity with function "cool".
 * Tapping either time row opens VentilatorActivity with "ven" set to "run" or "min".
 * observerUpData keeps str current and redraws on the UI thread, so each screen opened gets the
 * latest JSON.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

@Route(path = "/app/SystemVenActivity")
public class SystemVenActivity extends BaseActivity {



    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;

    @BindView(R.id.ven_mode)
    TextView venMode;
    @BindView(R.id.cool_lin)
    LinearLayout coolLin;

    @BindView(R.id.run_tv)
    TextView runTv;
    @BindView(R.id.run_lin)
    LinearLayout runLin;
    @BindView(R.id.min_tv)
    TextView minTv;
    @BindView(R.id.min_lin)
    LinearLayout minLin;

    @Autowired(name = "str")
    String str;


    DeviceInfo deviceInfo;
    /**
     * The raw ventilator mode, passed under "havc" so ModeSelectActivity can preselect Auto or On.
     */
    String ven_mode;

    @Override
    public void initView() {


        Title.setText("Ventilator");

        deviceInfo = JSON.parseObject(str, DeviceInfo.class);

        initShow(deviceInfo);

    }

    /**
     * 初始化设置显示
     */
    private void initShow(DeviceInfo deviceInfo) {

        // Times are trimmed and given a suffix, so a reported " 20" displays as "20min/hr".
        runTv.setText(deviceInfo.getState().getReported().getT_ventilator().getVen_o_min_run().trim() + "min/hr");
        minTv.setText(deviceInfo.getState().getReported().getT_ventilator().getVen_u_min_run().trim() + "min/hr");

        ven_mode = deviceInfo.getState().getReported().getT_ventilator().getVentilator();
        venMode.setText(AppUtils.toUpperCaseFirstOne(ven_mode));
    }


    @OnClick({R.id.title_left, R.id.cool_lin, R.id.run_lin, R.id.min_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.cool_lin:
                ARouter.getInstance()
                        .build("/app/ModeSelectActivity")
                        .withString("function", "cool")
                        .withString("havc", AppUtils.toUpperCaseFirstOne(ven_mode))
                        .withString("str", str)
                        .navigation();
                break;
            // Both time rows open the same screen, and the "ven" extra tells it which value to
            // edit.
            case R.id.run_lin:
                ARouter.getInstance()
                        .build("/app/VentilatorActivity")
                        .withString("ven", "run")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.min_lin:
                ARouter.getInstance()
                        .build("/app/VentilatorActivity")
                        .withString("ven", "min")
                        .withString("str", str)
                        .navigation();
                break;
        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // The fields update on the calling thread, while the views are redrawn only on the UI
        // thread.
        this.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_ventilator;
    }


}
