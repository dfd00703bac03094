/*
 * Declares the system screen's roles. The presenter's setHumSW takes a flag, a device mode and a
 * device code, and the model's matching call also takes a result listener.
 */
package com.galvonex.saswell.mvpdemo.contract.menu.system;

import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface SystemContract {
    interface SystemView extends BaseView{
    }
    interface SystemPresenter {
        void setHumSW(boolean b, String devMode, String devCode);
    }

    interface SystemModel {

        void setHumSW(boolean b, String devMode, String devCode,
                com.galvonex.saswell.mvpdemo.model.menu.system.SystemModel.OnAttachDeviceListener listener);
    }
}
