/*
 * The user confirms in this dialog before a delete command goes to the device. The binding fills
 * the view fields, the injector fills DeviceUid, and initView reads the sensor. Only the Yes
 * button talks to the device; every other button closes the screen. The reply comes back through a
 * listener, and the views are touched only on the main thread and only if they are still bound.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirmation dialog that deletes one remote sensor: the sensor arrives in the "sensorsInfo"
 * extra, and Yes sends {"t_sensorsDelete":{"sensor_id":id}} to DeviceUid, as the child-device list
 * does. After success the Yes/No buttons give way to a single OK button that closes the dialog.
 */
@Route(path = "/app/SensorsDeleteActivity")
public class SensorsDeleteActivity extends BaseActivity {

    @BindView(R.id.title_dialog_delete)
    TextView titleDialog;
    @BindView(R.id.content_dialog_delete)
    TextView contentDialog;
    @BindView(R.id.no_dialog_delete)
    Button noDialog;
    @BindView(R.id.ok_dialog_delete)
    Button okDialog;
    @BindView(R.id.ok_delete)
    Button ok;

    /**
     * Filled by the ARouter injector, not by initView, and it must be set before Yes is pressed.
     */
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    SensorsInfo sensorsInfo;

    @Override
    public int getLayoutId() {
        // Android accepts requestWindowFeature only before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_delete;
    }

    @Override
    public void initView() {
        // The "sensorsInfo" extra is required: without it the next line throws
        // NullPointerException.
        sensorsInfo = (SensorsInfo) getIntent().getSerializableExtra("sensorsInfo");
        titleDialog.setText("Sensor Deleted");
        contentDialog.setText("Do you want to delete the sensor " + sensorsInfo.getName() + "?");
    }

    /**
     * Device status pushes are ignored while this dialog is open.
     */
    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @OnClick({R.id.close_delete, R.id.no_dialog_delete, R.id.ok_delete, R.id.ok_dialog_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_delete:
            case R.id.no_dialog_delete:
            case R.id.ok_delete:
                // The OK button shown after a delete ends the screen the same way as No and close.
                finish();
                break;
            case R.id.ok_dialog_delete:
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sensor_id", sensorsInfo.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For a sensor with id 5 this gives { "t_sensorsDelete": {"sensor_id":5}}.
                String json = "{ \"t_sensorsDelete\": " + jsonObject.toString() + "}";
                apiManage.fixFormatIssued(DeviceUid, json, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        // The success callback may arrive off the main thread, so the view changes
                        // are posted to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(SensorsDeleteActivity.this, AppUtils.getString(R.string.successfully_command));
                                // The reply may come after the views were unbound; then the
                                // dialog just closes.
                                if (noDialog != null && okDialog != null && contentDialog != null && ok != null) {
                                    noDialog.setVisibility(View.GONE);
                                    okDialog.setVisibility(View.GONE);
                                    contentDialog.setText("The sensor has been deleted.");
                                    ok.setVisibility(View.VISIBLE);
                                } else {
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // Nothing changes on the screen on failure, so Yes and No stay visible for
                        // another try; ToastUtils moves the toast to the main thread itself.
                        ToastUtils.show(SensorsDeleteActivity.this, AppUtils.getString(R.string.failed_command));
                    }
                });
                break;
        }
    }
}
