/*
 * Shows a thermostat's user preferences, read from a device JSON string, and opens a separate
 * editor screen for each one. ARouter fills str, initView parses it into deviceInfo, and initShow
 * writes every label from the reported state. Each row tap forwards str, plus the device uid or a
 * mode flag for some editors, to the matching route. observerUpData replaces deviceInfo and str
 * with a newer report and redraws, so later taps pass the updated JSON.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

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

@Route(path = "/app/UserPreActivity")
public class UserPreActivity extends BaseActivity {

    @Autowired(name = "str")
    String str;

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.temp_unit_pre)
    TextView tempUnitPre;
    @BindView(R.id.temp_lin_user)
    LinearLayout tempLinUser;
    @BindView(R.id.save_pre)
    TextView savePre;
    @BindView(R.id.save_lin_user)
    LinearLayout saveLinUser;
    @BindView(R.id.home_pre)
    TextView homePre;
    @BindView(R.id.home_lin_user)
    LinearLayout homeLinUser;
    @BindView(R.id.heat_pre)
    TextView heatPre;
    @BindView(R.id.heat_lin_user)
    LinearLayout heatLinUser;
    @BindView(R.id.cool_pre)
    TextView coolPre;
    @BindView(R.id.cool_lin_user)
    LinearLayout coolLinUser;
    @BindView(R.id.screen_pre)
    TextView screenPre;
    @BindView(R.id.screen_lin_user)
    LinearLayout screenLinUser;
    @BindView(R.id.hold_pre)
    TextView holdPre;
    @BindView(R.id.hold_lin_user)
    LinearLayout holdLinUser;
    @BindView(R.id.adaptive_pre)
    TextView adaptivePre;
    @BindView(R.id.adaptive_lin_user)
    LinearLayout adaptiveLinUser;

    /**
     * Unit symbol chosen in initShow and appended to both range labels, so it must be set before
     * those labels are drawn.
     */
    String unit;
    DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_pre;
    }

    @Override
    public void initView() {
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        Title.setText("Preferences");
        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        // Only an exact "C" selects Celsius; any other value, such as "F" or "c", shows
        // Fahrenheit.
        if (deviceInfo.getState().getReported().getT_temp_unit().equals("C")) {
            unit = "℃";
        } else {
            unit = "℉";
        }
        tempUnitPre.setText(unit);
        int cool = deviceInfo.getState().getReported().getUser().getT_save().getCool();
        int heat = deviceInfo.getState().getReported().getUser().getT_save().getHeat();
        // For example, cool 76 and heat 68 render as "Cool:76  Heat:68".
        savePre.setText("Cool:" + cool + "  Heat:" + heat);
        int cool1 = deviceInfo.getState().getReported().getUser().getT_home().getCool();
        int heat1 = deviceInfo.getState().getReported().getUser().getT_home().getHeat();
        homePre.setText("Cool:" + cool1 + "  Heat:" + heat1);
        // ranges are rendered as "[min,max]"; strip the brackets and split
        String t_heat_range = String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range());
        t_heat_range = t_heat_range.substring(1, t_heat_range.length() - 1);
        String[] split = t_heat_range.split(",");
        // For a range that prints as "[60,85]" with unit ℉, the brackets are cut to "60,85", the
        // split gives "60" and "85", and the label reads "60℉-85℉".
        heatPre.setText(split[0] + unit + "-" + split[1] + unit);

        String t_cool_range = String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range());
        t_cool_range = t_cool_range.substring(1, t_cool_range.length() - 1);
        String[] split1 = t_cool_range.split(",");
        coolPre.setText(split1[0] + unit + "-" + split1[1] + unit);

        // The timer value is shown as it is, with no unit added.
        screenPre.setText(String.valueOf(deviceInfo.getState().getReported().getUser().getT_screen_timer()));

        String t_hold_action = deviceInfo.getState().getReported().getUser().getT_hold_action();
        // Only "ON" selects the until-changed wording; every other value, including lowercase
        // "on", shows the next-scheduled-activity wording.
        if (t_hold_action.equals("ON")) {
            holdPre.setText("Until you change it");
        } else {
            holdPre.setText("Until the next scheduled activity");
        }

        String t_self_adaptive = deviceInfo.getState().getReported().getUser().getT_self_adaptive();
        // As with hold, only an exact "ON" counts as enabled.
        if (t_self_adaptive.equals("ON")) {
            adaptivePre.setText("Enabled");
        } else {
            adaptivePre.setText("Disabled");
        }


    }

    /**
     * One handler covers eight rows and the back icon; the range editor and the save/home editor
     * each serve two rows, which are told apart by the "heat" or "save" extra.
     */
    @OnClick({R.id.adaptive_lin_user, R.id.cool_lin_user, R.id.heat_lin_user, R.id.hold_lin_user, R.id.home_lin_user, R.id.save_lin_user, R.id.screen_lin_user, R.id.temp_lin_user, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.adaptive_lin_user:
                // The adaptive and hold editors also receive DeviceUid, read from the current
                // deviceInfo; the other editors get only str.
                ARouter.getInstance().build("/app/UserPreAdaptiveActivity")
                        .withString("str", str)
                        .withString("DeviceUid", deviceInfo.getState().getReported().getDeviceUid())
                        .navigation();
                break;
            case R.id.cool_lin_user:
                // "heat" carries "cool" here and "heat" for the heat row, choosing which range the
                // shared editor changes.
                ARouter.getInstance().build("/app/UserPreTempRangeActivity")
                        .withString("heat", "cool")
                        .withString("str", str)
                        .navigation();

                break;
            case R.id.heat_lin_user:
                ARouter.getInstance().build("/app/UserPreTempRangeActivity")
                        .withString("heat", "heat")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.hold_lin_user:
                ARouter.getInstance().build("/app/UserPreHoldActivity")
                        .withString("str", str)
                        .withString("DeviceUid", deviceInfo.getState().getReported().getDeviceUid())
                        .navigation();
                break;
            case R.id.home_lin_user:
                // "save" is "home" here and "save" for the save row, so one editor handles both
                // set-point pairs.
                ARouter.getInstance().build("/app/UserPreSaveorHomeActivity")
                        .withString("save", "home")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.save_lin_user:

                ARouter.getInstance().build("/app/UserPreSaveorHomeActivity")
                        .withString("save", "save")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.screen_lin_user:

                ARouter.getInstance().build("/app/UserPreScreenActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.temp_lin_user:
                ARouter.getInstance().build("/app/UserPreTempActivity")
                        .withString("str", str)
                        .navigation();
                break;
        }
    }


    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // deviceInfo and str are replaced before the redraw so that a row tapped afterwards
        // forwards the new report rather than the one from the intent.
        this.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);
        // The redraw is posted to the UI thread because initShow sets text on views, which Android
        // allows only from that thread; the runnable reads the method's parameter, which holds the
        // same report as the field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });

    }
}
