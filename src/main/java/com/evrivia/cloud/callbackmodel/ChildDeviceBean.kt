/*
 * Holds one child device's name, type, uid, versions and connection status, with helpers that test
 * that status.
 */
package com.evrivia.cloud.callbackmodel

import android.text.TextUtils

class ChildDeviceBean {
    var connectStatus: String? = null
    var deviceName: String? = null
    var deviceType: String? = null
    var deviceUid: String? = null
    var deviceVersion: String? = null
    var updateVersion: String? = null

    /**
     * Compares with IotDeviceBean's constants, which hold the same strings as this class's own; a
     * null connectStatus makes both checks false.
     */
    fun isOffline(): Boolean {
        return TextUtils.equals(connectStatus, IotDeviceBean.OFFLINE)
    }

    fun isOnline(): Boolean {
        return TextUtils.equals(connectStatus, IotDeviceBean.ONLINE)
    }

    companion object {
        val OFFLINE = "offline"
        val ONLINE = "online"
    }
}
