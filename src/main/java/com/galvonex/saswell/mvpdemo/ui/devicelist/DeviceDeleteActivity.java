/*
 * A dialog-style screen that deletes one cloud device, described by a JSON string passed under the
 * "str" route extra. initView parses that JSON into an IotDeviceBean, and the save button hands it
 * to IotDeviceManager.deleteIotDevice while a loading indicator shows; cancel and close only
 * finish. On the result, every listener in ApiConstants.deleteList is told of success, with the
 * device uid, or of failure. This happens only once some listener has been registered through
 * setListener, which also sets the static onDeviceDeleteListener gate. Because the list and the
 * gate are static, setListener works on any instance.
 */
package com.galvonex.saswell.mvpdemo.ui.devicelist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;
import com.galsaza.wiimuiot.IotDeviceManager;
import com.galsaza.wiimuiot.callback.GeneralCallback;

import org.jetbrains.annotations.NotNull;

@Route(path = "/app/DeviceDeleteActivity")
public class DeviceDeleteActivity extends BaseActivity {

    @Autowired(name = "str")
    String iotDeviceJson;
    @BindView(R.id.title_dialog_delete)
    TextView titleDialogDelete;
    @BindView(R.id.cancel_delete)
    Button cancelDelete;
    @BindView(R.id.save_delete)
    Button saveDelete;
    @BindView(R.id.close_delete)
    ImageView closeDelete;

    /**
     * Stays null until initView parses iotDeviceJson; toDeviceDelete sends whatever it holds.
     */
    IotDeviceBean iotDeviceBean = null;

    @Override
    public int getLayoutId() {
        // Removes the window title bar; Android only accepts this request before content is added
        // to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_delete_device;
    }

    @Override
    public void initView() {
        // fastjson maps the route's JSON onto IotDeviceBean fields by name.
        iotDeviceBean = JSON.parseObject(iotDeviceJson, IotDeviceBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, through DeviceDeleteActivity_ViewBinding, which fills the
        // view fields and wires the three buttons to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @OnClick({R.id.cancel_delete, R.id.save_delete,R.id.close_delete})
    public void onViewClicked(View view) {
        // Cancel and close both just dismiss the dialog; only save starts a delete.
        switch (view.getId()) {
            case R.id.cancel_delete:
                finish();
                break;
            case R.id.close_delete:
                finish();
                break;
            case R.id.save_delete:
                toDeviceDelete();
                break;
        }
    }

    private void toDeviceDelete() {
        // The loading indicator stays up until one of the two callbacks below hides it.
        show89Loading(AppUtils.getString(R.string.please_waiting));
        IotDeviceManager.INSTANCE.deleteIotDevice(iotDeviceBean, new GeneralCallback() {

            @Override
            public void onSuccess() {
                Log.e(iotDeviceBean.getDeviceName() + "删除成功", "1111");
                // Notifications depend on the static field, which only setListener assigns, so
                // with no prior setListener call no listener in deleteList is told even if the
                // list has entries.
                if (onDeviceDeleteListener != null) {
                    for (onDeviceDeleteListener listener : ApiConstants.deleteList) {
                        listener.onDeviceDeleteSuccess(iotDeviceBean.getDeviceUid());
                    }
                }
                hide89Loading();
                // Success closes the dialog; on failure it stays open so the user can save again
                // or cancel.
                finish();
            }

            @Override
            public void onFail(@NotNull Exception e) {
                Log.e(iotDeviceBean.getDeviceName() + "删除失败", "1111");
                if (onDeviceDeleteListener != null) {
                    for (onDeviceDeleteListener listener : ApiConstants.deleteList) {
                        listener.onDeviceDeleteFail();
                    }
                }
                hide89Loading();
            }
        });
    }

    /**
     * Sets the static gate to this listener and adds it to the shared deleteList unless it is
     * already there, so a repeat call with the same listener does not double its notifications; it
     * touches only static state, so it works on an instance that was never started.
     */
    public void setListener(onDeviceDeleteListener listener) {

        this.onDeviceDeleteListener = listener;
        if (!ApiConstants.deleteList.contains(listener)) {
            ApiConstants.deleteList.add(listener);
        }
    }

    /**
     * Static, so one set on any instance gates callbacks in every instance; it holds the listener
     * from the most recent setListener call.
     */
    private static onDeviceDeleteListener onDeviceDeleteListener;
    /**
     * Receives delete results; success carries the uid of the deleted device.
     */
    public interface onDeviceDeleteListener{
        void onDeviceDeleteSuccess(String uid);
        void onDeviceDeleteFail();
    }
}
