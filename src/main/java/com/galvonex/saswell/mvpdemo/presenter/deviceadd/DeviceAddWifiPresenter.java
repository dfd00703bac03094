/*
 * Presenter for the device Wi-Fi setup screen. It holds a DeviceAddWifiModel and adds no behaviour
 * of its own.
 */
package com.galvonex.saswell.mvpdemo.presenter.deviceadd;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.deviceadd.DeviceAddWifiContract;
import com.galvonex.saswell.mvpdemo.model.deviceadd.DeviceAddWifiModel;

/**
 * 类描述:设备添加配网 Presenter
 */
public class DeviceAddWifiPresenter extends BasePresenter<DeviceAddWifiContract.DeviceAddWifiView> implements DeviceAddWifiContract.DeviceAddWifiPresenter {
    /**
     * The model is public and created along with the presenter, so code outside the class can
     * reach it directly.
     */
    public DeviceAddWifiContract.DeviceAddWifiModel mModel = new DeviceAddWifiModel();
}
