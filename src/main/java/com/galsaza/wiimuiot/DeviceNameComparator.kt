/*
 * Orders device beans by deviceName through compareValues, which puts a null before any name.
 */
package com.galsaza.wiimuiot

import com.evrivia.cloud.callbackmodel.IotDeviceBean

class DeviceNameComparator : Comparator<IotDeviceBean> {
    override fun compare(firstBean: IotDeviceBean, secondBean: IotDeviceBean): Int {
        return compareValues(firstBean.deviceName, secondBean.deviceName)
    }
}
