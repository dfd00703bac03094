/*
 * Shows a dialog-style screen for adding or editing one thermostat schedule entry on a single
 * weekday, then sends it to the device. Router-injected extras supply the day, the period (Wake,
 * Away, Home or Sleep), the device as JSON, the add/update style and, for updates, the existing
 * Program. initView fixes the day pickers to that one day. initShow then parses the device,
 * derives the unit and the heat/cool ranges, and seeds the hour, minute and temperature pickers.
 * The temperature picker is shared by heat and cool: switching the mode picker rebuilds it from
 * the matching range, and its change listener writes into heatTemp or coolTemp. Saving packs the
 * chosen time and both setpoints into a command and issues it for the device's uid.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.schedule.Program;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.ImagePickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The caller must supply str, style and weekTime, because initShow and toWeek call methods on them
 * directly.
 */
@Route(path = "/app/ScheduleTimeActivity")  // 路由表
public class ScheduleTimeActivity extends BaseActivity {
    @BindView(R.id.picker_week_time)
    NumberPickerView pickerWeekTime;
    @BindView(R.id.picker_hour_time)
    NumberPickerView pickerHourTime;
    @BindView(R.id.picker_minute_time)
    NumberPickerView pickerMinuteTime;
    @BindView(R.id.picker_week_temp)
    NumberPickerView pickerWeekTemp;
    @BindView(R.id.picker_temp_temp)
    NumberPickerView pickerTempTemp;
    @BindView(R.id.picker_mode_temp)
    ImagePickerView pickerModeTemp;
    @BindView(R.id.save_sch)
    Button saveSch;
    @BindView(R.id.close_time_sch)
    ImageView closeTimeSch;
    /**
     * Holds only the passed weekday, so both day pickers have a single entry at value 0.
     */
    String[] week;
    /**
     * Reusable buffer for the temperature labels; initDate clears and refills it on each rebuild.
     */
    List<String> list = new ArrayList<>();
    /**
     * Labels last handed to the temperature picker, one for each step of the current range.
     */
    String[] temp;
    /**
     * True until the first switch to cool while adding; that switch applies the period's preset
     * cool temperature instead of coolTemp.
     */
    boolean isFirst = true;

    @Autowired(name = "weekTime")       // 用于接收其他模块参数
    String weekTime;
    @Autowired(name = "modeTime")       // 用于接收其他模块参数
    String modeTime;
    @Autowired(name = "str")       // 用于接收其他模块参数
    String str;
    @Autowired(name = "style")       // 用于接收其他模块参数
    String style;
    @Autowired(name = "scheduleInfo")       // 用于接收其他模块参数
    Program scheduleInfo;

    /**
     * Parsed from str in initShow and used again on save for the device uid.
     */
    DeviceInfo deviceInfo;

    /**
     * Day number from 1 (Mon) to 7 (Sun), set by toWeek; any other weekTime leaves it at 0. The
     * save command sends this value, not the day picker's content.
     */
    int weeks;
    /**
     * Ranges are kept as "min, max" strings with the brackets stripped, and units holds the
     * display symbol ℃ or ℉.
     */
    String heatRange, coolRange, units;
    /**
     * Current heat and cool setpoints as text in the display unit. Celsius values may carry a
     * half, as in "20.5", and both are parsed to floats on save.
     */
    String heatTemp, coolTemp;


