/*
 * Empty view, presenter and model roles for the volume screen; the view inherits BaseView.
 */
package com.galvonex.saswell.mvpdemo.contract.menu.volume;

import com.galvonex.saswell.mvpdemo.base.BaseView;

public interface VolumeContract {
    interface VolumeView extends BaseView{

    }

    interface VolumePresenter {

    }

    interface VolumeModel {

    }
}
