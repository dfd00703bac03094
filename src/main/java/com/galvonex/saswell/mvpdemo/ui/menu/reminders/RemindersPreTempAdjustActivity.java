/*
 * Dialog-style picker for one alert threshold. initView picks the allowed range from the alert key
 * and the unit letter. initDate fills the NumberPickerView with labels and positions it on the
 * passed value. Save sends the passed switch state plus the picked label through
 * apiManage.fixFormatIssued; success closes the screen, while failure keeps it open with a toast.
 * Device updates pushed to observerUpData are ignored here.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/RemindersPreTempAdjustActivity")
public class RemindersPreTempAdjustActivity extends BaseActivity {


    @BindView(R.id.reminder_pre_ad_title)
    TextView reminderPreAdTitle;
    @BindView(R.id.picker_reminder)
    NumberPickerView pickerReminder;
    @BindView(R.id.save_reminders)
    Button saveReminders;
    @BindView(R.id.close_reminders)
    ImageView closeReminders;
    @Autowired(name = "lhaalh")
    String lhaalh;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    @Autowired(name = "t")
    String t;
    /**
     * Threshold as shown on the alert screen, in the unit given by t.
     */
    @Autowired(name = "value")
    int value;
    @Autowired(name = "bool")
    String bool;

    /**
     * Picker labels. initDate only appends to this list, so it must run once per activity.
     */
    List<String> list = new ArrayList<String>();
    String[] temp;

    @Override
    public int getLayoutId() {
        // requestWindowFeature must be called before content is set, so this relies on getLayoutId
        // being read before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_reminders_pre_adjust;
    }



    @Override
    public void initView() {

        reminderPreAdTitle.setText(title);


        // Ranges: low and aux outdoor use 5–20 °C or 41–68 °F, high uses 20–40 °C or 68–104 °F,
        // aux heat uses 1–60 hours, and humidity uses 5–95. A unit letter other than "C" or "F"
        // leaves the picker unfilled.
        if (lhaalh.equals("low") || lhaalh.equals("auxOut")) {//Low Temp Alert//Aux Outdoor Temp Alert
            if (t.equals("C")) {
                initDate(5, 20,lhaalh);
            } else if (t.equals("F")) {
                initDate(41, 68,lhaalh);
            }

        } else if (lhaalh.equals("high")) {//High Temp Alert
            if (t.equals("C")) {
                initDate(20, 40,lhaalh);
            } else if (t.equals("F")) {
                initDate(68, 104,lhaalh);
            }
        } else if (lhaalh.equals("auxHeat")) {//Aux Heat Runtime Alert

            initDate(1, 60,lhaalh);

        } else if (lhaalh.equals("lowHum")) {//Low Humidity Alert

            initDate(5, 95,lhaalh);
        } else if (lhaalh.equals("highHum")) {//High Humidity Alert

            initDate(5, 95,lhaalh);

        }
    }

    private void initDate(int vmIn, int vmAx, String type) {
        if (type.equals("low") || type.equals("high") || type.equals("auxOut") || type.equals("auxHeat")) {
            // One label per integer. For example, 5..20 gives 16 labels "5" to "20", and picker
            // index v shows label v.
            for (int i = 0; i <= vmAx-vmIn; i++) {
                list.add((vmIn + i) + "");

            }
            temp = list.toArray(new String[list.size()]);
            pickerReminder.refreshByNewDisplayedValues(temp);
            // Index range equals the label range, so the passed value selects its own label, e.g.
            // 10 selects "10".
            setData(pickerReminder, vmIn, vmAx, value);

        }else if (type.equals("lowHum") || type.equals("highHum")){
            // humidity values go in steps of 5
            for (int i = 0; i <= (vmAx-vmIn)/5; i++) {
                // Labels are multiples of vmIn. With vmIn 5 and vmAx 95, i runs 0..18, giving 19
                // labels "5", "10", …, "95".
                list.add((vmIn * (i + 1)) + "");
            }
            temp = list.toArray(new String[list.size()]);
            pickerReminder.refreshByNewDisplayedValues(temp);
            // Indices are scaled by 5, so index n shows label 5n. Min is 1 and max is 19, and a
            // value of 40 selects index 8, label "40". Integer division maps 42 to 8 as well.
            setData(pickerReminder, vmIn/5, vmAx/5, value/5);

        }

    }



    /**
     * The range must span exactly as many indices as there are labels (max−min+1), which both
     * initDate branches keep.
     */
    private void setData(NumberPickerView np_reminder_fan_duration, int minValue, int maxValue, int value) {

        np_reminder_fan_duration.setMinValue(minValue);
        np_reminder_fan_duration.setMaxValue(maxValue);
        np_reminder_fan_duration.setValue(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close_reminders, R.id.save_reminders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_reminders:
                finish();
                break;
            case R.id.save_reminders:
                toSend();
                break;
        }
    }

    private void toSend() {
        // The loading overlay stays up until one of the callbacks hides it.
        show89Loading(AppUtils.getString(R.string.please_waiting));
        MyJSONObject reported = new MyJSONObject();
        try {

            if (lhaalh.equals("low")){
                // The switch state goes out unchanged from the alert screen, so saving only moves
                // the threshold.
                reported.put("t_ale_low_sw", bool);
                // getContentByCurrValue returns the shown label, so the real threshold is sent
                // (e.g. "40"), not the scaled humidity index.
                reported.put("t_ale_low_v", Integer.valueOf(pickerReminder.getContentByCurrValue()));
            }else if (lhaalh.equals("high")){
                reported.put("t_ale_high_sw", bool);
                reported.put("t_ale_high_v", Integer.valueOf(pickerReminder.getContentByCurrValue()));
            }else if (lhaalh.equals("auxOut")){
                reported.put("t_ale_auxout_sw", bool);
                reported.put("t_ale_auxout_v", Integer.valueOf(pickerReminder.getContentByCurrValue()));
            }else if (lhaalh.equals("auxHeat")){
                reported.put("t_ale_auxheat_sw", bool);
                reported.put("t_ale_auxheat_v", Integer.valueOf(pickerReminder.getContentByCurrValue()));
            }else if (lhaalh.equals("lowHum")){
                reported.put("t_ale_lowhum_sw", bool);
                reported.put("t_ale_lowhum_v", Integer.valueOf(pickerReminder.getContentByCurrValue()));
            }else if (lhaalh.equals("highHum")){
                reported.put("t_ale_higthum_sw", bool);
                reported.put("t_ale_higthum_v", Integer.valueOf(pickerReminder.getContentByCurrValue()));
            }

        } catch (Exception e) {
            // Failure is only logged, and the payload still goes out.
            e.printStackTrace();
        }
        String payload = reported.toString();

        apiManage.fixFormatIssued(DeviceUid, payload, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(RemindersPreTempAdjustActivity.this,AppUtils.getString(R.string.successfully_command));
                hide89Loading();
                // The alert screen's threshold text changes only when its observerUpData receives
                // a new snapshot.
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtils.show(RemindersPreTempAdjustActivity.this,AppUtils.getString(R.string.failed_command));
                hide89Loading();
            }
        });
    }

    /**
     * Pushed updates are ignored; the picker keeps the values it was launched with.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }


}
