/*
 * Binds one device bean to its shadow update-documents topic, forwarding each message to
 * onUpdateShadowMessageDelta.
 */
package com.galsaza.wiimuiot

import com.evrivia.cloud.callbackmodel.IotDeviceBean

class UpdateShadowMessageHandler(private val device: IotDeviceBean) : MqttHelper.OnMessageArrived {
    override fun onNewMessage(message: String?) {
        IotDeviceManager.onUpdateShadowMessageDelta(device, message)
    }
}
