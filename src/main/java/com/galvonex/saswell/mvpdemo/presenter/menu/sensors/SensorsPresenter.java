/*
 * Forwards a sensor command for one device to the model and reports the outcome to the view as a
 * success or failure toast. The deviceUid, addSensor flag and callbackUrl pass to the model
 * unchanged.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.sensors;

import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.menu.sensors.SensorsContract;
import com.galvonex.saswell.mvpdemo.model.menu.sensors.SensorsModel;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

public class SensorsPresenter extends BasePresenter<SensorsContract.SensorsView>
        implements SensorsContract.SensorsPresenter {

    public SensorsContract.SensorsModel mModel = new SensorsModel();

    @Override
    public void setSensorsAll(String deviceUid, boolean addSensor, String callbackUrl) {
        mModel.setSensorsAll(deviceUid, addSensor, callbackUrl, new SensorsModel.OnSensorsAllListener() {
            @Override
            public void onSuccess() {
                // Neither callback receives a message, so the toast text always comes from fixed
                // string resources.
                mView.showToast(AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailure() {
                mView.showToast(AppUtils.getString(R.string.failed_command));
            }
        });
    }
}
