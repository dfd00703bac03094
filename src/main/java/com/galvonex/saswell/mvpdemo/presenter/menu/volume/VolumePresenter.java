/*
 * Presenter for the volume menu screen. Its constructor creates a VolumeModel, and it defines no
 * other behaviour.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.volume;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.menu.volume.VolumeContract;
import com.galvonex.saswell.mvpdemo.model.menu.volume.VolumeModel;

/**
 * Title:VolumePresenter<br>
 */
public class VolumePresenter  extends BasePresenter<VolumeContract.VolumeView> implements VolumeContract.VolumePresenter   {

    /**
     * The field is typed by the contract interface, so any model that implements it can be
     * assigned here.
     */
    public VolumeContract.VolumeModel mModel;

    public VolumePresenter() {
        mModel = new VolumeModel();
    }
}
