/*
 * Binds one device bean to the shadow get reply topic, so each message reaches
 * handleGetShadowMessage with that bean.
 */
package com.galsaza.wiimuiot

import com.evrivia.cloud.callbackmodel.IotDeviceBean

class GetShadowMessageHandler(private val device: IotDeviceBean) : MqttHelper.OnMessageArrived {
    override fun onNewMessage(message: String?) {
        IotDeviceManager.handleGetShadowMessage(device, message)
    }
}
