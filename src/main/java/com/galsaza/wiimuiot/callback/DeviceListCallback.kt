/*
 * Reports a device list fetch: a nullable list, or a failure message.
 */
package com.galsaza.wiimuiot.callback

import com.evrivia.cloud.callbackmodel.IotDeviceBean

interface DeviceListCallback {
    fun onSuccess(deviceList: List<IotDeviceBean>?)
    fun onFail(msg:String?)
}
