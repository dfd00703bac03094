/*
 * Final step of the staggered shadow requests, asking for the shadow of each device the pipeline
 * emits.
 */
package com.galsaza.wiimuiot

import com.evrivia.cloud.callbackmodel.IotDeviceBean
import io.reactivex.functions.Consumer

object ShadowStatusConsumer : Consumer<IotDeviceBean> {
    override fun accept(device: IotDeviceBean) {
        IotDeviceManager.getShadowStatus(device)
    }
}
