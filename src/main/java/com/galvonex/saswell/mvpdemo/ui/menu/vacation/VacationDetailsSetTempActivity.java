/*
 * A dialog-style screen for picking a vacation target temperature in heat or cool mode. It reads
 * the unit and both allowed ranges from the device JSON passed as "str", and it seeds the cool and
 * heat values from their own extras. initDate fills the temperature picker for the chosen mode.
 * Two listeners keep heatTemp and coolTemp current, and switching mode reloads the range. Save
 * hands both values to the shared static listener and closes the screen. Because heatTemp and
 * coolTemp persist across mode switches, going back to a mode restores its last pick.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.widget.ImagePickerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/VacationDetailsSetTempActivity")
public class VacationDetailsSetTempActivity extends BaseActivity {


    @BindView(R.id.picker_vacation_temp)
    NumberPickerView pickerVacationTemp;
    @BindView(R.id.picker_temp_vacation_temp)
    NumberPickerView pickerTempVacationTemp;
    @BindView(R.id.picker_mode_vacation_temp)
    ImagePickerView pickerModeVacationTemp;
    @BindView(R.id.save_vacation_set_temp)
    Button saveVacationSetTemp;
    @BindView(R.id.vacation_set_temp)
    LinearLayout vacationSetTemp;
    @BindView(R.id.close_vacation_set_temp)
    ImageView closeVacationSetTemp;
    String[] temp;
    /**
     * Static, so one listener is shared by every instance of this screen and stays until
     * setOnReturnTemp replaces it.
     */
    private static OnReturnTempListener onReturnTempListener;
    List<String> list = new ArrayList<>();
    String unit;//华氏还是摄氏
    String coolRange, heatRange;
    DeviceInfo deviceInfo;
    /**
     * Passed as the style argument to initDate to choose which stored value seeds the picker.
     */
    static String TEMP_COOL = "cool", TEMP_HEAT = "heat";
    @Autowired(name = "str")//接收参数的字段
            String str;
    @Autowired(name = "cool")//接收参数的字段
            String cool;
    @Autowired(name = "heat")//接收参数的字段
            String heat;
    /**
     * The current picks, one per mode. They start from the extras, and the temperature picker
     * listener updates only the one for the active mode.
     */
    String heatTemp, coolTemp;
    String[] set;//设置模式


    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        return R.layout.dialog_details_set_temp;
    }

    @Override
    public void initView() {
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        // Only "F" is treated as Fahrenheit; any other unit value takes the Celsius half-degree
        // path in initDate and in the listener.
        unit = deviceInfo.getState().getReported().getT_temp_unit();
        String s = String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range());
        String s1 = String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range());

        // Drops the first and last character, so a value printed like "[10, 32]" becomes "10, 32",
        // which initDate splits on the comma and trims.
        coolRange = s.substring(1, s.length() - 1);
        heatRange = s1.substring(1, s1.length() - 1);
        coolTemp = cool;
        heatTemp = heat;

        // The label picker only names the active mode, and it starts as Heat because the first
        // range loaded below is the heat range.
        set = new String[]{"Heat"};
        pickerVacationTemp.refreshByNewDisplayedValues(set);

        initDate(heatRange, TEMP_HEAT);


        pickerTempVacationTemp.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                Log.w("温度", "旧" + oldVal + "---新" + newVal);

                // Only the content "heat" updates heatTemp; any other mode content updates
                // coolTemp.
                if (pickerModeVacationTemp.getContentByCurrValue().equals("heat")) {

                    if ("F".equals(unit)) {
                        // In Fahrenheit the picker value is the degree itself, so 72 is stored as
                        // "72".
                        heatTemp = String.valueOf(newVal);
                    } else {
                        // In Celsius the picker value is doubled, so 45 is stored as "22.5", which
                        // initDate later multiplies back to 45.
                        heatTemp = String.valueOf(newVal / 2f);
                    }
                } else {
                    if ("F".equals(unit)) {
                        coolTemp = String.valueOf(newVal);
                    } else {
                        coolTemp = String.valueOf(newVal / 2f);
                    }
                }

            }
        });

        pickerModeVacationTemp.setOnValueChangedListener(new ImagePickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(ImagePickerView picker, int oldVal, final int newVal) {
                Log.w("模式", "旧" + oldVal + "---新" + newVal);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Mode index 0 is heat and any other index is cool; each branch reloads
                        // that mode's range and renames the label picker to match.
                        if (newVal == 0) {

                            initDate(heatRange, TEMP_HEAT);
                            set = new String[]{"Heat"};
                            pickerVacationTemp.refreshByNewDisplayedValues(set);


                        } else {
                            initDate(coolRange, TEMP_COOL);
                            set = new String[]{"Cool"};
                            pickerVacationTemp.refreshByNewDisplayedValues(set);

                        }
                    }
                });
            }
        });


    }

    /**
     * Sets the bounds before the selected value; callers pass either degrees or doubled degrees
     * depending on the unit.
     */
    private void setData(NumberPickerView pickerTime, int min, int max, int value) {
        pickerTime.setMinValue(min);
        pickerTime.setMaxValue(max);
        pickerTime.setValue(value);
    }

    /**
     * Fills the temperature picker from a "min,max" range whose parts must parse as integers, or
     * this throws. Fahrenheit uses steps of 1. Celsius uses steps of 0.5, with picker values at
     * twice the temperature: a range of 10..12 gives five labels "10.0".."12.0" and picker values
     * 20..24. The start value comes from the last cool or heat choice, first set from the extras.
     */
    private void initDate(String temp, String style) {


        this.temp = null;

        // The list is a reused field, so without clearing it the labels from an earlier mode
        // switch would pile up before the new ones.
        list.clear();
        String[] strings = temp.split(",");

        int min = Integer.valueOf(strings[0].trim()), max = Integer.valueOf(temp.split(",")[1].trim());


        if ("F".equals(unit)) {

            for (int i = 0; i <= max - min; ) {
                String data1 = String.valueOf(min + i);
                list.add(data1);
                i += 1;
            }
            this.temp = list.toArray(new String[list.size()]);

            pickerTempVacationTemp.refreshByNewDisplayedValues(this.temp);
            if (style.equals(TEMP_COOL)) {

                // In Fahrenheit the stored value must be a whole-number string such as "72", or
                // parseInt throws.
                setData(pickerTempVacationTemp, min, max, Integer.parseInt(coolTemp));

            } else if (style.equals(TEMP_HEAT)) {

                setData(pickerTempVacationTemp, min, max, Integer.parseInt(heatTemp));
            }


        } else {

            // 摄氏度以 0.5 为步长，选择器的数值为温度的两倍
            for (int i = 0; i <= (max - min) * 2; ) {


                String data0 = String.valueOf(min + i * 0.5);
                list.add(data0);
                i += 1;
            }
            this.temp = list.toArray(new String[list.size()]);
            pickerTempVacationTemp.refreshByNewDisplayedValues(this.temp);


            if (style.equals(TEMP_COOL)) {
                // A stored Celsius value such as "22.5" becomes picker value 45, within bounds of
                // twice the range.
                setData(pickerTempVacationTemp, min * 2, max * 2, (int) (Float.parseFloat(coolTemp) * 2));

            } else if (style.equals(TEMP_HEAT)) {
                setData(pickerTempVacationTemp, min * 2, max * 2, (int) (Float.parseFloat(heatTemp) * 2));

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化控件注解
        ButterKnife.bind(this);


    }

    @OnClick({R.id.save_vacation_set_temp, R.id.close_vacation_set_temp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_vacation_set_temp:


                String setTemp, tempContent, modeContent;
                // These three contents feed only the log line; the result sent back comes from
                // coolTemp and heatTemp.
                setTemp = pickerVacationTemp.getContentByCurrValue();
                tempContent = pickerTempVacationTemp.getContentByCurrValue();
                modeContent = pickerModeVacationTemp.getContentByCurrValue();
                Log.e("onClick: Temp", "星期" + setTemp + "--制热温度" + heatTemp + "--制冷温度" + coolTemp + "--模式" + modeContent);

                if (onReturnTempListener != null) {
                    // Both values are returned, so the mode the user never touched keeps the value
                    // it had from its extra.
                    onReturnTempListener.onReturnTemp(coolTemp, heatTemp);
                }
                finish();


                break;
            case R.id.close_vacation_set_temp:
                finish();
                break;
        }
    }


    public interface OnReturnTempListener {
        /**
         * 设置温度的回传方法
         */
        void onReturnTemp(String cool, String hot);
    }

    /**
     * Writes the static field, so a listener set on any instance is the one every instance calls
     * on save.
     */
    public void setOnReturnTemp(OnReturnTempListener onReturnTemp) {
        onReturnTempListener = onReturnTemp;

    }


    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }
}
