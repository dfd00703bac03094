/*
 * List response wrapping IotDeviceBean results; code, message and list default to null.
 */
package com.evrivia.cloud.callbackmodel

class IotDeviceListCallBack {
    var code: String? = null
    var message: String? = null
    var result: List<IotDeviceBean>? = null
}
