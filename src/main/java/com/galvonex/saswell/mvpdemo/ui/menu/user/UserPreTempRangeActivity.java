/*
 * Shows a device's user heating or cooling temperature range and opens the editor for either
 * bound. The heat extra picks the range. initShow parses the device JSON, drops the bracket
 * characters from the range's string form, splits it on the comma, and shows the second value as
 * maximum and the first as minimum, each followed by the unit sign. Tapping a bound row routes to
 * UserPreTempRangeAdjustActivity with the mode, the current JSON, which bound was tapped and its
 * displayed text. observerUpData keeps deviceInfo and str current and redraws on the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.util.Log;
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
import com.galvonex.saswell.mvpdemo.observer.ObserverListener;

@Route(path = "/app/UserPreTempRangeActivity")
public class UserPreTempRangeActivity extends BaseActivity implements ObserverListener {

    /***
     * title区域布局
     */
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;

    /***
     * 接受
     */
    @Autowired(name = "str")
    String str;

    /***
     * 制热制冷
     */
    @Autowired(name = "heat")
    String heat;

    /***
     * 设备最高温度
     */
    @BindView(R.id.max_temp_pre)
    TextView maxTempPre;

    @BindView(R.id.max_lin_user)
    LinearLayout maxLinUser;

    /***
     *设备最低温度
     */
    @BindView(R.id.min_temp_pre)
    TextView minTempPre;
    @BindView(R.id.min_lin_user)
    LinearLayout minLinUser;

    /**
     * Latest parsed device state; it is replaced on each observer update, so navigation always
     * passes the newest unit.
     */
    DeviceInfo deviceInfo;

    /**
     * Device id read from the report in initShow.
     */
    String DeviceUid;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_pre_temp_range;
    }

    @Override
    public void initView() {
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    /***
     * 初始化显示
     *
     * @param deviceInfo
     */
    private void initShow(DeviceInfo deviceInfo) {
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        String unit;
        // Any unit other than "C" gets the Fahrenheit sign; UserPreTempRangeAdjustActivity strips
        // the same sign off the temp it receives.
        if (deviceInfo.getState().getReported().getT_temp_unit().equals("C")) {
            unit = "\u2103";
        } else {
            unit = "\u2109";
        }
        /***
         * 制热
         */
        if (heat.equals("heat")) {
            Title.setText("Heating Range");
            // Cuts the first and last character from the range's string form, so a form of "[5,
            // 20]" becomes "5, 20".
            String t_heat_range = String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range()).substring(1, String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range()).length() - 1);
            Log.w("制热温度范围", t_heat_range);
            // Index 1 is the upper bound and index 0 the lower; "5, 20" splits into "5" and " 20",
            // so the maximum text keeps a leading space, which the click handler removes with
            // trim.
            maxTempPre.setText(t_heat_range.split(",")[1] + unit);
            minTempPre.setText(t_heat_range.split(",")[0] + unit);

            /***
             * 制冷
             */
        } else if (heat.equals("cool")) {
            Title.setText("Cooling Range");
            // Same parsing as the heating branch, applied to the cooling range.
            String t_heat_range = String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range()).substring(1, String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range()).length() - 1);
            Log.w("制冷温度范围", t_heat_range);
            maxTempPre.setText(t_heat_range.split(",")[1] + unit);
            minTempPre.setText(t_heat_range.split(",")[0] + unit);
        }
    }


    @OnClick({R.id.title_left, R.id.max_lin_user, R.id.min_lin_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回上一个界面
            case R.id.title_left:
                // The back arrow closes the screen without sending anything.
                finish();
                break;
            /***
             * 最高温度
             */
            case R.id.max_lin_user:
                // temp is the shown text with its unit sign, e.g. "20" plus the sign, and mode is
                // the same heat value this screen received.
                ARouter.getInstance().build("/app/UserPreTempRangeAdjustActivity")
                        .withString("mode", heat)
                        .withString("str", str)
                        .withString("maxOrmin", "max")
                        .withString("temp", maxTempPre.getText().toString().trim())
                        .withString("tempUnit", deviceInfo.getState().getReported().getT_temp_unit())
                        .navigation();
                break;
            /***
             * 最低温度
             */
            case R.id.min_lin_user:
                ARouter.getInstance().build("/app/UserPreTempRangeAdjustActivity")
                        .withString("mode", heat)
                        .withString("str", str)
                        .withString("maxOrmin", "min")
                        .withString("temp", minTempPre.getText().toString().trim())
                        .withString("tempUnit", deviceInfo.getState().getReported().getT_temp_unit())
                        .navigation();
                break;


        }
    }


    /***
     * 接收更新设备状态
     *
     * @param deviceInfo
     */
    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        // Fields are set on the calling thread; widget work is posted through runOnUiThread.
        UserPreTempRangeActivity.this.deviceInfo = deviceInfo;
        // Re-serialised so the next navigation hands the editor the newest JSON.
        str = JSON.toJSONString(deviceInfo);
        UserPreTempRangeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
