/*
 * Shows a rename dialog for one device, whose JSON description arrives in the str extra, and sends
 * the entered name to that device. initView parses str into a DeviceInfo and keeps its reported
 * device UID. The save handler trims the input, then requires a non-empty name and a non-empty
 * shared ApiConstants.deviceItemsList. It finds the DeviceItem with the same UUID, takes its
 * activation code from ApiConstants.IotDeviceBeanList and calls apiManage.setDeviceName. On
 * success it starts a device-list refresh; the dialog closes after either outcome.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.wiimu.model.DeviceItem;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.apimanage.devicelist.OnResultDeviceListListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils10;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;

import java.util.List;

@Route(path = "/app/UserRenameActivity")
public class UserRenameActivity extends BaseActivity {
    @BindView(R.id.title_dialog_rename)
    TextView titleDialogRename;
    @BindView(R.id.content_dialog_rename)
    TextView contentDialogRename;
    @BindView(R.id.name_rename)
    EditText nameRename;
    @BindView(R.id.save_rename)
    Button saveRename;
    @BindView(R.id.va_lin)
    LinearLayout vaLin;
    @BindView(R.id.close_rename)
    ImageView closeRename;
    @Autowired(name = "str")
    String str;
    String uuid;
    DeviceInfo deviceInfo;


    @Override
    public int getLayoutId() {
        // Android requires requestWindowFeature before any content is added to the window, so this
        // only takes effect if the layout is attached after getLayoutId is read.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_rename;
    }

    @Override
    public void initView() {
        // str is filled from the Intent by the ARouter injector; the chain on the next line needs
        // the JSON to contain state.reported, or it throws.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        // uuid is the only key used to match entries in both shared lists when saving.
        uuid= deviceInfo.getState().getReported().getDeviceUid();
        contentDialogRename.setText("Please enter the modified name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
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
                // The rename goes ahead only when isClickAllowed returns true. Otherwise the ten_s
                // message is shown.
                if (ClickTimeUtils10.isClickAllowed()) {
                    // Trimming makes input made only of spaces count as empty, which the next
                    // check rejects.
                    String newName=nameRename.getText().toString().trim();
                    Log.e("重命名",newName);
                    if (newName.isEmpty()) {
                        ToastUtils.show(this, AppUtils.getString(R.string.device_name_can_not_empty));
                        return;
                    }
                    // The shared list is empty when no local device is known, so the user gets the
                    // same_wifi message instead of a silent no-op.
                    if (ApiConstants. deviceItemsList.isEmpty()) {
                        ToastUtils.show(this, AppUtils.getString(R.string.same_wifi));
                        return;
                    }
                    // Each DeviceItem whose status UUID equals uuid gets its own setDeviceName
                    // call; when none matches, nothing is sent and the dialog stays open.
                    for (DeviceItem deviceItem : ApiConstants. deviceItemsList) {
                        if (deviceItem.getDevStatus().getUuid().equals(uuid)) {
                            // Stays an empty string when no IotDeviceBean has this UID; when
                            // several match, the last one in the list wins.
                            String activationCode = "";
                            for (IotDeviceBean iotDeviceBean : ApiConstants.   IotDeviceBeanList) {
                                if (iotDeviceBean.getDeviceUid().equals(uuid))
                                    activationCode = iotDeviceBean.getActivationCode();
                            }
                            apiManage.setDeviceName(deviceItem, newName, uuid, activationCode, new UpdateDeviceListStatusListener() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.show(UserRenameActivity.this, AppUtils.getString(R.string.rename_device_ok));
                                    // The refresh is only started here; on its success it sets
                                    // firstDeviceStatusChange, and on failure it does nothing.
                                    apiManage.requestGetDevice(new OnResultDeviceListListener() {
                                        @Override
                                        public void onSuccess(List<IotDeviceBean> devices) {
                                            Log.w("onSuccess", devices.toString());
                                            ApiConstants.firstDeviceStatusChange = true;


                                        }

                                        @Override
                                        public void onFailed(String errorMsg) {

                                        }
                                    });
                                    // Runs right after the refresh request is issued, so the
                                    // dialog closes without waiting for the refreshed list.
                                    UserRenameActivity.this.finish();
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtils.show(UserRenameActivity.this, AppUtils.getString(R.string.rename_device_no));
                                    UserRenameActivity.this.finish();
                                }
                            });
                        }
                    }


                } else
                    ToastUtils.show(this, AppUtils.getString(R.string.ten_s));
                break;
        }
    }

}
