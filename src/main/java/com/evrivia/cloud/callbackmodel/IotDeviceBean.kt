/*
 * Models one device in a list response: type, group, uid, activation code, name, connection
 * status, last update and optional child devices. Strings default to empty and status to offline,
 * so an unset bean reports offline.
 */
package com.evrivia.cloud.callbackmodel

import android.text.TextUtils

class IotDeviceBean {
    companion object {
        val OFFLINE = "offline"
        val ONLINE = "online"
    }

    var deviceTypeId: String = ""

    var deviceGroupName: String = ""

    var deviceUid: String = ""

    var activationCode: String = ""

    var deviceName: String = ""

    var connect_status: String = OFFLINE

    var lastUpdateDate: String = ""
    /**
     * Null when no children are set, unlike the empty-string defaults above.
     */
    var childDevice: List<ChildDeviceBean>? = null

    override fun toString(): String {
        return "IotDeviceBean(deviceTypeId='$deviceTypeId', deviceGroupName='$deviceGroupName', deviceUid='$deviceUid', activationCode='$activationCode', deviceName='$deviceName', connect_status='$connect_status', lastUpdateDate='$lastUpdateDate', childDevice=$childDevice)"
    }

    /**
     * Exact, case-sensitive match, so a status such as "Online" makes both isOffline and isOnline
     * false.
     */
    fun isOffline(): Boolean {
        return TextUtils.equals(connect_status, OFFLINE)
    }

    fun isOnline(): Boolean {
        return TextUtils.equals(connect_status, ONLINE)
    }
}
