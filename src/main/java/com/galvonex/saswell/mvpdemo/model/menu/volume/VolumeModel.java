package com.galvonex.saswell.mvpdemo.model.menu.volume;

import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.volume.VolumeContract;

/**
 * Volumemodel
 */
public class VolumeModel extends BaseModel implements VolumeContract.VolumeModel {
}
