/*
 * Shows a device's date, time and 12/24-hour setting from the DeviceInfo JSON in str, and sends
 * commands that change the format or ask the device for its time. initView parses str and starts a
 * Timer that posts a message to handler2 every 60 seconds. handler2 runs on the main thread and
 * calls getTime, which sends a t_get_time ON command through apiManage.fixFormatIssued. The am and
 * pm buttons send t_time_format 1 or 0 with the last known t_time, and the change button opens
 * UserTimeSetActivity with the same str. observerUpData swaps in fresh data and redraws, and
 * onDestroy cancels the timer.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.TimeMutualtransfer;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

@Route(path = "/app/UserTimeActivity")
public class UserTimeActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.am)
    RadioButton am;
    @BindView(R.id.pm)
    RadioButton pm;
    @BindView(R.id.date_date_user)
    TextView dateDateUser;
    @BindView(R.id.date_time_user)
    TextView dateTimeUser;
    @BindView(R.id.change_title_user)
    Button changeTitleUser;
    DeviceInfo deviceInfo;
    @Autowired(name = "str")
    String str;
    /**
     * Holds the single periodic task, so initView can tell whether one is already scheduled.
     */
    TimerTask timerTask2;
    TimeMutualtransfer timeMutualtransfer=new TimeMutualtransfer();

    Timer timer=new Timer();
    /**
     * A Handler built without a Looper uses the Looper of the thread that creates it, here the
     * activity's, so the Timer thread only posts and the command is sent from that thread.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getTime();
        }
    };





    @Override
    public int getLayoutId() {
        return R.layout.activity_user_time;
    }



    @Override
    public void initView() {
        Title.setText("Date&Time");
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        // The null check stops a repeated initView from scheduling a second 60-second task on the
        // same timer.
        if (timerTask2 == null) {
            timerTask2 = new TimerTask() {
                @Override
                public void run() {
                    Message msg2 = new Message();
                    msg2.what = 1;
                    handler2.sendMessage(msg2);
                }
            };
            // The first run comes 60000 ms after initView, and later runs come every 60000 ms
            // until timer.cancel.
            timer.schedule(timerTask2, 60000,60000);
        }
        initShow(deviceInfo);
    }


    private void initShow(DeviceInfo deviceInfo) {
        // t_time is read as a date part and a time part joined by "T", with an optional trailing
        // "Z".
        String time = deviceInfo.getState().getReported().getUser().getT_time();
        dateDateUser.setText(time.split("T")[0]);
        String formate = deviceInfo.getState().getReported().getUser().getT_time_format();
        // Only "1" selects the am button and 12-hour display; any other value, including "0",
        // selects pm and shows hours and minutes.
        if (formate.trim().equals("1")) {
            am.setChecked(true);
            // For a time part "13:45:30Z" this passes "13:45:30" to TimeTo12format.
            String time2 = time.split("T")[1].replace("Z", "");
            dateTimeUser.setText(timeMutualtransfer.TimeTo12format(time2));
        } else {
            pm.setChecked(true);
            // For "13:45:30Z" the split gives "13", "45", "30Z", so the display is "13:45" and the
            // seconds with the Z are dropped.
            String[] time3 = time.split("T")[1].split(":");
            dateTimeUser.setText(time3[0].trim() + ":" + time3[1]);
        }

    }

    private void getTime() {
        // The payload only asks the device to report its clock; the new time is expected to arrive
        // later through observerUpData, and both callbacks only log.
        apiManage.fixFormatIssued(deviceInfo.getState().getReported().getDeviceUid(),
                "{\"t_get_time\":  \"ON\"}", new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("获取时间成功", "1111");

                    }

                    @Override
                    public void onFailed() {
                        Log.e("获取时间失败", "1111");

                    }
                });
    }


    @OnClick({R.id.title_left, R.id.am, R.id.pm, R.id.change_title_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.am:
                setTimeFormat(1);
                break;
            case R.id.pm:
                setTimeFormat(0);
                break;
            case R.id.change_title_user:
                // Forwards str, which observerUpData keeps in step with the latest DeviceInfo, so
                // the next screen starts from current data.
                ARouter.getInstance().build("/app/UserTimeSetActivity").withString("str", str).navigation();
                break;
        }
    }

    /**

     * @param format 1位12时制 0位24时制
     */
    private void setTimeFormat(int format) {
        com.galvonex.saswell.mvpdemo.utils.MyJSONObject sendJson3 = new MyJSONObject();

        Date date=new Date();

        // Every dash becomes a colon and every space becomes the digit 0, so for example " 9:05"
        // turns into "09:05".
        String todayTime = deviceInfo.getState().getReported().getUser().getT_time().replace("-", ":").replace(" ", "0");


        Log.e("setTimeFormat ", todayTime);

        try {
            // If a put throws JSONException, the stack trace is printed and the JSON is still sent
            // as far as it was filled.
            sendJson3.put("t_time_format", format);
            sendJson3.put("t_time", todayTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiManage.fixFormatIssued(deviceInfo.getState().getReported().getDeviceUid(), sendJson3.toString(), new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UserTimeActivity.this, AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailed() {
                ToastUtils.show(UserTimeActivity.this, AppUtils.getString(R.string.failed_command));
            }
        });
    }


    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        Log.w("UserTime观察者", "1111");

        // Updating both fields makes later format clicks, timer commands and the change button use
        // the new data.
        this.deviceInfo = deviceInfo;
        str= JSON.toJSONString(deviceInfo);
        // initShow touches views, so it is posted to the UI thread, letting this method be called
        // from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer.cancel stops further runs, so no new messages reach handler2 after the activity is
        // destroyed.
        timer.cancel();
    }


}
