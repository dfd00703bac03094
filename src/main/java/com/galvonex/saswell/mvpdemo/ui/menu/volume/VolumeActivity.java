/*
 * Shows one device's volume level and voice switch and sends changes to it as commands. initView
 * parses the JSON in str into a DeviceInfo, takes the device uid from its reported state, and
 * loads the controls through initShow. Toggling the switch or releasing the seek bar puts a
 * one-key JSON object into msg and then calls toRequest, which sends msg with the uid and shows a
 * toast for success or failure. observerUpData swaps in a new device snapshot and reloads the
 * controls on the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.volume;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.contract.menu.volume.VolumeContract;
import com.galvonex.saswell.mvpdemo.observer.ObserverListener;
import com.galvonex.saswell.mvpdemo.presenter.menu.volume.VolumePresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;

/**
 * @ClassName: VolumeActivity
 */
@Route(path = "/app/VolumeActivity")
public class VolumeActivity extends BaseMvpActivity<VolumePresenter> implements VolumeContract.VolumeView, ObserverListener {

    /**
     * Set by VolumeActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.seek_volume)
    SeekBar seekVolume;
    @BindView(R.id.sw_volume)
    SwitchButtonWX swVolume;

    /**
     * Device state as JSON text, filled from the Intent by the ARouter injector; observerUpData
     * rewrites it from each new snapshot.
     */
    @Autowired(name = "str")
    String str;

    /**
     * Latest parsed device snapshot, replaced on every observer update.
     */
    DeviceInfo deviceInfo;

    /**
     * Target id for every command; set once in initView and not refreshed by observerUpData.
     */
    String DeviceUid;
    /**
     * Command body passed from the listeners to toRequest; each listener writes it just before the
     * call, e.g. {"t_voice":"OFF"} or {"t_volume":40}.
     */
    String msg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volume;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, so initView must run before it is used.
        mPresenter = new VolumePresenter();
        mPresenter.attachView(this);
        Title.setText("Volume");

        // Expects str to be DeviceInfo JSON whose state and reported parts exist; the chain on the
        // next line has no null checks.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        initShow(deviceInfo);

        // Registered after initShow has set the initial switch state.
        swVolume.setOnCheckedChangeListener(new SwitchButtonWX.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonWX view, boolean isChecked) {
                Log.e("声音开关", String.valueOf(isChecked));
                JSONObject jsonObject = new JSONObject();
                // The boolean is mapped to the same "ON"/"OFF" strings that initShow compares
                // against the reported t_voice.
                jsonObject.put("t_voice", isChecked ? "ON" : "OFF");
                msg = jsonObject.toString();
                toRequest();
            }
        });
    }

    /**
     * Runs from initView and again on each observer update; every call installs a fresh seek-bar
     * listener that replaces the previous one.
     */
    private void initShow(DeviceInfo deviceInfo) {
        //音量进度条
        seekVolume.setProgress(deviceInfo.getState().getReported().getT_volume());

        //声音开关
        swVolume.setChecked(deviceInfo.getState().getReported().getT_voice().equals("ON"));

        //音量进度条
        seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //滑动时监听
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving the bar only logs, so no command is sent during a drag.
                Log.e("onProgressChanged", String.valueOf(progress));
            }

            //开始滑动时监听
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //停止滑动时监听
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("放开SeekBar", String.valueOf(seekVolume.getProgress()));
                JSONObject jsonObject = new JSONObject();
                // Only the position at release is sent, so a drag from 20 to 60 gives one command,
                // {"t_volume":60}, not one per step.
                jsonObject.put("t_volume", seekVolume.getProgress());
                msg = jsonObject.toString();
                toRequest();
            }
        });
    }

    /**
     * Reads msg and DeviceUid at call time and sends them through the inherited apiManage; both
     * callbacks hide the loading dialog that was shown first.
     */
    private void toRequest() {
        show89Loading(AppUtils.getString(R.string.please_waiting));
        apiManage.fixFormatIssued(DeviceUid, msg, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(VolumeActivity.this, AppUtils.getString(R.string.successfully_command));
                hide89Loading();
            }

            @Override
            public void onFailed() {
                ToastUtils.show(VolumeActivity.this, AppUtils.getString(R.string.failed_command));
                hide89Loading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_left) {
            // The back arrow is the only view wired to this handler; it closes the screen.
            finish();
        }
    }

    /**
     * May be called off the main thread. Fields are updated on the calling thread, and the
     * controls are redrawn on the UI thread, because views may only be touched there.
     */
    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Keeps str in step with deviceInfo.
        str = JSON.toJSONString(deviceInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
