/*
 * Listener for pushed device updates: status changes with a nullable device list, per-device
 * shadow reports, and new messages.
 */
package com.galsaza.wiimuiot.callback

import com.evrivia.cloud.callbackmodel.IotDeviceBean

interface DeviceStatusListener {
    /**
     * 设备状态变化
     */
    fun onDeviceStatusChange(deviceList: List<IotDeviceBean>?)

    fun onReportShadow(deviceUid:String,message:String)

    /**
     * 新的消息
     */
    fun onNewMessage(message: String?)
}
