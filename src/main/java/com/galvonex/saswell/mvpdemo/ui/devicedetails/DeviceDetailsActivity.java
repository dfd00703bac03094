/*
 * Shows one thermostat-style device and lets the user change its mode, fan, energy switches and
 * setpoint. The device arrives as JSON in str and is parsed into deviceInfo. initShow derives the
 * display state from it (unit, cool and heat ranges, setpoint gap, uid) and then fills every view;
 * observerUpData replaces deviceInfo and reruns initShow on the UI thread. Dial moves and +/-
 * clicks only update the shown value and arm a single TimerTask; when that fires, handler builds
 * the value and calls the presenter's setUpTemp. In Celsius the dial works in half-degree steps,
 * so ranges are doubled on the way in and steps are halved on the way out.
 */
package com.galvonex.saswell.mvpdemo.ui.devicedetails;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.android.wiimu.model.DeviceItem;
import com.brioal.swipemenu.interfaces.onSwipeProgressListener;
import com.brioal.swipemenu.view.SwipeMenu;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.devicedetails.DeviceDetailsContract;
import com.galvonex.saswell.mvpdemo.lwa.CodeChallengeGenerator;
import com.galvonex.saswell.mvpdemo.popupwindow.CompatPopupWindow;
import com.galvonex.saswell.mvpdemo.popupwindow.FanPopupWindow;
import com.galvonex.saswell.mvpdemo.popupwindow.ModePopupWindow;
import com.galvonex.saswell.mvpdemo.presenter.devicedetails.DeviceDetailsPresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;
import com.galvonex.saswell.mvpdemo.widget.TempCompassView;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;
import com.evrivia.request.model.AuthCodeBean;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备详情页
 */
