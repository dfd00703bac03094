/*
 * Declares the view, presenter and model roles for adding a device over Wi-Fi. The view supplies
 * the entered Wi-Fi password and shows prompt text. The model offers two calls that each report
 * through a listener: joining a scanned access point, and registering a device with a password.
 */
package com.galvonex.saswell.mvpdemo.contract.deviceadd;

import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.galvonex.saswell.mvpdemo.apimanage.vacation.RegisteredIOTListener;
import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface DeviceAddWifiContract {
    interface DeviceAddWifiView extends BaseView{
        /**
         * get wifi password
         * @return
         */
        String getWifiPwd();

        /**
         * show result
         * @param msg
         */
        void showPrompt(String msg);
    }

    /**
     * Declares no methods, so any class can serve as this presenter.
     */
    interface DeviceAddWifiPresenter {
    }

    interface DeviceAddWifiModel {
        /**
         * connect Home Wi-Fi
         */
        void connectAp(String ssid, ApScanItem item,
                com.galvonex.saswell.mvpdemo.model.deviceadd.DeviceAddWifiModel.OnWifiConnectListener listener);

        /**
         * register device
         *
         * @param deviceItem
         * @param pwd
         * @param listener
         */
        void registerDevice(DeviceItem deviceItem, String pwd, RegisteredIOTListener listener);

    }
}
