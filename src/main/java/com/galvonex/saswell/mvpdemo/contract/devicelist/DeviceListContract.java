package com.galvonex.saswell.mvpdemo.contract.devicelist;

import com.galvonex.saswell.mvpdemo.base.BaseView;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;

import java.util.List;

/**
 * Contract for the device list screen.
 */
public interface DeviceListContract {

    /**
     * The view keeps the list in two forms: DeviceInfo for display and IotDeviceBean as received
     * from the cloud request.
     */
    interface DeviceListView extends BaseView{

        /**
         * get IOTDeviceList
         *
         * @return
         */
        List<DeviceInfo> getIOTDeviceList();

        /**
         * get form of IOTDeviceList
         *
         * @return
         */
        List<IotDeviceBean> getIotlistBean() ;

        /**
         * get Focus Position
         *
         * @return
         */
        int getFocusPosition();

        /**
         * get Device List Success
         * @param mList
         */
        void getDeviceListSuccess(List<IotDeviceBean> mList);

        /**
         * refresh Device List
         */
        void refreshDeviceList(List<DeviceInfo> mDeviceList);
    }

    /**
     * Click handlers receive only a position, so the presenter resolves the item through the
     * view's lists.
     */
    interface DeviceListPresenter {

        /**
         * get Device List
         */
        void getDeviceList();

        /**
         * message click time
         * @param position
         */
        void onItemClick(int position);

        /**
         * message long click time
         * @param position
         */
        void onItemLongClick(int position);

    }

    /**
     * The listener type is fully qualified to avoid a clash with the concrete DeviceListModel
     * class.
     */
    interface DeviceListModel {
        /**
         * request Get Device List
         */
        void requestGetDeviceList(
                com.galvonex.saswell.mvpdemo.model.devicelist.DeviceListModel.OnDeviceListListener listener);
    }
}
