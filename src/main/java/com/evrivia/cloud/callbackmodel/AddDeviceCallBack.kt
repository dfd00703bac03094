/*
 * Response to adding a device: code and message, plus a result holding the device uid,
 * certificate, key pair and REST endpoint, all null until set.
 */
package com.evrivia.cloud.callbackmodel

class AddDeviceCallBack{

    var code: String? = null
    var result: ResultBean? = null
    var message: String? = null

    class ResultBean {
        var certificatePem: String? = null
        var certificateUid: String? = null
        var clientRestEndpoint: String? = null
        var deviceUid: String? = null
        var privateKey: String? = null
        var publicKey: String? = null
    }
}
