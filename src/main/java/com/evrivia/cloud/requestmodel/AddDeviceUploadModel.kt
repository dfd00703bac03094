/*
 * Mutable, serializable holder describing one device, plus an optional list of child devices that
 * each carry a name, type id and UID. Every field starts as null, so callers set only the values
 * they have.
 */
package com.evrivia.cloud.requestmodel

import java.io.Serializable

class AddDeviceUploadModel : Serializable {
    var macAddress:String? = null
    var deviceName:String? = null
    var deviceVersion:String? = null
    var deviceUid:String? = null
    var activationCode:String? = null
    //子设备
    var childDevices:List<ChildDevicesBean>? = null
    var deviceTypeId:String? = null
    //分组名称
    var deviceGroupName:String? = null

    var projectName:String? = null
    var deviceEndpoint:String? = null
    class ChildDevicesBean {
        var deviceName:String? = null
        var deviceTypeId:String? = null
        var deviceUid:String? = null
    }
}
