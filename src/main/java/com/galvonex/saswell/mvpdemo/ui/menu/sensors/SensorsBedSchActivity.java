/*
 * Shows a sensor's mode checklist and sends the user's choice to the thermostat. It also hosts
 * sendAndClose, which the rename dialog reuses. initView turns the SensorsInfo extra into four
 * SensorsBedInfo rows, checking each row whose upper-cased name is in the sensor's mode list. The
 * adapter tracks the checks, and save reads the checked rows back into an upper-case mode array.
 * Sending goes through the calling activity's apiManage behind a loading dialog, and both result
 * handlers post their view work to the UI thread.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.sensors.SensorsBedSchAdapter;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsBedInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog listing the four schedule modes for one remote sensor (from the "sensorsInfo" extra),
 * those in the sensor's mode list checked. Save sends
 * {"t_sensorsMode":{"sensor_id":id,"mode":["WAKE",...]}} with the checked modes to DeviceUid and
 * closes on success.
 */
@Route(path = "/app/SensorsBedSchActivity")
public class SensorsBedSchActivity extends BaseActivity {
    /**
     * Display names in row order. Upper-casing each one gives the command's mode value, so "Wake"
     * becomes "WAKE".
     */
    private static final String[] MODES = {"Wake", "Away", "Home", "Sleep"};

    @BindView(R.id.title_dialog)
    TextView titleDialog;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.recycler_dialog)
    RecyclerView recyclerDialog;
    @BindView(R.id.save_mode)
    Button saveMode;

    @Autowired(name = "DeviceUid")
    String DeviceUid;
    SensorsInfo sensorsInfo;
    /**
     * Keeps the rows' check states while the dialog is open; save reads them back through
     * getCheckList.
     */
    SensorsBedSchAdapter schAdapter;

    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_schedule_mode;
    }

    @Override
    public void initView() {
        sensorsInfo = (SensorsInfo) getIntent().getSerializableExtra("sensorsInfo");
        titleDialog.setText("Sensor Schedule");
        contentDialog.setText("In which schedule activities should\n" + sensorsInfo.getName() + " be used?");
        saveMode.setVisibility(View.VISIBLE);
        List<String> sensorModes = sensorsInfo.getMode();
        List<SensorsBedInfo> datas = new ArrayList<>();
        for (String mode : MODES) {
            // The sensor's modes are upper-case, so each display name is upper-cased before the
            // lookup. For example, mode ["AWAY","SLEEP"] checks Away and Sleep, and a null list
            // checks none.
            datas.add(new SensorsBedInfo(mode, sensorModes != null && sensorModes.contains(mode.toUpperCase())));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDialog.setLayoutManager(layoutManager);
        schAdapter = new SensorsBedSchAdapter(R.layout.item_select_options, datas);
        recyclerDialog.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerDialog.setAdapter(schAdapter);
    }

    /**
     * Left empty: device updates do not reset the user's unsaved checks.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
    }

    @OnClick({R.id.close, R.id.save_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.save_mode:
                JSONArray modes = new JSONArray();
                // Checked rows come back in adapter order. With none checked, an empty mode array
                // is sent.
                for (SensorsBedInfo info : schAdapter.getCheckList()) {
                    modes.put(info.getMode().toUpperCase());
                }
                JSONObject body = new JSONObject();
                try {
                    body.put("sensor_id", sensorsInfo.getId());
                    body.put("mode", modes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With Away and Sleep checked and id "2", this sends {"t_sensorsMode":
                // {"sensor_id":"2","mode":["AWAY","SLEEP"]}}.
                sendAndClose(this, "{ \"t_sensorsMode\": " + body.toString() + "}", DeviceUid);
                break;
        }
    }

    /**
     * Sends a sensor command to the thermostat behind the loading dialog; success toasts and
     * closes the screen, failure toasts and leaves it open for another try.
     */
    static void sendAndClose(final BaseActivity activity, String json, String deviceUid) {
        // The loading dialog stays up until one of the callbacks below hides it.
        activity.show89Loading(AppUtils.getString(R.string.please_waiting));
        // The command text is sent as given. The listener reports only success or failure, with no
        // detail to show.
        activity.apiManage.fixFormatIssued(deviceUid, json, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                // View work and finish are posted to the UI thread, because the callbacks are not
                // assumed to arrive on it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, AppUtils.getString(R.string.successfully_command));
                        activity.hide89Loading();
                        // Ends whichever screen called this method, the rename dialog or the mode
                        // dialog.
                        activity.finish();
                    }
                });
            }

            @Override
            public void onFailed() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, AppUtils.getString(R.string.failed_command));
                        activity.hide89Loading();
                    }
                });
            }
        });
    }
}
