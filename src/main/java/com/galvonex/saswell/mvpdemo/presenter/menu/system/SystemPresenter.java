/*
 * Sends a humidity switch command through the system model and shows the result to the view as a
 * toast. The constructor creates the model. setHumSW passes the enable flag, target temperature
 * and device id straight through, and the listener method the model calls decides which message
 * appears.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.system;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.menu.system.SystemContract;
import com.galvonex.saswell.mvpdemo.model.menu.system.SystemModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

/**
 * Title:SystemPresenter<br>
 */
public class SystemPresenter extends BasePresenter<SystemContract.SystemView> implements SystemContract.SystemPresenter  {

    public SystemContract.SystemModel mModel;

    public SystemPresenter() {
        mModel = new SystemModel();
    }
    @Override
    public void setHumSW(boolean enable , String targetTemp,String deviceId) {
        // The presenter does no checks on the arguments. The model's call to onSuccess or
        // onFailure is the only feedback the user gets.
        mModel.setHumSW(enable , targetTemp,deviceId, new SystemModel.OnAttachDeviceListener() {

            @Override
            public void onSuccess() {
                mView.showToast(AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailure() {
                mView.showToast(AppUtils.getString(R.string.failed_command));
            }
        });
    }
}
