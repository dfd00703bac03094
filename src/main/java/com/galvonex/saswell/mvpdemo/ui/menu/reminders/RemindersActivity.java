/*
 * Shows the reminder and alert counts of one device and sends taps on to the detail screens. A
 * device snapshot arrives as JSON in the "str" extra. initView parses it into deviceInfo, and
 * initShow writes its two counts into the labels. observerUpData later replaces both the parsed
 * object and the str JSON with a newer snapshot. Each navigation forwards str, so the next screen
 * parses the same snapshot this one shows.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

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
import com.galvonex.saswell.mvpdemo.contract.menu.reminders.RemindersContract;
import com.galvonex.saswell.mvpdemo.presenter.menu.reminders.RemindersPresenter;

/**
 * @Package com.galvonex.saswell.mvpdemo.ui.menu.reminders
 * @ClassName: RemindersActivity
 * @Description: t_ale_remindersnum:_message   t_alerts:_message
 */
@Route(path = "/app/RemindersActivity")
public class RemindersActivity extends BaseMvpActivity<RemindersPresenter> implements RemindersContract.RemindersView {
    /**
     * Filled by ARouter from the "str" extra. It holds the device state as JSON and is kept in
     * step with deviceInfo so it can be passed on unchanged.
     */
    @Autowired(name = "str")
    String str;

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.remindersNum)
    TextView remindersNum;
    @BindView(R.id.reminders_Lin)
    LinearLayout remindersLin;
    @BindView(R.id.alertsNum)
    TextView alertsNum;
    @BindView(R.id.alert_Lin)
    LinearLayout alertLin;
    @BindView(R.id.pre_reminders)
    LinearLayout preReminders;

    DeviceInfo deviceInfo;

    @Override
    public void initView() {
        mPresenter = new RemindersPresenter();
        // Attaching this view lets the presenter call back into it through
        // RemindersContract.RemindersView, which is how observerUpData is reached.
        mPresenter.attachView(this);
        Title.setText("Reminders&Alerts");
        Log.e("RemindersActivity   str", str);
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

//    reminders & alerts
//    t_ale_remindersnum:_message
//    t_alerts:_message

    private void initShow(DeviceInfo deviceInfo) {
        // Both labels read from getState().getReported() and append the count as text: a count of
        // 3 shows as "3 message", and a null count shows as "null message".
        remindersNum.setText(deviceInfo.getState().getReported().getT_ale_remindersnum() + " message");
        alertsNum.setText(deviceInfo.getState().getReported().getT_alerts() + " message");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_reminders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds RemindersActivity_ViewBinding for this class, which fills the
        // @BindView fields and wires onViewClicked.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.title_left, R.id.reminders_Lin, R.id.alert_Lin, R.id.pre_reminders})
    public void onViewClicked(View view) {
        // Both list rows open RemindersAlertActivity, and the "reminders" extra, set to
        // "reminders" or "alert", picks which list it shows. pre_reminders opens
        // RemindersPreActivity with only the snapshot.
        switch (view.getId()) {
            case R.id.pre_reminders:
                ARouter.getInstance()
                        .build("/app/RemindersPreActivity")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.reminders_Lin:
                ARouter.getInstance()
                        .build("/app/RemindersAlertActivity")
                        .withString("reminders", "reminders")
                        .withString("str", str)
                        .navigation();
                break;
            case R.id.alert_Lin:
                ARouter.getInstance()
                        .build("/app/RemindersAlertActivity")
                        .withString("reminders", "alert")
                        .withString("str", str)
                        .navigation();
                break;
        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Re-serialising keeps str current, so a tap after an update forwards the new snapshot
        // rather than the one the screen opened with.
        str = JSON.toJSONString(deviceInfo);
        // The label update is posted with runOnUiThread because Android views may only be changed
        // on the main thread, and the update may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }

}
