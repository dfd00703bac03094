/*
 * Shows a device's system settings: the HVAC mode, the fan mode, and rows for humidifier,
 * dehumidifier and ventilator accessories. initView parses the device JSON in str and passes it to
 * initShow, which fills the labels and switches. It also wires the two switches to
 * SystemPresenter.setHumSW. Tapping the mode or fan row opens ModeSelectActivity, and the
 * ventilator row opens SystemVenActivity, each given the current str. observerUpData keeps str and
 * deviceInfo current and redraws on the UI thread, so screens opened later get the latest JSON.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.contract.menu.system.SystemContract;
import com.galvonex.saswell.mvpdemo.presenter.menu.system.SystemPresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

@Route(path = "/app/SystemActivity")
public class SystemActivity extends BaseMvpActivity<SystemPresenter> implements SystemContract.SystemView {


    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;


    @BindView(R.id.mode_system)
    TextView modeSystem;
    @BindView(R.id.mode_lin)
    LinearLayout modeLin;
    @BindView(R.id.fan_system)
    TextView fanSystem;
    @BindView(R.id.fan_lin)
    LinearLayout fanLin;


    @BindView(R.id.add_hum_lin)
    LinearLayout addHumLin;
    @BindView(R.id.add_dehum_lin)
    LinearLayout addDehumLin;
    @BindView(R.id.add_ven_lin)
    LinearLayout addVenLin;


    @BindView(R.id.add_hum_switch)
    SwitchButtonWX addHumSwitch;
    @BindView(R.id.add_dehum_switch)
    SwitchButtonWX addDehumSwitch;

    @Autowired(name = "str")
    String str;

    /**
     * havc and fan hold the raw reported modes, kept for the clicks that open ModeSelectActivity.
     */
    String havc, fan;
    /**
     * Set once in initView; both switch listeners read it as the target device.
     */
    String DeviceUid;
    DeviceInfo deviceInfo;

    @Override
    public void initView() {
        // The presenter is created and attached before the switch listeners that call it are
        // registered.
        mPresenter = new SystemPresenter();
        mPresenter.attachView(this);

        Title.setText("System");

        Log.e("System str", str);
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        addHumSwitch.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX SwitchButtonWX, boolean isChecked) {
                // The third argument tells the presenter which accessory the same call switches:
                // "hum" here and "dehum" below.
                mPresenter.setHumSW(isChecked, DeviceUid, "hum");
            }
        });

        addDehumSwitch.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX SwitchButtonWX, boolean isChecked) {
                mPresenter.setHumSW(isChecked, DeviceUid, "dehum");
            }
        });


        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        havc = deviceInfo.getState().getReported().getT_hvac_mode();
        fan = deviceInfo.getState().getReported().getT_fan_mode();
        // toUpperCaseFirstOne formats the raw mode for display; the same form is later passed as
        // "havc" and matched against ModeSelectActivity's labels.
        modeSystem.setText(AppUtils.toUpperCaseFirstOne(havc));
        fanSystem.setText(AppUtils.toUpperCaseFirstOne(fan));

        //显示设置特殊的显示
        String hum_str = deviceInfo.getState().getReported().getT_humidifier();
        String dehum_str = deviceInfo.getState().getReported().getT_dehumidifier();
        String ven_str = deviceInfo.getState().getReported().getT_ventilator().getVentilator();
        // "NULL" marks an accessory the device lacks, and its row is hidden.
        if (!hum_str.equals("NULL")) {
            addHumLin.setVisibility(View.VISIBLE);
            // The switch is on only for an exact "ON"; any other value except "NULL" shows the row
            // with the switch off.
            addHumSwitch.setChecked(hum_str.equals("ON"));
        } else {
            addHumLin.setVisibility(View.GONE);
        }
        if (!dehum_str.equals("NULL")) {
            addDehumLin.setVisibility(View.VISIBLE);
            addDehumSwitch.setChecked(dehum_str.equals("ON"));
        } else {
            addDehumLin.setVisibility(View.GONE);
        }
        if (!ven_str.equals("NULL")) {
            // The ventilator row has no switch; it only opens SystemVenActivity.
            addVenLin.setVisibility(View.VISIBLE);
        } else {
            addVenLin.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler through SystemActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.title_left, R.id.mode_lin, R.id.fan_lin, R.id.add_ven_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.mode_lin:
                // The mode and fan rows both pass their current value under the key "havc", which
                // ModeSelectActivity reads into its mode field; function tells it which list to
                // build.
                ARouter.getInstance()
                        .build("/app/ModeSelectActivity")
                        .withString("function", "mode")
                        .withString("havc", AppUtils.toUpperCaseFirstOne(havc))
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.fan_lin:
                ARouter.getInstance()
                        .build("/app/ModeSelectActivity")
                        .withString("function", "fan")
                        .withString("havc", AppUtils.toUpperCaseFirstOne(fan))
                        .withString("str", str)
                        .navigation();

                break;
            // The ventilator screen gets only str and reads everything it shows from that JSON.
            case R.id.add_ven_lin:
                ARouter.getInstance()
                        .build("/app/SystemVenActivity")
                        .withString("str", str)
                        .navigation();
                break;
        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // The fields change at once on the calling thread, and str is re-serialized so the next
        // screen opened gets these values. The views are redrawn on the UI thread, because views
        // may only be touched there.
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
        return R.layout.activity_system;
    }

}