@Route(path = "/app/DeviceDetailsActivity")
public class DeviceDetailsActivity extends BaseMvpActivity<DeviceDetailsPresenter> implements DeviceDetailsContract.DeviceDetailsView {
    /**
     * Device JSON passed under the "str" route key. initView parses it, every sub-screen opened
     * from here receives it unchanged, and observerUpData rewrites it from the latest deviceInfo
     * so those screens get current data.
     */
    @Autowired(name = "str")
    String str;
    @BindView(R.id.curTemp_details)
    TextView curTempDetails;
    @BindView(R.id.schedule_Menu)
    TextView scheduleMenu;
    @BindView(R.id.userSet_Menu)
    TextView userSetMenu;
    @BindView(R.id.setTemp_details)
    TextView setTempDetails;
    @BindView(R.id.curTempMode_details)
    ImageView curTempModeDetails;
    /**
     * Bundle key for the set-temperature label text, such as "23.5℃" or "OFF", which is saved and
     * restored across recreation.
     */
    static final String STATE_LEVEL = "strTemp";
    @BindView(R.id.humidity_details)
    TextView humidityDetails;
    @BindView(R.id.volume_Menu)
    TextView volumeMenu;
    @BindView(R.id.vacation_Menu)
    TextView vacationMenu;
    @BindView(R.id.reminders_Menu)
    TextView remindersMenu;
    @BindView(R.id.about_Menu)
    TextView aboutMenu;
    @BindView(R.id.alexa_Menu)
    TextView alexaMenu;
    @BindView(R.id.system_Menu)
    TextView systemMenu;
    @BindView(R.id.sensors_Menu)
    TextView sensorsMenu;
    @BindView(R.id.tptdial_details)
    TempCompassView tptdialDetails;
    @BindView(R.id.vacation_details)
    TextView vacationDetails;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.Title_details)
    TextView TitleDetails;
    @BindView(R.id.alarm_num_details)
    TextView alarmNumDetails;
    @BindView(R.id.alarm_details)
    RelativeLayout alarmDetails;
    @BindView(R.id.left_Menu)
    LinearLayout leftMenu;
    @BindView(R.id.addTemp_details)
    ImageView addTempDetails;
    @BindView(R.id.lowerTemp_details)
    ImageView lowerTempDetails;
    @BindView(R.id.right_details)
    ImageView rightDetails;
    @BindView(R.id.schedule_details)
    LinearLayout scheduleDetails;
    @BindView(R.id.enable_vacation)
    TextView enableVacation;
    @BindView(R.id.left_details)
    ImageView leftDetails;
    @BindView(R.id.main_swipemenu)
    SwipeMenu mainSwipemenu;
    @BindView(R.id.fan_Tv)
    TextView fanTv;
    @BindView(R.id.mode_Tv)
    TextView modeTv;
    @BindView(R.id.fan_details)
    LinearLayout fanDetails;
    @BindView(R.id.mode_details)
    LinearLayout modeDetails;
    @BindView(R.id.fan_Image)
    ImageView fanImg;
    @BindView(R.id.mode_Image)
    ImageView modeImg;
    @BindView(R.id.device_details)
    ConstraintLayout deviceDetails;
    @BindView(R.id.details)
    LinearLayout details;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.menu_details)
    LinearLayout menuDetails;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.switch_bg)
    LinearLayout switchBg;
    @BindView(R.id.switch_details)
    SwitchButtonWX switchDetails;
    @BindView(R.id.switch_details_home)
    SwitchButtonWX switchDetailsHome;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.hscrollview)
    @Nullable
    HorizontalScrollView hscrollview;
    //制冷/制热
    @BindView(R.id.cool_sw_details)
    TextView coolSwDetails;
    @BindView(R.id.heat_sw_details)
    TextView heatSwDetails;
    /**
     * Both popups are built in initView. Their item clicks go straight to the presenter with
     * DeviceUid. showFanEdit/hideFanEdit and showModeEdit/hideModeEdit are the only places that
     * open or close them.
     */
    private FanPopupWindow fanWindow;
    private ModePopupWindow modeWindow;
    //自动模式下默认的制冷模式
    String autoMode = "cool";
    //节能,在家
    String status = "";
    //温度单位
    String t;
    /**
     * Parsed device state that every display and send reads. initView and observerUpData replace
     * it; this class never edits it in place.
     */
    DeviceInfo deviceInfo;
    /**
     * One timer serves both delayed sends: 3 s for the buttons and 2 s for the dial. Whether a new
     * task is scheduled depends on timerTask.
     */
    Timer timer = new Timer();
    //期望温度，就是调节温度后的最终温度值
    String ExpectedTemp = "";
    //调节温度的间隔
    float interval;
    /**
     * Setpoint gap from t_temp_set with ".0" removed, so "2.0" becomes "2". interval holds the
     * same number as a float and is the minimum distance kept between the cool and heat setpoints
     * in AUTO.
     */
    String tcpSpacing;
    /**
     * Non-null while a delayed send is pending. setTempAdjust and setTempFinish schedule only when
     * it is null, and handler clears it when the message arrives, so any number of changes inside
     * the delay collapse into one send. The task reads ExpectedTemp or changeValue only when it
     * runs, so the latest value is the one sent.
     */
    TimerTask timerTask;
    /**
     * Last setpoint text accepted by showSetTemp, used to drop repeated reports of the same value.
     */
    String Temp = "";
    /**
     * Device id taken from the reported state in initShow; every presenter command in this class
     * targets it.
     */
    String DeviceUid;
    //存目前滑动的值
    List<String> changeValue = new ArrayList<>();
    //设备的温度范围，cool模式
    String coolRange;
    //设备的温度范围，heat模式
    String heatRange;
    //设备的模式（如cool，auto等）
    String mode;
    /**
     * Static, so it is shared by every instance of this screen. Slider callbacks arm a send only
     * while it is true. initShow, observerUpData and the cool/heat toggles clear it before
     * repositioning the dial, so those programmatic moves are not sent back to the device. Nothing
     * in this class sets it to true.
     */
    public static boolean sendTemp;
    /**
     * Login-with-Amazon request context tied to this activity. onResume forwards to it so the
     * result of an authorize call reaches the listener registered in deviceAlexaLogin.
     */
    RequestContext mRequestContext = RequestContext.create(this);
    /**
     * Lets only the first authorize success after each onResume send its code to the device.
     */
    boolean isAlexa = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }


    /**
     * Creates the presenter if none exists yet, builds both popups and all listeners, then fills
     * the screen through initShow.
     */
    @Override
    public void initView() {
        if (mPresenter == null) {
            mPresenter = new DeviceDetailsPresenter();
            mPresenter.attachView(this);
        }
        // Parsing here sits outside initShow's try block, so an exception from a malformed str is
        // not caught by that block.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        // "C" maps to "℃"; any other reported unit is treated as Fahrenheit.
        t = deviceInfo.getState().getReported().getT_temp_unit().equals("C") ? "℃" : "℉";
        // Fan popup is sized 200 by 140, and the background is dimmed while it is shown.
        fanWindow = new FanPopupWindow(this, CompatPopupWindow.TYPE_MODE_POPUPWINDOW, 200, 140);
        //显示背景度暗
        fanWindow.setDarkBackground(true);
        //风机window的点击事件
        fanWindow.setOnFanItemClickListener(new FanPopupWindow.OnFanItemClickListener() {
            @Override
            public void onFanAutoClicked() {
                Logger.w("Fan  点击了Auto");
                // DeviceUid is read at click time, so it follows the uid stored by the latest
                // initShow.
                mPresenter.autoFan(DeviceDetailsActivity.this.DeviceUid);
            }

            @Override
            public void onFanOnClicked() {
                Logger.w("Fan  点击了On");
                mPresenter.onFan(DeviceDetailsActivity.this.DeviceUid);
            }
        });
        // Mode popup is 200 wide and wraps its height, because showMode hides the options the
        // device does not offer.
        modeWindow = new ModePopupWindow(this, CompatPopupWindow.TYPE_MODE_POPUPWINDOW, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示背景度暗
        modeWindow.setDarkBackground(true);
        //模式window的点击事件
        modeWindow.setOnModeItemClickListener(new ModePopupWindow.OnModeItemClickListener() {
            @Override
            public void onModeHeatClicked() {
                Logger.w("Mode  点击了Heat");
                mPresenter.heatMode(DeviceDetailsActivity.this.DeviceUid);
            }

            @Override
            public void onModeCoolClicked() {
                Logger.w("Mode  点击了Cool");
                mPresenter.coolMode(DeviceDetailsActivity.this.DeviceUid);
            }

            @Override
            public void onModeAutoClicked() {
                Logger.w("Mode  点击了Auto");
                mPresenter.autoMode(DeviceDetailsActivity.this.DeviceUid);
            }

            @Override
            public void onModeAuxClicked() {
                Logger.w("Mode  点击了Aux");
                mPresenter.auxMode(DeviceDetailsActivity.this.DeviceUid);
            }

            @Override
            public void onModeOffClicked() {
                Logger.w("Mode  点击了Off");
                mPresenter.offMode(DeviceDetailsActivity.this.DeviceUid);
            }
        });
        //表盘的监听
        tptdialDetails.setOnSlideChangedListener(new TempCompassView.OnSlideChangedListener() {
            // The dial reports this case; the screen only shows the enable_off hint and sends
            // nothing.
            @Override
            public void onSlideRunMode() {
                ToastUtils.show(DeviceDetailsActivity.this, AppUtils.getString(R.string.enable_off));
            }
            // The vacation case is the same: a hint and no command.
            @Override
            public void onSlideJudgeVacation() {
                ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.enable_vacation));
            }
            // Fires repeatedly while dragging. currentStep is in dial units, which are half
            // degrees for Celsius: 46.6 rounds to 47 and is shown as 23.5℃.
            @Override
            public void onSlideChanged(float currentStep) {
                Log.w("滑动中", "数值" + currentStep + "----四舍五入的数值" + Math.round(currentStep));
                showTemp(currentStep);
                //记录下每次滑动的值
                changeValue.clear();
                // changeValue keeps exactly one entry, the latest rounded step, which the pending
                // task from setTempFinish reads when it runs.
                changeValue.add(String.valueOf(Math.round(currentStep)));
                // Only the first change while no task is pending arms a send; later changes just
                // refresh the label and changeValue.
                if (sendTemp) {
                    tptdialDetails.setAdd(false);
                    setTempFinish(Math.round(currentStep));
                }
            }

            // On release the final step is shown and, if sending is allowed, a send is armed. If
            // the drag already armed one, timerTask is non-null and no second task is created.
            @Override
            public void onSlideChangedFinish(float finalStep) {
                Log.e("滑动结束", "数值" + finalStep + "----四舍五入的数值" + Math.round(finalStep));
                showTemp(finalStep);
                if (sendTemp) {
                    tptdialDetails.setAdd(false);
                    setTempFinish(Math.round(finalStep));
                }
            }
        });
        // Reparses str into a new DeviceInfo. The listeners below read the deviceInfo field at
        // event time, so they see this object and any later replacement from observerUpData.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);

        // Energy-save switch: sends "ON" or "OFF" for the "save" setting of the current
        // deviceInfo.
        switchDetails.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {
                Log.w("节能", String.valueOf(isChecked));
                if (isChecked == true) {
                    status = "ON";
                } else {
                    status = "OFF";
                }
                mPresenter.setEnableEnergy(deviceInfo, "save", status, DeviceDetailsActivity.this);
            }
        });
        // At-home switch: the same call with the "home" setting.
        switchDetailsHome.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {
                Log.w("在家", String.valueOf(isChecked));
                if (isChecked == true) {
                    status = "ON";
                } else {
                    status = "OFF";
                }
                mPresenter.setEnableEnergy(deviceInfo, "home", status, DeviceDetailsActivity.this);
            }
        });

        // progress runs from 0 (menu closed) to 1 (fully open); values in between leave the dial's
        // touch state as it was.
        mainSwipemenu.setOnMenuShowingListener(new onSwipeProgressListener() {
            @Override
            public void onProgressChange(float progress) {
                //菜单完全打开时禁止表盘触摸，完全关闭时恢复
                if (progress == 1) {
                    tptdialDetails.setTouch(false);
                } else if (progress == 0) {
                    tptdialDetails.setTouch(true);
                }
            }
        });

        // initShow runs last, so the listeners and popups already exist when it sets the switches,
        // popup options and dial.
        initShow(deviceInfo);

    }

    //刷新区间，画面
    private void showTemp(float currentStep) {
        // Formats a dial position for the set-temperature label and copies the label into
        // ExpectedTemp. In OFF the label is "OFF". In AUTO the shown value is held an interval
        // away from the other setpoint's range. In every other mode it is the plain conversion.
        if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_OFF)) {
            setTempDetails.setText("OFF");

        } else if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_AUTO)) {
            // autoMode says which AUTO setpoint the dial edits: "cool" or "heat". It starts as
            // "cool" and is switched by the cool and heat buttons.
            if ("cool".equals(autoMode)) {
                if ("℃".equals(t)) {
                    // The lowest cool value shown is the heat-range minimum plus interval.
                    // Example: a heat minimum of 16 with interval 2 gives 18.0. Step 33 gives 33 /
                    // 2 = 16 in integer arithmetic, which is below 18, so "18.0℃" is shown. Step
                    // 41 gives 20, so 41 / 2f shows "20.5℃".
                    float minTemp = Float.parseFloat(heatRange.split(",")[0]) + interval;
                    if (Math.round(currentStep) / 2 < minTemp) {
                        setTempDetails.setText(minTemp + t);
                    } else {
                        setTempDetails.setText(Math.round(currentStep) / 2f + t);
                    }
                } else {
                    // Fahrenheit steps are whole degrees, so the rounded step is compared directly
                    // with the same floor.
                    if (Math.round(currentStep) < (Float.parseFloat(heatRange.split(",")[0]) + interval)) {
                        setTempDetails.setText((Float.parseFloat(heatRange.split(",")[0]) + interval) + t);
                    } else {
                        setTempDetails.setText(Math.round(currentStep) + t);
                    }
                }

            } else if ("heat".equals(autoMode)) {
                if ("℃".equals(t)) {
                    // The highest heat value shown is the cool-range maximum minus interval. With
                    // a cool maximum of 30 and interval 2, the label is capped at "28.0℃", which
                    // is reached from step 57 (28.5) upwards.
                    if (Math.round(currentStep) / 2f > Float.parseFloat(coolRange.split(",")[1]) - interval) {
                        setTempDetails.setText((Float.parseFloat(coolRange.split(",")[1]) - interval) + t);
                    } else {
                        setTempDetails.setText(Math.round(currentStep) / 2f + t);
                    }
                } else {
                    // The Fahrenheit heat side uses the cool-range minimum minus interval as a
                    // lower bound for the label.
                    if (Math.round(currentStep) < (Float.parseFloat(coolRange.split(",")[0]) - interval)) {
                        setTempDetails.setText((Float.parseFloat(coolRange.split(",")[0]) - interval) + t);
                    } else {
                        setTempDetails.setText(Math.round(currentStep) + t);
                    }
                }

            }
        } else {
            // Outside AUTO the step is converted with no bound applied here.
            if ("℃".equals(t)) {
                setTempDetails.setText(Math.round(currentStep) / 2f + t);
            } else {
                setTempDetails.setText(Math.round(currentStep) + t);
            }
        }
        // ExpectedTemp keeps the unit symbol, or is "OFF"; handler and the AUTO checks strip the
        // symbol before parsing.
        ExpectedTemp = setTempDetails.getText().toString().trim();
    }

    /**
     * Rebuilds every derived field and view from one DeviceInfo. Any exception, such as a missing
     * field or a range that does not parse, is caught and shows a device_is_normal toast. Views
     * already updated before the failure keep their new state.
     */
    private void initShow(DeviceInfo deviceInfo) {
        try {
            // Cleared first so that repositioning the dial below does not arm a send.
            sendTemp = false;
            //温度单位
            t = deviceInfo.getState().getReported().getT_temp_unit().equals("C") ? "℃" : "℉";
            //区间值
            tcpSpacing = deviceInfo.getState().getReported().getT_temp_set().trim().replace(".0", "");
            //转换成float值
            interval = Float.parseFloat(deviceInfo.getState().getReported().getT_temp_set().trim().replace(".0", ""));
            // The fields derived here (t, tcpSpacing, interval, DeviceUid, coolRange, heatRange,
            // mode) are shared by showTemp, setTemp, the click handlers and handler.
            DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
            String coolrage = deviceInfo.getState().getReported().getUser().getT_cool_range() + "";
            // Ranges are read from their string form with the first and last characters dropped,
            // so "[16, 30]" becomes "16, 30". Later code splits on "," and takes element 0 as the
            // minimum and element 1 as the maximum.
            coolRange = coolrage.substring(1, coolrage.length() - 1);
            Log.w("coolRange温度", coolRange);
            String heatrage = deviceInfo.getState().getReported().getUser().getT_heat_range() + "";
            heatRange = heatrage.substring(1, heatrage.length() - 1);
            Log.w("heatRange温度", heatRange);
            // mode is captured once per initShow. setTemp picks its range from it, while other
            // methods read t_hvac_mode from deviceInfo directly.
            mode = deviceInfo.getState().getReported().getT_hvac_mode();
            TitleDetails.setText(deviceInfo.getState().getReported().getT_name());
            Title.setText("Main Menu");
            mainSwipemenu.setMenuOffset(160);
            // The 60 by 60 child-device icon and its margins are given in pixels, as LayoutParams
            // and setMargins take them.
            LinearLayout.LayoutParams image = new LinearLayout.LayoutParams(60, 60);
            image.setMargins(5, 50, 80, 5);
            rightDetails.setLayoutParams(image);
            rightDetails.setBackgroundResource(R.mipmap.child_device);
            //默认进入先显示隐藏vacation
            showOrhideVacation(false);
            // The dial's vacation state starts off on every initShow, matching the hidden vacation
            // button above.
            tptdialDetails.setVacation(false);
            if ("℃".equals(t)) {
                // In Celsius the cool maximum and heat minimum are doubled to dial units, so 30
                // becomes "60" and 16 becomes "32". Both go through Integer.parseInt, so a
                // fractional bound throws and ends in the catch below.
                tptdialDetails.setMode(mode, deviceInfo.getState().getReported().getT_temp_set_cool(), deviceInfo.getState().getReported().getT_temp_set_heat(), autoMode, tcpSpacing, String.valueOf(Integer.parseInt(coolRange.split(",")[1].trim()) * 2), String.valueOf(Integer.parseInt(heatRange.split(",")[0].trim()) * 2));
            } else {
                // Fahrenheit bounds are passed as degrees; the heat minimum is passed without
                // trimming.
                tptdialDetails.setMode(mode, deviceInfo.getState().getReported().getT_temp_set_cool(), deviceInfo.getState().getReported().getT_temp_set_heat(), autoMode, tcpSpacing, coolRange.split(",")[1].trim(), heatRange.split(",")[0]);
            }

            mPresenter.showAlarmNum(deviceInfo);
            showFan();
            showCurTemp();
            mPresenter.showSetTemp(deviceInfo, autoMode);
            // showMode also recolours the dial through the show method for the reported mode.
            showMode();
            showHumidity();
            // Switch states are set after their listeners were attached in initView.
            showEnergyAndHome(deviceInfo);
            mPresenter.showVacation(deviceInfo);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, AppUtils.getString(R.string.device_is_normal), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.fan_details, R.id.left_details, R.id.menu_details, R.id.enable_vacation, R.id.right_details, R.id.title_left, R.id.addTemp_details, R.id.mode_details,
            R.id.lowerTemp_details, R.id.cool_sw_details, R.id.heat_sw_details, R.id.schedule_details, R.id.about_Menu, R.id.alarm_details, R.id.reminders_Menu,
            R.id.vacation_Menu, R.id.system_Menu, R.id.sensors_Menu, R.id.schedule_Menu, R.id.userSet_Menu, R.id.volume_Menu,R.id.alexa_Menu, R.id.vacation_details})
    public void onViewClicked(View view) {
        // Routes every bound click. Sub-screen entries pass str on under "str", and the
        // temperature buttons go through the presenter.
        switch (view.getId()) {
            case R.id.alexa_Menu:
                toAlexa();
                break;
            case R.id.fan_details:
                mPresenter.fanClicked();
                break;
            case R.id.left_details:
                // The back arrow closes the side menu first and finishes the activity only when
                // the menu is already closed, as onBackPressed does.
                if (mainSwipemenu.isMenuShowing()) {
                    mainSwipemenu.hideMenu();
                } else {
                    finish();
                }
                break;
            case R.id.menu_details:
                mainSwipemenu.showMenu();
                break;
            case R.id.enable_vacation:
                // Turns vacation off for this device.
                mPresenter.showOrhideVacation(deviceInfo.getState().getReported().getDeviceUid(), "OFF");
                break;
            case R.id.right_details:
                ARouter.getInstance().build("/app/DeviceChildActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.title_left:
                mainSwipemenu.hideMenu();
                break;
            case R.id.addTemp_details:
                //如果是自动模式，并且调节的是制热的时候，就不能超过制冷的最高温度
                if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_AUTO) & autoMode.equals("heat")) {
                    // In AUTO while the heat setpoint is being edited, a raise that would bring
                    // the label plus the gap to or above the cool-range maximum is ignored.
                    // Example: label 28, gap 2, cool maximum 30 gives 28 + 2 = 30 ≥ 30, so nothing
                    // is sent. The single & evaluates both conditions.
                    if ((Float.parseFloat(setTempDetails.getText().toString().trim().replace(t, "")) + Float.parseFloat(deviceInfo.getState().getReported().getT_temp_set().trim().replace(".0", ""))) >= Float.parseFloat(coolRange.split(",")[1])) {
                        return;
                    }
                }
                // The shown value without its unit is passed with "max" for a raise; the lower
                // button passes "min".
                mPresenter.setTempAdjust(deviceInfo, "max", autoMode, setTempDetails.getText().toString().trim().replace(t, ""));
                Log.w("点击了增加温度按钮", setTempDetails.getText().toString().trim());
                break;
            case R.id.lowerTemp_details:
                //如果是自动模式，并且调节的是制冷的时候，就不能低于制热的最低温度
                if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_AUTO) & autoMode.equals("cool")) {
                    // Mirror rule for lowering the cool setpoint in AUTO: label 18, gap 2 and heat
                    // minimum 16 give 18 − 2 = 16 ≤ 16, so the click is ignored.
                    if ((Float.parseFloat(setTempDetails.getText().toString().trim().replace(t, "")) - Float.parseFloat(deviceInfo.getState().getReported().getT_temp_set().trim().replace(".0", ""))) <= Float.parseFloat(heatRange.split(",")[0])) {
                        return;
                    }
                }
                mPresenter.setTempAdjust(deviceInfo, "min", autoMode, setTempDetails.getText().toString().trim().replace(t, ""));
                Log.w("点击了减少温度按钮", setTempDetails.getText().toString().trim());
                break;
            case R.id.mode_details:
                mPresenter.modeClicked();
                break;
            // Switches the AUTO editing side to cool. sendTemp is cleared so the dial reset is not
            // sent, the dial is reconfigured, and the label, dial position and colours change to
            // the reported cool setpoint.
            case R.id.cool_sw_details:
                switchBg.setBackgroundResource(R.mipmap.cool_sw);
                autoMode = "cool";
                sendTemp = false;
                tptdialDetails.setAdd(true);
                if ("℃".equals(t)) {
                    tptdialDetails.setMode(mode, deviceInfo.getState().getReported().getT_temp_set_cool(), deviceInfo.getState().getReported().getT_temp_set_heat(), autoMode, tcpSpacing, String.valueOf(Integer.parseInt(coolRange.split(",")[1].trim()) * 2), String.valueOf(Integer.parseInt(heatRange.split(",")[0].trim()) * 2));
                } else {
                    tptdialDetails.setMode(mode, deviceInfo.getState().getReported().getT_temp_set_cool(), deviceInfo.getState().getReported().getT_temp_set_heat(), autoMode, tcpSpacing, coolRange.split(",")[1].trim(), heatRange.split(",")[0]);
                }
                setTempDetails.setText(deviceInfo.getState().getReported().getT_temp_set_cool() + t);
                setTemp(Float.parseFloat(deviceInfo.getState().getReported().getT_temp_set_cool()));
                showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
                break;
            // The same steps for the heat side, using the reported heat setpoint.
            case R.id.heat_sw_details:
                switchBg.setBackgroundResource(R.mipmap.heat_sw);
                autoMode = "heat";
                sendTemp = false;
                tptdialDetails.setAdd(true);
                if ("℃".equals(t)) {
                    tptdialDetails.setMode(mode, deviceInfo.getState().getReported().getT_temp_set_cool(), deviceInfo.getState().getReported().getT_temp_set_heat(), autoMode, tcpSpacing, String.valueOf(Integer.parseInt(coolRange.split(",")[1].trim()) * 2), String.valueOf(Integer.parseInt(heatRange.split(",")[0].trim()) * 2));
                } else {
                    tptdialDetails.setMode(mode, deviceInfo.getState().getReported().getT_temp_set_cool(), deviceInfo.getState().getReported().getT_temp_set_heat(), autoMode, tcpSpacing, coolRange.split(",")[1].trim(), heatRange.split(",")[0]);
                }
                setTempDetails.setText(deviceInfo.getState().getReported().getT_temp_set_heat() + t);
                setTemp(Float.parseFloat(deviceInfo.getState().getReported().getT_temp_set_heat()));
                showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
                break;
            // The schedule tile and the schedule_Menu entry below open the same screen with the
            // same data.
            case R.id.schedule_details:
                ARouter.getInstance().build("/app/ScheduleActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.schedule_Menu:
                ARouter.getInstance().build("/app/ScheduleActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.userSet_Menu:
                ARouter.getInstance().build("/app/UserActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.vacation_Menu:
                ARouter.getInstance().build("/app/VacationActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.volume_Menu:
                ARouter.getInstance().build("/app/VolumeActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.reminders_Menu:
                ARouter.getInstance().build("/app/RemindersActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.about_Menu:
                ARouter.getInstance().build("/app/AboutActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.system_Menu:
                ARouter.getInstance().build("/app/SystemActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.sensors_Menu:
                ARouter.getInstance().build("/app/SensorsActivity")
                        .withString("str", str)
                        .navigation();
                break;
            // The alarm badge opens the reminders screen, as the reminders menu entry does.
            case R.id.alarm_details:
                ARouter.getInstance().build("/app/RemindersActivity")
                        .withString("str", str)
                        .navigation();
                break;
        }
    }

    /**
     * Proceeds only when isClickAllowed returns true; otherwise it shows two_s. The device must be in
     * ApiConstants.deviceItemsList, matched by uuid, and every matching item sends its own login
     * query.
     */
    private void toAlexa() {
        if (ClickTimeUtils.isClickAllowed()){
            String DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
            // An empty device list leads to a hint to join the same Wi-Fi, and nothing is
            // requested.
            if (ApiConstants.deviceItemsList.isEmpty()) {
                //弹出提示,用局域网连接路由器端的wifi
                ToastUtils.show(this,AppUtils.getString(R.string.same_wifi));
                return;
            }
            for (DeviceItem deviceItem : ApiConstants.deviceItemsList) {
                if (deviceItem.getDevStatus().getUuid().equals(DeviceUid)) {
                    // Serialized before the request so the callback can pass this device to
                    // UserAlexaActivity.
                    String deviceitem = JSON.toJSONString(deviceItem);
                    ZentaliaRequestAction.Companion.getInstance().isAlexaLogin(deviceItem, new IOkHttpRequestCallback() {
                        @Override
                        public void onSuccess(OkHttpResponseItem item) {
                            Log.e("onSuccess", item.toString());
                            // The device answers with a plain-text body. "0" shows the logging-in
                            // dialog and starts the Amazon login with the "AlphaT" product id. "1"
                            // opens UserAlexaActivity with the device and this screen's str. Any
                            // other body is only logged.
                            String str = new String(item.bytes);
                            Log.e("数据1", str);
                            if ("0".equals(str)) {
                                //弹出正在登录亚马逊
                                show89Loading(AppUtils.getString(R.string.logging_in));
                                //调起亚马逊登录流程
                                deviceAlexaLogin(deviceItem, "AlphaT");
                            } else if ("1".equals(str)) {
                                //跳转界面并切换alexa状态
                                ARouter.getInstance().build("/app/UserAlexaActivity")
                                        .withString("deviceitem", deviceitem)
                                        .withString("str", DeviceDetailsActivity.this.str)
                                        .navigation();
                            }
                        }

                        // Failures are only logged; the user sees no message.
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("onFailure", e.toString());
                        }
                    });
                }
            }
        }else {
            ToastUtils.show(this,AppUtils.getString(R.string.two_s));
        }
    }

    /**
     * Runs a proof-key authorization-code login. A code verifier is taken from the generator, and
     * its S256 challenge goes into the request. On success, the returned code, redirect URI and
     * client id are sent to the device with setAuthCode, together with that same verifier. The
     * listener is registered on mRequestContext before authorize is called.
     */
    public void deviceAlexaLogin(DeviceItem deviceItem, String productID) {
        //获取AuthCode
        CodeChallengeGenerator generator = CodeChallengeGenerator.getInstance();
        // Final so the listener can send the same verifier that produced the challenge.
        final String codeVerifier = generator.getCodeVerifier();
        Log.e("codeVerifier", "亚马逊" + codeVerifier);


        mRequestContext.registerListener(new AuthorizeListener() {
            @Override
            public void onSuccess(final AuthorizeResult authorizeResult /* contains the result of a successful authorization request. */) {
                Log.e("登录成功", "亚马逊1111");
                // isAlexa is cleared before any work, so a second success delivered before the
                // next onResume is ignored.
                if(isAlexa){
                    isAlexa = false;
                    String authCode = authorizeResult.getAuthorizationCode();
                    Log.e("deviceAlexaSuccess", authCode);
                    // Without a code, nothing is sent to the device.
                    if (TextUtils.isEmpty(authCode)) {
                        ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.no_get_code));
                        return;
                    }
                    // Carries the code, the redirect URI and client id from the result, and the
                    // verifier to the device.
                    AuthCodeBean authCodeBean = new AuthCodeBean();
                    authCodeBean.setAuthCode(authCode);
                    authCodeBean.setRedirectUri(authorizeResult.getRedirectURI());
                    authCodeBean.setClientId(authorizeResult.getClientId());
                    authCodeBean.setCodeVerifier(codeVerifier);
                    ZentaliaRequestAction.Companion.getInstance().setAuthCode(deviceItem,authCodeBean, new IOkHttpRequestCallback() {
                        @Override
                        public void onSuccess(OkHttpResponseItem item) {
                            // A null response is handled as a failure, which hides the loading
                            // dialog and shows alexa_failed.
                            if (item == null) {
                                onFailure(new Exception("setAuthCode response == null"));
                                return;
                            }
                            hide89Loading();
                            String zentaliaState = new String(item.bytes);
                            Log.e("UserActivity", "set auth code success. " + zentaliaState);
                            // Linking counts as done only when the device replies exactly "OK";
                            // any other reply shows alexa_failed.
                            if (TextUtils.equals(zentaliaState, "OK")){
                                Log.e("setAuthCode ","OK");
                                //auth Success，跳转页面
                                ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.alexa_success));
                                String deviceitem = JSON.toJSONString(deviceItem);
                                //跳转界面并切换alexa状态
                                ARouter.getInstance().build("/app/UserAlexaActivity")
                                        .withString("deviceitem", deviceitem)
                                        .withString("str", str)
                                        .navigation();

                            }else{
                                Log.e("setAuthCode: ","Failed");
                                ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.alexa_failed));
                            }
                        }
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("UserActivity", "set auth code failed.", e);
                            hide89Loading();
                            ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.alexa_failed));
                        }
                    });
                }
            }

            // Errors and cancellations both hide the loading dialog and show the same alexa_failed
            // message.
            @Override
            public void onError(final AuthError authError /* contains the result of an errored authorization request. */) {
                Log.e("登录失败", "亚马逊1111");
                hide89Loading();
                ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.alexa_failed));
            }

            @Override
            public void onCancel(final AuthCancellation authCancellation /* contains the result of the cancellation. */) {
                Log.e("取消登录", "亚马逊1111");
                hide89Loading();
                ToastUtils.show(DeviceDetailsActivity.this,AppUtils.getString(R.string.alexa_failed));
            }
        });
        // The device uuid becomes deviceSerialNumber in the alexa:all scope data.
        String uuid = deviceItem.getDevStatus().getUuid();
        Log.e("亚马逊", "亚马逊Uid" + uuid);
        AuthorizeRequest request = getLoginRequest(productID,uuid, generator, codeVerifier);
        Log.e("亚马逊", "AuthorizeRequest" + request);
        // request is null when the challenge could not be built; authorize is then skipped.
        if (request != null) {
            Log.e("亚马逊", "亚马逊request不为空");
            AuthorizationManager.authorize(request);
        }
    }

    /**
     * Builds the request with two scopes: alexa:all carrying the product data, and
     * alexa:voice_service:pre_auth. It asks for an authorization code and attaches the S256
     * challenge of codeVerifier. Returns null when hashing or encoding the challenge throws.
     */
    private AuthorizeRequest getLoginRequest(final String productID ,final String uuid, final CodeChallengeGenerator generator, final String codeVerifier) {
        try {
            return new AuthorizeRequest.Builder(mRequestContext)
                    .addScopes(getScope(productID, uuid))
                    .addScopes(ScopeFactory.scopeNamed("alexa:voice_service:pre_auth"))
                    .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                    .withProofKeyParameters(generator.generateCodeChallenge(codeVerifier, "S256"), "S256")
                    .build();
        } catch (NoSuchAlgorithmException e) {
            Log.e("UserActivity", "Invalid code challenge method." , e);
        } catch (UnsupportedEncodingException e) {
            Log.e("UserActivity", "Url encoding error. " , e);
        }

        return null;
    }

    /**
     * Scope data has the shape {"productID": productID, "productInstanceAttributes":
     * {"deviceSerialNumber": uuid}}; null is returned if the JSON cannot be built.
     */
    private Scope getScope(String productID, String uuid) {
        JSONObject scopeData = new JSONObject();
        JSONObject productInstanceAttributes = new JSONObject();
        try {
            productInstanceAttributes.put("deviceSerialNumber", uuid);

            scopeData.put("productInstanceAttributes", productInstanceAttributes);
            scopeData.put("productID", productID);

            ScopeFactory.scopeNamed("alexa:voice_service:pre_auth");
            return ScopeFactory.scopeNamed("alexa:all", scopeData);
        } catch (JSONException e) {
            Log.e("UserActivity", "Error during scope data JSON object creation" , e);
        }
        return null;
    }


    //验证是否为度假
    private boolean isHoliDayAndAuto() {
        // Returns false and shows enable_vacation when the reported t_mode is "HOLIDAY"; any other
        // mode returns true. setTempAdjust uses it to skip sending while on vacation.
        String mode = deviceInfo.getState().getReported().getT_mode().trim();
        if (mode.equals("HOLIDAY")) {
            ToastUtils.show(this, AppUtils.getString(R.string.enable_vacation));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showCurTemp() {
        Log.e("当前温度", deviceInfo.getState().getReported().getT_temp() + t);
        curTempDetails.setText(deviceInfo.getState().getReported().getT_temp() + t);
    }

    /**
     * Shows a setpoint supplied by the presenter. "OFF" greys the label, mode icon and thumb; any
     * other value must parse as a float.
     */
    @Override
    public void showSetTemp(String temp) {
        if (temp.equals("OFF")) {
            setTempDetails.setText("OFF");
            curTempModeDetails.setBackgroundResource(R.mipmap.off);
            tptdialDetails.setThumbShadowColor(Color.parseColor("#bebebe"));
        } else {
            // The first value is stored. A repeat of the stored value is dropped unless
            // ApiConstants.isTemp is set, and that flag is cleared as it is used, so it lets one
            // repeat through. Example: "24" then "24" again is ignored; with isTemp set, the
            // second one is shown and isTemp becomes false.
            if (Temp.equals("")) {
                Temp = temp;
            } else if (Temp.equals(temp)) {
                if (ApiConstants.isTemp) {
                    ApiConstants.isTemp = false;
                } else {
                    return;
                }
            } else {
                Temp = temp;
            }
            setTempDetails.setText(temp + t);
            // The dial moves to the new value and the thumb returns to its active colour.
            setTemp(Float.parseFloat(temp));
            tptdialDetails.setThumbShadowColor(Color.parseColor("#D81B60"));
        }
    }

    //设置模式和温度（设温度的时候，先进行模式判断，从而来判断设置什么温度。区分开，模式的变化和温度设定时刻）
    private void setTemp(float temp) {
        // Sets the dial's range and position for a setpoint given in degrees. The range comes from
        // mode, or from autoMode in AUTO, and the mode icon is set along the way. In Celsius all
        // values are doubled to half-degree dial units.
        float minTemp = 0, maxTemp = 0;
        float temp_curStep = 0;
        int tempStep;
        //刻度数减去1
        tempStep = tptdialDetails.getMarkCount() - 1;
        Log.e("刻度总数量", tempStep + "---");
        // HAVC_AUX shares the heat range and icon.
        if (ApiConstants.HAVC_COOL.equals(mode)) {
            minTemp = Float.valueOf(coolRange.split(",")[0].trim());
            maxTemp = Float.valueOf(coolRange.split(",")[1].trim());
            curTempModeDetails.setBackgroundResource(R.mipmap.cool_details);
        } else if (ApiConstants.HAVC_HEAT.equals(mode) || ApiConstants.HAVC_AUX.equals(mode)) {
            minTemp = Float.valueOf(heatRange.split(",")[0].trim());
            maxTemp = Float.valueOf(heatRange.split(",")[1].trim());
            curTempModeDetails.setBackgroundResource(R.mipmap.heat_details);
        } else if (ApiConstants.HAVC_AUTO.equals(mode)) {
            if ("cool".equals(autoMode)) {
                minTemp = Float.valueOf(coolRange.split(",")[0].trim());
                maxTemp = Float.valueOf(coolRange.split(",")[1].trim());
                curTempModeDetails.setBackgroundResource(R.mipmap.cool_details);
            } else if ("heat".equals(autoMode)) {
                minTemp = Float.valueOf(heatRange.split(",")[0].trim());
                maxTemp = Float.valueOf(heatRange.split(",")[1].trim());
                curTempModeDetails.setBackgroundResource(R.mipmap.heat_details);
            }
        }

        if ("℃".equals(t)) {
            //传递的数据扩大两倍
            minTemp = minTemp * 2;
            maxTemp = maxTemp * 2;
            tptdialDetails.setDialValue(minTemp, maxTemp);
            // Example: a cool range of 16 to 30 ℃, setpoint 23 and a dial with 101 marks. That
            // gives tempStep 100, min 32, max 60 and value 46, so the position is (46 − 32) / (60
            // − 32) × 100 = 50.
            temp_curStep = getFloatCount(minTemp, maxTemp, temp * 2, tempStep);
        } else {
            tptdialDetails.setDialValue(minTemp, maxTemp);
            temp_curStep = getFloatCount(minTemp, maxTemp, temp, tempStep);
        }
        Log.w("罗盘的下标", String.valueOf(temp_curStep));
        tptdialDetails.setCurPosition(temp_curStep);

    }

    /**
     * Maps curValue linearly from [minValue, maxValue] onto [0, maxStep]: minValue gives 0 and
     * maxValue gives maxStep. The result is neither rounded nor clamped.
     */
    private float getFloatCount(float minValue, float maxValue, float curValue, int maxStep) {
        float count = (curValue - minValue) / (maxValue - minValue) * maxStep;
        Log.w("罗盘getIntCount", String.valueOf(count));
        return count;
    }


    @Override
    public void showHumidity() {
        Log.e("当前湿度", "Humidity:" + String.valueOf(deviceInfo.getState().getReported().getT_humidity()) + "%RH");
        humidityDetails.setText("Humidity:" + String.valueOf(deviceInfo.getState().getReported().getT_humidity()) + "%RH");
    }

    @Override
    public void showVacation(String vacation) {
        vacationDetails.setText(vacation);
    }


    @Override
    public void showOrhideVacation(boolean isShow) {
        //只有当前的模式不是OFF时才显示
        if (!deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_OFF)) {
            Log.e("showOrhideVacation", String.valueOf(isShow));
            // The vacation button and the dial's vacation state change together; in OFF the call
            // leaves both as they were.
            enableVacation.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tptdialDetails.setVacation(isShow);
        }
    }

    /**
     * 根据Reported的t_hvac_mode展示模式,如On,Cool等
     */
    private void showMode() {
        // Popup options come from substrings of t_mode_isAuto. A value containing "COOL" and
        // "HEAT" but not "AUTO" or "AUX" offers only Cool and Heat. The selected mode then follows
        // t_hvac_mode, and a mode matching none of the five leaves the mode views unchanged.
        String mode = deviceInfo.getState().getReported().getT_mode_isAuto();
        if (mode.contains("COOL")) {
            modeWindow.setCoolVisible(true);
        } else {
            modeWindow.setCoolVisible(false);
        }
        if (mode.contains("HEAT")) {
            modeWindow.setHeatVisible(true);
        } else {
            modeWindow.setHeatVisible(false);
        }
        if (mode.contains("AUTO")) {
            modeWindow.setAutoVisible(true);
        } else {
            modeWindow.setAutoVisible(false);
        }
        if (mode.contains("AUX")) {
            modeWindow.setAuxVisible(true);
        } else {
            modeWindow.setAuxVisible(false);
        }
        String H_mode = deviceInfo.getState().getReported().getT_hvac_mode();
        Log.w("系统模式", H_mode);
        if (H_mode.equals(ApiConstants.HAVC_HEAT)) {
            showModeHeat();
        } else if (H_mode.equals(ApiConstants.HAVC_COOL)) {
            showModeCool();
        } else if (H_mode.equals(ApiConstants.HAVC_AUTO)) {
            showModeAuto();
        } else if (H_mode.equals(ApiConstants.HAVC_AUX)) {
            showModeAux();
        } else if (H_mode.equals(ApiConstants.HAVC_OFF)) {
            showModeOff();
        }
    }

    /**
     * Only "AUTO" and "ON" update the fan views; any other reported fan mode leaves them as they
     * were.
     */
    private void showFan() {
        String fan = deviceInfo.getState().getReported().getT_fan_mode();
        Log.w("风机模式", fan);
        if ("AUTO".equals(fan)) {
            showFanAuto();
        } else if ("ON".equals(fan)) {
            showFanOn();
        }
    }

    /**
     * 根据系统模式显示后面的背景色
     *
     * @param mode
     */
    public void showTempCompass(String mode) {
        // In AUTO the gradient follows autoMode, so the cool/heat toggles set autoMode before
        // calling this. Cool, heat (shared with aux) and off each have their own pair of colours.
        if (ApiConstants.HAVC_COOL.equals(mode)) {
            tptdialDetails.setTickMarkStartColor(Color.parseColor("#177ef7"));
            tptdialDetails.setTickMarkEndColor(Color.parseColor("#12facc"));
        } else if (ApiConstants.HAVC_HEAT.equals(mode) || ApiConstants.HAVC_AUX.equals(mode)) {
            tptdialDetails.setTickMarkStartColor(Color.parseColor("#ef5658"));
            tptdialDetails.setTickMarkEndColor(Color.parseColor("#f4b74e"));
        } else if (ApiConstants.HAVC_AUTO.equals(mode)) {
            if ("cool".equals(autoMode)) {
                tptdialDetails.setTickMarkStartColor(Color.parseColor("#177ef7"));
                tptdialDetails.setTickMarkEndColor(Color.parseColor("#12facc"));
            } else if ("heat".equals(autoMode)) {
                tptdialDetails.setTickMarkStartColor(Color.parseColor("#ef5658"));
                tptdialDetails.setTickMarkEndColor(Color.parseColor("#f4b74e"));
            }
        } else if (ApiConstants.HAVC_OFF.equals(mode)) {
            tptdialDetails.setTickMarkStartColor(Color.parseColor("#bebebe"));
            tptdialDetails.setTickMarkEndColor(Color.parseColor("#d3d3d3"));
        }
    }

    @Override
    public void showModeEdit() {
        // Popups drop below their anchors with an x offset of the anchor's x minus 40 px for mode,
        // and minus 250 px for fan in showFanEdit.
        modeWindow.showAsDropDown(modeDetails, (int) modeDetails.getX() - 40, 0);
    }

    @Override
    public void hideModeEdit() {
        modeWindow.dismiss();
    }

    @Override
    public boolean modeEditIsVisiable() {
        return modeWindow.isShowing();
    }

    @Override
    public void showModeHeat() {
        modeWindow.showModeHeat();
        modeImg.setImageResource(R.mipmap.heat_mode);
        switchBg.setVisibility(View.INVISIBLE);
        showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
        modeTv.setText("Heat");
    }

    @Override
    public void showModeCool() {
        modeWindow.showModeCool();
        modeImg.setImageResource(R.mipmap.cool_mode);
        switchBg.setVisibility(View.INVISIBLE);
        showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
        modeTv.setText("Cool");
    }

    @Override
    public void showModeAuto() {
        modeWindow.showModeAuto();
        modeImg.setImageResource(R.mipmap.auto_mode);
        // Only AUTO shows the cool/heat toggle; the other mode views hide it.
        switchBg.setVisibility(View.VISIBLE);
        showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
        modeTv.setText("Auto");
    }

    @Override
    public void showModeAux() {
        modeWindow.showModeAux();
        modeImg.setImageResource(R.mipmap.aux_mode);
        switchBg.setVisibility(View.INVISIBLE);
        showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
        modeTv.setText("Aux");
    }

    @Override
    public void showModeOff() {
        modeWindow.showModeOff();
        modeImg.setImageResource(R.mipmap.off_mode);
        switchBg.setVisibility(View.INVISIBLE);
        Log.e("showModeOff", Thread.currentThread().getName());
        showTempCompass(deviceInfo.getState().getReported().getT_hvac_mode());
        modeTv.setText("Off");
    }

    @Override
    public void showFanEdit() {
        fanWindow.showAsDropDown(fanDetails, (int) fanDetails.getX() - 250, 0);
    }

    @Override
    public void hideFanEdit() {
        fanWindow.dismiss();
    }

    @Override
    public boolean fanEditIsVisiable() {
        return fanWindow.isShowing();
    }

    @Override
    public void showFanAuto() {
        fanWindow.showFanAuto();
        fanImg.setImageResource(R.mipmap.auto_fan);
        fanTv.setText("Auto");
    }

    @Override
    public void showFanOn() {
        fanWindow.showFanOn();
        fanImg.setImageResource(R.mipmap.on_fan);
        fanTv.setText("On");
    }

    @Override
    public void showAlarmNum(int alarm_num) {
        // The badge is hidden for zero or negative counts.
        if (alarm_num > 0) {
            alarmNumDetails.setVisibility(View.VISIBLE);
            alarmNumDetails.setText(String.valueOf(alarm_num));
        } else {
            alarmNumDetails.setVisibility(View.GONE);
        }
    }


    /**
     * Sets both switches from the reported save and home statuses; only an exact "ON" counts as
     * checked.
     */
    private void showEnergyAndHome(DeviceInfo deviceInfo) {
        Log.e("节能", deviceInfo.getState().getReported().getUser().getT_save().getStatus());
        Log.e("在家", deviceInfo.getState().getReported().getUser().getT_home().getStatus());
        switchDetails.setChecked(deviceInfo.getState().getReported().getUser().getT_save().getStatus().equals("ON"));
        switchDetailsHome.setChecked(deviceInfo.getState().getReported().getUser().getT_home().getStatus().equals("ON"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves the label with its unit so it can be restored.
        outState.putString(STATE_LEVEL, setTempDetails.getText().toString().trim());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        setTempDetails.setText(savedInstanceState.getString(STATE_LEVEL));
        // A label equal to ApiConstants.HAVC_OFF is not moved onto the dial. Otherwise t must
        // already hold the unit so it can be stripped before parsing; "23.5℃" gives 23.5.
        if(!savedInstanceState.getString(STATE_LEVEL).equals(ApiConstants.HAVC_OFF)) {
            setTemp(Float.parseFloat(savedInstanceState.getString(STATE_LEVEL).replace(t, "")));
        }
    }

    @Override
    public void setTempAdjust(float s) {
        // Shows the value from the presenter and arms a send after 3 s. Fahrenheit drops ".0", so
        // 72.0 gives "72℉"; Celsius keeps it, as in "23.0℃".
        if (t.equals("℉")) {
            setTempDetails.setText((s + t).replace(".0",""));
        } else {
            setTempDetails.setText(s + t);
        }
        ExpectedTemp = setTempDetails.getText().toString().trim();
        //判断是否为holiday
        if (!isHoliDayAndAuto()) {
            return;
        }
        // In HOLIDAY mode the label changes but nothing is sent. Only one task is armed at a time;
        // later clicks within the 3 s only update ExpectedTemp, which the task reads when it
        // fires.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = ExpectedTemp;
                    handler.sendMessage(msg);
                }
            };
            // 3000 ms for button clicks; the dial uses 2000 ms in setTempFinish.
            timer.schedule(timerTask, 3000);
        }
    }

    /**
     * Arms a send of the latest dial step after 2 s. setTemp is only logged; the task reads
     * changeValue, so the step at firing time is sent.
     */
    public void setTempFinish(float setTemp) {
        Log.w("传入的温度值", String.valueOf(setTemp));
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 2;
                    // Type 2 carries a raw dial step such as "47", while type 1 from setTempAdjust
                    // carries label text such as "23.5℃".
                    msg.obj = changeValue.get(changeValue.size() - 1);
                    handler.sendMessage(msg);
                }
            };
            timer.schedule(timerTask, 2000);
        }
    }

    //handler接收返回消息,判断消息类型，更新对应的温度
    Handler handler = new Handler() {
        // The handler is created with the no-argument constructor while the activity is
        // constructed, so messages run on that thread's looper, where the views can be read and
        // updated.
        @Override
        public void handleMessage(Message msg) {
            // Type 1 yields degrees, and type 2 yields dial steps, which are half degrees in
            // Celsius.
            float currValue = Float.parseFloat(((String) msg.obj).replace(t, ""));
            Log.e("temp auto", currValue + "");
            // Cleared first so the next change can arm a new task.
            timerTask = null;
            if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_OFF)) {
                return;
            } else {
                // AUTO sends "cool-heat" as one string and keeps the two setpoints at least
                // interval apart, moving the other setpoint when the edited one gets too close.
                if (deviceInfo.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_AUTO)) {
                    if (autoMode.equals("cool")) {
                        float minTemp;
                        String tcpValue;
                        if ("℃".equals(t)) {
                            // In half-degree units, as the slider's currValue: a heat setpoint of
                            // 20.5 becomes 41, and a button's degrees are doubled.
                            minTemp = (int) (Double.parseDouble(deviceInfo.getState().getReported().getT_temp_set_heat().trim().replace(".0", "")) * 2);
                            if (msg.what == 1) {
                                currValue = currValue * 2;
                            }
                            // Celsius example: a reported heat of 20.5 gives 41, and a button
                            // value of 22 becomes 44. With interval 2, 44 − 41 = 3 < 4, so the
                            // heat side is pushed down and "22.0-20.0" is sent.
                            if ((currValue - minTemp) < interval * 2) {
                                // The values sent come from ExpectedTemp, the label, so the
                                // bounded value showTemp displayed is what reaches the device.
                                tcpValue = ExpectedTemp.replace(t, "") + "-" + (Float.parseFloat(ExpectedTemp.replace(t, "")) - interval);
                                Log.e("调节制冷时间间隔值不足，手动减少制热温度", tcpValue);
                            } else {
                                tcpValue = ExpectedTemp.replace(t, "") + "-" + deviceInfo.getState().getReported().getT_temp_set_heat();
                                Log.e("调节制冷时间间隔值充足", tcpValue);
                            }
                        } else {
                            // Fahrenheit compares whole degrees; Integer.parseInt needs the
                            // reported heat setpoint to be whole once ".0" is removed.
                            minTemp = Integer.parseInt(deviceInfo.getState().getReported().getT_temp_set_heat().trim().replace(".0", ""));
                            if ((currValue - minTemp) < interval) {
                                tcpValue = ExpectedTemp.replace(t, "") + "-" + (Float.parseFloat(ExpectedTemp.replace(t, "")) - interval);
                                Log.e("调节制冷时间间隔值不足，手动减少制热温度", tcpValue);
                            } else {
                                tcpValue = ExpectedTemp.replace(t, "") + "-" + deviceInfo.getState().getReported().getT_temp_set_heat();
                                Log.e("调节制冷时间间隔值充足", tcpValue);
                            }
                        }
                        // Sends the pair with the reported unit letter and the current hvac mode.
                        mPresenter.setUpTemp(DeviceUid, deviceInfo.getState().getReported().getT_temp_unit(), tcpValue, deviceInfo.getState().getReported().getT_hvac_mode());

                    } else if (autoMode.equals("heat")) {
                        String tcpValue;
                        int maxTemp;
                        if ("℃".equals(t)) {
                            // Both in half-degree units, as on the cool side.
                            maxTemp = (int) (Double.parseDouble(deviceInfo.getState().getReported().getT_temp_set_cool().trim().replace(".0", "")) * 2);
                            if (msg.what == 1) {
                                currValue = currValue * 2;
                            }
                            // Celsius example: a reported cool of 24 gives 48, and a dial step of
                            // 45 (22.5) leaves 48 − 45 = 3 < 4. So "24.5-22.5" is sent, raising
                            // the cool setpoint to keep the gap.
                            if ((maxTemp - currValue) < interval * 2) {
                                tcpValue = (Float.parseFloat(ExpectedTemp.replace(t, "")) + interval) + "-" + ExpectedTemp.replace(t, "");
                                Log.e("调节制热时间间隔值不足，手动增加制冷温度", tcpValue);
                            } else {
                                tcpValue = deviceInfo.getState().getReported().getT_temp_set_cool() + "-" + ExpectedTemp.replace(t, "");
                                Log.e("调节制热时间间隔值充足", tcpValue);
                            }
                        } else {
                            maxTemp = Integer.parseInt(deviceInfo.getState().getReported().getT_temp_set_cool().trim().replace(".0", ""));
                            if ((maxTemp - currValue) < interval) {
                                tcpValue = (Float.parseFloat(ExpectedTemp.replace(t, "")) + interval) + "-" + ExpectedTemp.replace(t, "");
                                Log.e("调节制热时间间隔值不足，手动增加制冷温度", tcpValue);
                            } else {
                                tcpValue = deviceInfo.getState().getReported().getT_temp_set_cool() + "-" + ExpectedTemp.replace(t, "");
                                Log.e("调节制热时间间隔值充足", tcpValue);
                            }
                        }
                        mPresenter.setUpTemp(DeviceUid, deviceInfo.getState().getReported().getT_temp_unit(), tcpValue, deviceInfo.getState().getReported().getT_hvac_mode());
                    }
                } else {
                    // Outside AUTO a single value is sent. Type 1 is already in degrees. Type 2 is
                    // halved in Celsius, so step 47 sends "23.5", while Fahrenheit steps are
                    // already degrees.
                    if (msg.what == 1) {
                        mPresenter.setUpTemp(DeviceUid, deviceInfo.getState().getReported().getT_temp_unit(), String.valueOf(currValue), deviceInfo.getState().getReported().getT_hvac_mode());
                    } else {
                        if ("℃".equals(t)) {
                            mPresenter.setUpTemp(DeviceUid, deviceInfo.getState().getReported().getT_temp_unit(), String.valueOf(currValue / 2), deviceInfo.getState().getReported().getT_hvac_mode());
                        } else {
                            mPresenter.setUpTemp(DeviceUid, deviceInfo.getState().getReported().getT_temp_unit(), String.valueOf(currValue), deviceInfo.getState().getReported().getT_hvac_mode());

                        }
                    }
                }
            }
        }
    };

    //observer收到通知，更新的台面
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // Fields are replaced at once, and the view refresh is posted with runOnUiThread so this
        // can be called from any thread. The new state is also stored in ApiConstants.deviceInfo
        // and re-serialized into str.
        this.deviceInfo = deviceInfo;
        ApiConstants.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);
        Log.e("observerUpData 详情", "1111111");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared so that redrawing the dial from device data does not send the value
                // back.
                sendTemp = false;
                initShow(deviceInfo);
            }
        });
    }

    /**
     * Back closes the side menu first and finishes only when the menu is already closed.
     */
    @Override
    public void onBackPressed() {
        if (mainSwipemenu.isMenuShowing()) {
            mainSwipemenu.hideMenu();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets Login with Amazon deliver a pending authorize result to the listener; isAlexa is
        // reset so the next login result is handled.
        mRequestContext.onResume();
        isAlexa = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
