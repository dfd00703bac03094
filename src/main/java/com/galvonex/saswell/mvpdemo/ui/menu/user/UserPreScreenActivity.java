/*
 * Shows and changes one device's standby-screen settings: a switch bound to t_active_screen and
 * the current t_screen_timer value. initView finds the views, parses str into deviceInfo, keeps
 * the uid and draws the screen through initShow. Toggling the switch sends
 * {"t_active_screen":"ON"} or "OFF" right away. Tapping the timer row opens
 * UserPreScreenTimerActivity with the uid and the current timer value. observerUpData replaces
 * deviceInfo and str and redraws on the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/UserPreScreenActivity")
public class UserPreScreenActivity extends BaseActivity implements View.OnClickListener {


    private SwitchButtonWX sw_user_screen;
    private ImageView left;
    private TextView title;
    private LinearLayout screen_lin;
    private TextView screen_time;
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    /**
     * Set once in initView and used as the target of the switch command and of the timer screen.
     */
    String DeviceUid;

    @Override
    public void initView() {
        sw_user_screen = findViewById(R.id.sw_user_screen);
        left = findViewById(R.id.title_left);
        title = findViewById(R.id.Title);
        screen_lin = findViewById(R.id.screen_lin);
        screen_time = findViewById(R.id.screen_time);
        // str must hold device JSON, because the uid and the shown values are read from it
        // immediately.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        initShow(deviceInfo);

        sw_user_screen.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX switchButton, boolean isChecked) {
                JSONObject temp2 = new JSONObject();
                try {
                    temp2.put("t_active_screen", (isChecked ? "ON" : "OFF"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is either {"t_active_screen":"ON"} or {"t_active_screen":"OFF"},
                // following the new checked state.
                final String toBeSent = temp2.toString();
                // The loader stays up until a callback hides it; the switch keeps its new state
                // even if the command fails.
                show89Loading(AppUtils.getString(R.string.please_waiting));
                apiManage.fixFormatIssued(DeviceUid, toBeSent, new UpdateDeviceListStatusListener() {

                    @Override
                    public void onSuccess() {
                        ToastUtils.show(UserPreScreenActivity.this, AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(UserPreScreenActivity.this, AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }

                });

            }
        });


    }

    private void initShow(DeviceInfo deviceInfo) {
        title.setText("Active to Standby Screen Timer");
        // The switch is on only when the value is exactly "ON"; any other text shows it as off.
        sw_user_screen.setChecked(deviceInfo.getState().getReported().getUser().getT_active_screen().equals("ON") ? true : false);
        screen_time.setText(String.valueOf(deviceInfo.getState().getReported().getUser().getT_screen_timer()));
        // initShow runs again on each update, and each call just sets the same listener on these
        // views once more.
        left.setOnClickListener(this);
        screen_lin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.screen_lin:


                // The timer value comes from the most recent deviceInfo, so after an update the
                // picker opens at the refreshed value.
                ARouter.getInstance()
                        .build("/app/UserPreScreenTimerActivity")
                        .withString("DeviceUid", DeviceUid)
                        .withInt("value", deviceInfo.getState().getReported().getUser().getT_screen_timer())
                        .navigation();

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_pre_screen;
    }

    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        // deviceInfo is replaced on the calling thread, before the redraw is posted, so a tap that
        // follows already sees the new data.
        this.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });

    }
}