    /**
     * Requests a title-less window as well as naming the layout, because Android only accepts
     * requestWindowFeature before the content view is set.
     */
    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_schedule_time;
    }

    /**
     * Type tags passed to initDate to say which setpoint the rebuilt picker shows.
     */
    static String TEMP_HEAT = "heat";
    static String TEMP_COOL = "cool";


    /**
     * Device status pushes are ignored on this screen.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    /**
     * Reads weekTime and the bound pickers directly, so it needs both the injected extras and the
     * view bindings in place.
     */
    @Override
    public void initView() {
        week = new String[]{weekTime};
        toWeek();

        pickerHourTime.setHintText("H");
        pickerHourTime.setHintTextColor(Color.parseColor("#4b4b4b"));
        pickerMinuteTime.setHintText("M");
        pickerMinuteTime.setHintTextColor(Color.parseColor("#4b4b4b"));

        pickerWeekTime.setDisplayedValues(week);
        pickerWeekTemp.setDisplayedValues(week);
        // A range of 0 to 0 with value 0 locks each day picker on the single entry of week.
        setData(pickerWeekTime, 0, 0, 0);
        setData(pickerWeekTemp, 0, 0, 0);
        initShow();
    }

    /***
     * 设置滚轮基本参数
     * @param numberPickerView
     * @param minValue
     * @param maxValue
     * @param selectValue
     */
    private void setData(NumberPickerView numberPickerView, int minValue, int maxValue, int selectValue) {
        numberPickerView.setMinValue(minValue);
        numberPickerView.setMaxValue(maxValue);
        numberPickerView.setValue(selectValue);
    }

    /**
     * Derives display state from the extras and seeds the pickers for add or update. It then
     * installs the listeners that keep heatTemp and coolTemp in step with the temperature and mode
     * pickers.
     */
    private void initShow() {
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        // A range that prints as "[5, 35]" becomes "5, 35", the form initDate splits on the comma.
        heatRange = String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range()).trim().replace("[", "").replace("]", "");
        coolRange = String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range()).trim().replace("[", "").replace("]", "");
        // Any unit other than "C" is treated as Fahrenheit.
        units = deviceInfo.getState().getReported().getT_temp_unit().equals("C") ? "℃" : "℉";
        if (style.equals("update")) {
            // For updates, the Program is read again as a Serializable extra, replacing whatever
            // the router injected.
            scheduleInfo = (Program) getIntent().getSerializableExtra("scheduleInfo");
        }
        pickerTempTemp.setHintText(units);   // 默认初始温度单位
        if (style.equals("add")) {
            // New entries start on the hour. The hour default depends on the period (Wake 6, Away
            // 8, Home 18, Sleep 22), each paired with that period's preset temperatures. Any other
            // period sets neither the hour nor the temperatures.
            setData(pickerMinuteTime, 0, 59, 0);
            if ("Wake".equals(modeTime)) {
                setData(pickerHourTime, 0, 23, 6);
                HeatwakeOrhome();
            } else if ("Away".equals(modeTime)) {
                setData(pickerHourTime, 0, 23, 8);
                HeatawayOrsleep();
            } else if ("Home".equals(modeTime)) {
                HeatwakeOrhome();
                setData(pickerHourTime, 0, 23, 18);
            } else if ("Sleep".equals(modeTime)) {
                setData(pickerHourTime, 0, 23, 22);
                HeatawayOrsleep();
            }

        } else if (style.equals("update")) {     // 更新时显示默认值
            // 默认时间选择
            if (scheduleInfo.getTime().split(":")[0].trim().equals("00")) {  // 判断获取的小时值是否为00
                setData(pickerHourTime, 0, 23, 0);
            } else {
                // The stored time is split as "HH:mm": "07:30" gives hour 7 here and minute 30
                // below.
                setData(pickerHourTime, 0, 23, Integer.valueOf(scheduleInfo.getTime().split(":")[0].trim()));
            }
            setData(pickerMinuteTime, 0, 59, Integer.valueOf(scheduleInfo.getTime().split(":")[1]));

            heatTemp = String.valueOf(scheduleInfo.getHeat());
            coolTemp = String.valueOf(scheduleInfo.getCool());
            // The picker is first built for heat; coolTemp is applied only when the mode picker
            // switches to cool.
            initDate(heatRange, TEMP_HEAT, heatTemp);
        }

        // Picker values equal the temperature in Fahrenheit and twice the temperature in Celsius.
        // So in Celsius, newVal 41 stores "20.5", while in Fahrenheit 68 stores "68".
        pickerTempTemp.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.w("温度", "旧" + oldVal + "---新" + newVal);

                // The mode picker's current label decides whether heatTemp or coolTemp takes the
                // new value.
                if (pickerModeTemp.getContentByCurrValue().equals("heat")) {   // 当前是否为制热温度
                    if ("℉".equals(units)) {
                        heatTemp = String.valueOf(newVal);
                    } else {
                        heatTemp = String.valueOf(Float.valueOf(newVal) / 2);
                    }
                    Log.w("温度1", heatTemp);
                } else {
                    if ("℉".equals(units)) {
                        coolTemp = String.valueOf(newVal);
                    } else {
                        coolTemp = String.valueOf(Float.valueOf(newVal) / 2);
                    }
                    Log.w("温度2", coolTemp);
                }
            }
        });

        pickerModeTemp.setOnValueChangedListener(new ImagePickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(ImagePickerView picker, int oldVal, final int newVal) {
                Log.w("模式", "旧" + oldVal + "---新" + newVal);
                // The rebuild touches views, so it is run through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (newVal == 0) {   // 0:heat，1:cool
                            Log.w("温度3", heatTemp);
                            // Returning to heat restores the last heat setpoint within the heat
                            // range; add and update behave the same here.
                            if ("add".equals(style)) {
                                initDate(heatRange, TEMP_HEAT, heatTemp);
                            } else if ("update".equals(style)) {
                                initDate(heatRange, TEMP_HEAT, heatTemp);
                            }
                        } else {
                            // When adding, the first switch to cool shows and stores the period's
                            // preset (24 or 28 ℃, 74 or 82 ℉). Later switches reuse the cool
                            // setpoint last picked.
                            if ("add".equals(style)) {
                                if (isFirst) {     // 是否第一次进入制冷
                                    if (units.equals("℃")) {           // 摄氏度单位状态下
                                        if ("Wake".equals(modeTime) || "Home".equals(modeTime)) {
                                            initDate(coolRange, TEMP_COOL, "24");
                                            coolTemp = "24";
                                        } else if ("Away".equals(modeTime) || "Sleep".equals(modeTime)) {
                                            initDate(coolRange, TEMP_COOL, "28");
                                            coolTemp = "28";
                                        }
                                    } else if ("℉".equals(units)) {             // 华氏度单位状态下
                                        if ("Wake".equals(modeTime) || "Home".equals(modeTime)) {
                                            initDate(coolRange, TEMP_COOL, "74");
                                            coolTemp = "74";
                                        } else if ("Away".equals(modeTime) || "Sleep".equals(modeTime)) {
                                            initDate(coolRange, TEMP_COOL, "82");
                                            coolTemp = "82";
                                        }
                                    }
                                    isFirst = false;
                                } else {
                                    initDate(coolRange, TEMP_COOL, coolTemp);
                                }
                            } else if ("update".equals(style)) {
                                initDate(coolRange, TEMP_COOL, coolTemp);
                            }
                        }
                    }
                });
            }
        });

    }

    /****
     * 初始化温度滚轮
     * @param temps
     * @param type
     * @param selectValue
     */
    private void initDate(String temps, String type, String selectValue) {
        // Rebuilds the temperature picker for a "min, max" range and selects selectValue. In
        // Celsius the range has half-degree steps and picker values are doubled: "5, 35" yields 61
        // labels from "5.0" to "35.0", values 10 to 70, and "20" selects 40. In Fahrenheit the
        // labels are whole degrees and values equal the temperature.
        temp = null;
        list.clear();
        int min = Integer.valueOf(temps.split(",")[0].trim());
        int max = Integer.valueOf(temps.split(",")[1].trim());
        if ("℉".equals(units)) {   //判断当前温度单位：摄氏度/华氏度
            for (int i = 0; i <= max - min; i++) {
                list.add(String.valueOf(min + i));
            }
        } else {
            // Labels come from double arithmetic, so each Celsius label ends in ".0" or ".5".
            for (int i = 0; i <= (max - min) * 2; i++) {
                list.add(String.valueOf(min + i * 0.5));
            }
        }
        temp = list.toArray(new String[list.size()]);
        pickerTempTemp.refreshByNewDisplayedValues(temp);
        if (style.equals("add")) {
            if ("℉".equals(units)) {
                // Fahrenheit setpoints may arrive as "68.0" from a float; dropping ".0" lets
                // parseInt read them.
                setData(pickerTempTemp, min, max, Integer.parseInt(selectValue.replace(".0", "")));
            } else {
                // Celsius setpoints are doubled and rounded to the nearest picker value, so "20.5"
                // becomes 41.
                setData(pickerTempTemp, min * 2, max * 2, Math.round(Float.parseFloat(selectValue) * 2));
            }
        } else if (style.equals("update")) {     // 更新时显示默认值
            // The update path applies the same unit rules to heat and cool.
            if ("℉".equals(units)) {
                if (type.equals(TEMP_COOL)) {
                    setData(pickerTempTemp, min, max, Integer.parseInt(selectValue.replace(".0", "")));
                } else if (type.equals(TEMP_HEAT)) {
                    setData(pickerTempTemp, min, max, Integer.parseInt(selectValue.replace(".0", "")));
                }
            } else {
                if (type.equals(TEMP_COOL)) {
                    setData(pickerTempTemp, min * 2, max * 2, Math.round(Float.parseFloat(selectValue) * 2));
                } else if (type.equals(TEMP_HEAT)) {
                    setData(pickerTempTemp, min * 2, max * 2, Math.round(Float.parseFloat(selectValue) * 2));
                }
            }
        }
    }

    /**
     * 星期对应传递的星期
     */
    private void toWeek() {
        // Maps the three-letter weekday to 1..7; matching is exact and case-sensitive.
        if (weekTime.equals("Mon")) {
            weeks = 1;
        } else if (weekTime.equals("Tue")) {
            weeks = 2;
        } else if (weekTime.equals("Wed")) {
            weeks = 3;
        } else if (weekTime.equals("Thu")) {
            weeks = 4;
        } else if (weekTime.equals("Fri")) {
            weeks = 5;
        } else if (weekTime.equals("Sat")) {
            weeks = 6;
        } else if (weekTime.equals("Sun")) {
            weeks = 7;
        }
    }

    /**
     * Presets for Wake and Home entries: heat 20 ℃ or 68 ℉, cool 24 ℃ or 74 ℉. It then sets the
     * picker range again with the heat value selected (40 is 20 ℃ doubled).
     */
    private void HeatwakeOrhome() {
        if (units.equals("℃")) {
            initDate(heatRange, TEMP_HEAT, "20");
            heatTemp = "20";
            coolTemp = "24";
            setData(pickerTempTemp, Integer.valueOf(heatRange.split(",")[0]) * 2, Integer.valueOf(heatRange.split(",")[1].trim()) * 2, 40);
        } else if (units.equals("℉")) {
            initDate(heatRange, TEMP_HEAT, "68");
            heatTemp = "68";
            coolTemp = "74";
            setData(pickerTempTemp, Integer.valueOf(heatRange.split(",")[0]), Integer.valueOf(heatRange.split(",")[1].trim()), 68);
        }

    }

    /**
     * Presets for Away and Sleep entries: heat 16 ℃ or 60 ℉, cool 28 ℃ or 82 ℉; 32 is 16 ℃ on the
     * doubled Celsius scale.
     */
    private void HeatawayOrsleep() {
        if (units.equals("℃")) {
            initDate(heatRange, TEMP_HEAT, "16");
            heatTemp = "16";
            coolTemp = "28";
            setData(pickerTempTemp, Integer.valueOf(heatRange.split(",")[0]) * 2, Integer.valueOf(heatRange.split(",")[1].trim()) * 2, 32);
        } else if (units.equals("℉")) {
            initDate(heatRange, TEMP_HEAT, "60");
            heatTemp = "60";
            coolTemp = "82";
            setData(pickerTempTemp, Integer.valueOf(heatRange.split(",")[0]), Integer.valueOf(heatRange.split(",")[1].trim()), 60);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler; the view fields stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    /**
     * Close simply finishes without sending anything.
     */
    @OnClick({R.id.close_time_sch, R.id.save_sch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_time_sch:
                finish();
                break;
            case R.id.save_sch:     // 保存时间表
                // The loading indicator is hidden only from the command callbacks below.
                show89Loading(AppUtils.getString(R.string.please_waiting));
                String time_week = pickerWeekTime.getContentByCurrValue();
                String time_hour = pickerHourTime.getContentByCurrValue();
                String time_minute = pickerMinuteTime.getContentByCurrValue();
                Log.e("onClick: Time", "星期" + time_week + "--小时" + time_hour + "--分钟" + time_minute);
                String temp_week = pickerWeekTemp.getContentByCurrValue();
                pickerTempTemp.getContentByCurrValue();
                String mode_temp = pickerModeTemp.getContentByCurrValue();
                Log.e("onClick: Temp", "星期" + temp_week + "--制热温度" + heatTemp + "--制冷温度" + coolTemp + "--模式" + mode_temp);
                String json = "";
                MyJSONObject jsonObject = new MyJSONObject();
                // The entry carries id "0" for a new entry or the existing Program id. It also
                // holds the period in upper case ("Wake" becomes "WAKE"), both setpoints as
                // floats, and the hour and minute picker contents joined by a colon.
                try {
                    if (style.equals("add")) {
                        jsonObject.put("id", "0");
                    } else if (style.equals("update")) {
                        jsonObject.put("id", scheduleInfo.getId());
                    }
                    jsonObject.put("mode", modeTime.toUpperCase());

                    jsonObject.put("heat", Float.valueOf(heatTemp));
                    jsonObject.put("cool", Float.valueOf(coolTemp));
                    jsonObject.put("time", time_hour + ":" + time_minute);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                json = jsonObject.toString();
                // 温度格式下发
                String fixJson = "";
                if (style.equals("add")) {
                    // The single entry is wrapped in a program command whose thermostatID is 0 for
                    // add and 1 for update, with the day number from toWeek.
                    fixJson = "{\"thermostatProgramAdd\":{\"thermostatID\":0, \"week\":" + weeks + ",\"weekpart\":1,\"weekens\":[" + json + "]}}";
                } else if (style.equals("update")) {
                    fixJson = "{\"thermostatProgramAdd\":{\"thermostatID\":1, \"week\":" + weeks + ",\"weekpart\":1,\"weekens\":[" + json + "]}}";
                }

                Log.w("编程", fixJson);

                // Success closes the screen; failure keeps it open with the same picker state, so
                // saving can be retried.
                apiManage.fixFormatIssued(deviceInfo.getState().getReported().getDeviceUid(), fixJson, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(ScheduleTimeActivity.this, AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(ScheduleTimeActivity.this, AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }
                });
                break;
        }
    }
}
