/*
 * Shows a device's reminder preferences and opens the screens that edit them. The device state
 * arrives as a JSON string in str, which is parsed into DeviceInfo and rendered by initShow.
 * initShow shows three maintenance due dates, worked out by getNextDate from a last-service date
 * and a period in months, an optional attached-device filter row, and five on/off alert switches.
 * Tapping a row routes to a detail screen and forwards the same JSON. When BaseActivity delivers
 * fresh data through observerUpData, str and the display are both refreshed, so later taps forward
 * the newest state.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

/**
 * Other screens reach this activity through this ARouter path and must pass the device JSON as the
 * "str" extra, because initView parses it straight away.
 */
@Route(path = "/app/RemindersPreActivity")
public class RemindersPreActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.havc_pre)
    TextView havcPre;
    @BindView(R.id.havc_lin)
    LinearLayout havcLin;
    @BindView(R.id.furnace_pre)
    TextView furnacePre;
    @BindView(R.id.furnace_lin)
    LinearLayout furnaceLin;
    @BindView(R.id.uv_pre)
    TextView uvPre;
    @BindView(R.id.uv_lin)
    LinearLayout uvLin;
    @BindView(R.id.low_pre)
    TextView lowPre;
    @BindView(R.id.low_lin)
    LinearLayout lowLin;
    @BindView(R.id.high_pre)
    TextView highPre;
    @BindView(R.id.high_lin)
    LinearLayout highLin;
    @BindView(R.id.auxOut_pre)
    TextView auxOutPre;
    @BindView(R.id.auxOut_lin)
    LinearLayout auxOutLin;
    @BindView(R.id.lowHum_pre)
    TextView lowHumPre;
    @BindView(R.id.lowHum_lin)
    LinearLayout lowHumLin;
    @BindView(R.id.highHum_pre)
    TextView highHumPre;
    @BindView(R.id.highHum_lin)
    LinearLayout highHumLin;
    @BindView(R.id.attach_device)
    TextView attachDevice;
    @BindView(R.id.attach_lin)
    LinearLayout attachLin;
    @BindView(R.id.attach_pre)
    TextView attachPre;
    /**
     * Filled from the intent by the generated injector and rewritten by observerUpData, so it
     * always holds the JSON that the next detail screen receives.
     */
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    String unit;//  ℃ ℉

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminders_pre;
    }

    @Override
    public void initView() {
        Title.setText("Preferences");
        // This parse depends on str having been injected already; the whole UI is then filled from
        // the parsed object.
        deviceInfo = JSON.parseObject(str,DeviceInfo.class);
        initShow(deviceInfo);
    }

    /**
     * 填充ui
     *
     * @param info
     */
    private void initShow(DeviceInfo info) {
        // Only an exact "C" gives ℃; any other reported unit is shown as ℉.
        unit = info.getState().getReported().getT_temp_unit().equals("C") ? "℃" : "℉";

        // Keeps the text before the first "T" of the reported timestamp, the date part that
        // getNextDate splits on "-" into year, month and day.
        String[] havcDate = info.getState().getReported().getAlerts().getT_ale_havc_date().split("T");
        String havcdura = info.getState().getReported().getAlerts().getT_ale_havc_dura().trim();
        havcPre.setText(getNextDate(havcDate[0],havcdura));

        String[] furDate = info.getState().getReported().getAlerts().getT_ale_fur_date().split("T");
        String furdura = info.getState().getReported().getAlerts().getT_ale_fur_dura().trim();
        furnacePre.setText(getNextDate(furDate[0],furdura));

        String[] uvDate = info.getState().getReported().getAlerts().getT_ale_uv_date().split("T");
        String uvdura = info.getState().getReported().getAlerts().getT_ale_uv_dura().trim();
        uvPre.setText(getNextDate(uvDate[0],uvdura));

        // The attached-device row is shown only when at least one of the three switch values
        // differs from the literal "NULL"; otherwise the else branch hides all three of its views.
        if (!"NULL".equals(info.getState().getReported().getAlerts().getT_ale_humidifier_sw()) ||
                !"NULL".equals(info.getState().getReported().getAlerts().getT_ale_dehumidifier_sw()) ||
                !"NULL".equals(info.getState().getReported().getAlerts().getT_ale_ventilator_sw())) {
            attachDevice.setVisibility(View.VISIBLE);
            attachLin.setVisibility(View.VISIBLE);
            attachPre.setVisibility(View.VISIBLE);

            // Only one attached filter is shown, checked in the order humidifier, dehumidifier,
            // ventilator, so the first switch that is not "NULL" wins.
            if (!"NULL".equals(info.getState().getReported().getAlerts().getT_ale_humidifier_sw())) {
                // This label text is also the "hfv" value that onViewClicked sends for the
                // attached row, so changing it changes what the detail screen receives.
                attachDevice.setText("Humidifier Filter");
                String[] atDate = info.getState().getReported().getAlerts().getT_ale_humidifier_date().split("T");
                String atdura = info.getState().getReported().getAlerts().getT_ale_humidifier_dura().trim();
                attachPre.setText(getNextDate(atDate[0],atdura));

            } else if (!"NULL".equals(info.getState().getReported().getAlerts().getT_ale_dehumidifier_sw())) {
                attachDevice.setText("DeHumidifier Filter");
                String[] atDate = info.getState().getReported().getAlerts().getT_ale_dehumidifier_date().split("T");
                String atdura = info.getState().getReported().getAlerts().getT_ale_dehumidifier_dura().trim();
                attachPre.setText(getNextDate(atDate[0],atdura));

            } else if ((!"NULL".equals(info.getState().getReported().getAlerts().getT_ale_ventilator_sw()))) {
                attachDevice.setText("Ventilator Filter");
                String[] atDate = info.getState().getReported().getAlerts().getT_ale_ventilator_date().split("T");
                String atdura = info.getState().getReported().getAlerts().getT_ale_ventilator_dura().trim();
                attachPre.setText(getNextDate(atDate[0],atdura));
            }
        } else {
            attachDevice.setVisibility(View.GONE);
            attachLin.setVisibility(View.GONE);
            attachPre.setVisibility(View.GONE);
        }

        // Only an exact "ON" shows "Enable"; any other value shows "Disabled", and the same rule
        // holds for the four switches below.
        lowPre.setText(info.getState().getReported().getAlerts().getT_ale_low_sw().equals("ON")? "Enable": "Disabled");

        highPre.setText(info.getState().getReported().getAlerts().getT_ale_high_sw().equals("ON")? "Enable": "Disabled");

        auxOutPre.setText(info.getState().getReported().getAlerts().getT_ale_auxout_sw().equals("ON")? "Enable": "Disabled");

        lowHumPre.setText(info.getState().getReported().getAlerts().getT_ale_lowhum_sw().equals("ON")? "Enable": "Disabled");

        highHumPre.setText(info.getState().getReported().getAlerts().getT_ale_higthum_sw().equals("ON")? "Enable": "Disabled");

    }

    //上次更换日期+保养周期=下次更换日期
    public String getNextDate(String str1,String str2){
        // str1 is split into year, month and day, and str2 is a count of months to add; the month
        // sum carries over into the year, and the day is clamped to the target month's length.
        String[] strs = str1.split("-");
        int y = Integer.parseInt(strs[0]);
        int m = Integer.parseInt(strs[1]);
        int n = Integer.parseInt(str2.trim());
        // months are 1..12, so shift to 0-based before carrying into the year
        int ys = (m+n-1)/12;
        // Example: month 11 plus 3 gives 13; 13/12 = 1 year carried, and 13%12+1 = 2, so the
        // result is February of the next year.
        int ms = (m+n-1)%12+1;
        Calendar cal = Calendar.getInstance();
        // Clearing the calendar drops the current time, so the month length is measured for
        // exactly the target year and month.
        cal.clear();
        cal.set(y + ys, ms - 1, 1);
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: "2023-11-30" plus 3 targets February 2024, which has 29 days, so day 30 is
        // clamped to "29"; a day that fits keeps its original text, padding included.
        String day = Integer.parseInt(strs[2]) > maxDay ? String.valueOf(maxDay) : strs[2];
        // y+ys is added as ints before any string is joined, and the month is not zero-padded, so
        // the result looks like "2024-2-29".
        return y+ys+"-"+ms+"-"+day;
    }
    /**
     * One handler serves every clickable row; each case routes by view id, and each route forwards
     * the current str.
     */
    @OnClick({R.id.title_left, R.id.havc_lin,R.id.furnace_lin,R.id.uv_lin,R.id.low_lin,R.id.high_lin,R.id.auxOut_lin,R.id.lowHum_lin,R.id.highHum_lin,R.id.attach_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.havc_lin:
                // The three maintenance rows share one detail screen, told apart by the "hfv" key.
                ARouter.getInstance().build("/app/RemindersPreHFVActivity")
                        .withString("hfv","havc")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.furnace_lin:
                ARouter.getInstance().build("/app/RemindersPreHFVActivity")
                        .withString("hfv","furnace")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.uv_lin:
                ARouter.getInstance().build("/app/RemindersPreHFVActivity")
                        .withString("hfv","uv")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.low_lin:
                // The five alert rows share one detail screen, told apart by the "lhaalh" key.
                ARouter.getInstance().build("/app/RemindersPreTempActivity")
                        .withString("lhaalh","low")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.high_lin:
                ARouter.getInstance().build("/app/RemindersPreTempActivity")
                        .withString("lhaalh","high")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.auxOut_lin:
                ARouter.getInstance().build("/app/RemindersPreTempActivity")
                        .withString("lhaalh","auxOut")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.lowHum_lin:
                ARouter.getInstance().build("/app/RemindersPreTempActivity")
                        .withString("lhaalh","lowHum")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.highHum_lin:
                ARouter.getInstance().build("/app/RemindersPreTempActivity")
                        .withString("lhaalh","highHum")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.attach_lin:
                ARouter.getInstance().build("/app/RemindersPreHFVActivity")
                        .withString("hfv",attachDevice.getText().toString().trim())
                        .withString("str", str)
                        .navigation();
                break;
        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // Replacing str here means any detail screen opened later gets this update rather than the
        // JSON the activity was started with.
        this.deviceInfo = deviceInfo;
        str=JSON.toJSONString(deviceInfo);
        // The update may arrive off the main thread, and views may only be changed on the UI
        // thread, so initShow is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
