/*
 * Drives the device list screen. It asks the model for the account's devices and turns taps on
 * list rows into navigation. A tap reads the row's DeviceInfo from the view by position and stores
 * it in the shared ApiConstants fields. Unless the device reports itself offline, the tap then
 * opens the details screen with the record serialized as JSON under the key "str". A long press
 * finds the IotDeviceBean with the same device UID in the view's second list and opens the delete
 * screen with that bean as JSON.
 */
package com.galvonex.saswell.mvpdemo.presenter.devicelist;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.devicelist.DeviceListContract;
import com.galvonex.saswell.mvpdemo.model.devicelist.DeviceListModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;

import java.util.List;

public class DeviceListPresenter extends BasePresenter<DeviceListContract.DeviceListView> implements DeviceListContract.DeviceListPresenter {
    /**
     * The model is created with the presenter, so each presenter instance owns its own
     * DeviceListModel.
     */
    public DeviceListContract.DeviceListModel mModel = new DeviceListModel();

    @Override
    public void getDeviceList() {
        mModel.requestGetDeviceList(new DeviceListModel.OnDeviceListListener() {
            @Override
            public void deviceListSuccess(List<IotDeviceBean> data) {
                Log.w("deviceListSuccess", "1111");
                Log.w("deviceListSuccess", data.toString());
            }

            @Override
            public void deviceListError(String errorMsg) {
                // Failure shows a fixed server-error string from resources rather than the
                // errorMsg passed by the model.
                mView.showToast(AppUtils.getString(R.string.server_exception));
            }
        });
    }

    @Override
    public void onItemClick(int pos) {
        // pos indexes the view's DeviceInfo list, so it must lie within that list's bounds.
        DeviceInfo deviceInfo = mView.getIOTDeviceList().get(pos);
        // The shared deviceInfo is set before the offline check, so a tapped offline device still
        // becomes the current one.
        ApiConstants.deviceInfo = deviceInfo;
        // Only the exact string "offline" blocks navigation; any other connect_status value goes
        // on to the details screen.
        if (deviceInfo.getState().getReported().getConnect_status().equals("offline")){
            mView.showToast(AppUtils.getString(R.string.device_offline));
        }else {
            ApiConstants.IotDeviceBeanList=mView.getIotlistBean();
            ApiConstants.DEVICEUID = deviceInfo.getState().getReported().getDeviceUid();
            String jsonString = JSON.toJSONString(deviceInfo);
            ARouter.getInstance()
                    .build("/app/DeviceDetailsActivity")
                    .withSerializable("str",jsonString).navigation();
        }
    }

    @Override
    public void onItemLongClick(int pos) {
        DeviceInfo deviceInfo = mView.getIOTDeviceList().get(pos);
        // Rows are matched by device UID between the view's two lists, and each raw element is
        // cast to IotDeviceBean before comparing.
        for (int i = 0; i < mView.getIotlistBean().size(); i++) {
            IotDeviceBean iotDeviceBean = (IotDeviceBean) mView.getIotlistBean().get(i);
            if (iotDeviceBean.getDeviceUid().equals(deviceInfo.getState().getReported().getDeviceUid())){
                String jsonString = JSON.toJSONString(iotDeviceBean);
                ARouter.getInstance()
                        .build("/app/DeviceDeleteActivity")
                        .withSerializable("str",jsonString).navigation();
            }
        }

    }
}
