/*
 * Serializable holder of a name, UID and activation code, each null until set.
 */
package com.evrivia.cloud.requestmodel

import java.io.Serializable

class UpdateDeviceUpload : Serializable {
    var deviceName:String? = null
    var deviceUid:String? = null
    var activationCode:String? = null

}
