/*
 * Runs the rename dialog. initView reads the SensorsInfo extra and pre-fills the field with the
 * sensor's current name. The save click builds the body from the sensor's id and the trimmed text
 * and passes it to SensorsBedSchActivity.sendAndClose, addressed to the injected DeviceUid. That
 * helper shows loading and closes this screen only on success.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that renames one remote sensor (from the "sensorsInfo" extra): Save sends
 * {"t_sensorsRename":{"sensor_id":id,"name":name}} to DeviceUid and closes on success.
 */
@Route(path = "/app/SensorsBedRenameActivity")
public class SensorsBedRenameActivity extends BaseActivity {

    @BindView(R.id.title_dialog_rename)
    TextView titleDialogRename;
    @BindView(R.id.content_dialog_rename)
    TextView contentDialogRename;
    @BindView(R.id.name_rename)
    EditText nameRename;

    @Autowired(name = "DeviceUid")
    String DeviceUid;
    SensorsInfo sensorsInfo;

    @Override
    public int getLayoutId() {
        // requestWindowFeature throws once a content view is set, so this works only because the
        // layout id is fetched before the layout is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_rename;
    }

    @Override
    public void initView() {
        sensorsInfo = (SensorsInfo) getIntent().getSerializableExtra("sensorsInfo");
        titleDialogRename.setText("Rename Sensor");
        contentDialogRename.setText("Please enter the modified name");
        nameRename.setText(sensorsInfo.getName());
    }

    /**
     * Left empty: device updates do not refresh the dialog while the user edits the name.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
    }

    @OnClick({R.id.close_rename, R.id.save_rename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_rename:
                finish();
                break;
            case R.id.save_rename:
                String newName = nameRename.getText().toString().trim();
                // Whitespace around the name is trimmed first, so a name of only spaces is refused
                // with a toast and nothing is sent.
                if (newName.isEmpty()) {
                    ToastUtils.show(this, AppUtils.getString(R.string.device_name_can_not_empty));
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    body.put("sensor_id", sensorsInfo.getId());
                    body.put("name", newName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The command is built by string concatenation around the JSONObject text, which
                // escapes the name. For example, id "3" and name Bed give {"t_sensorsRename":
                // {"sensor_id":"3","name":"Bed"}}.
                SensorsBedSchActivity.sendAndClose(this, "{ \"t_sensorsRename\": " + body.toString() + "}", DeviceUid);
                break;
        }
    }
}
