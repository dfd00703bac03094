/*
 * Holds one reported-state snapshot as nullable mutable fields, most of them plain strings or
 * small data classes. The nested classes share origin and object fields and add a result, action
 * or status field. When Gson reads this class, each property takes the JSON key of the same name
 * unless it is annotated, so the underscore names must match the keys exactly. A key that is
 * missing leaves its field null.
 */
package com.galsaza.wiimuiot.model

import com.google.gson.annotations.SerializedName
import com.evrivia.cloud.callbackmodel.ChildDeviceBean

class ReportedBean {
    /**
     * String templates print a null field as the text null, so the output never throws on unset
     * fields.
     */
    override fun toString(): String {
        return "ReportedBean(connect_status=$connect_status, compareId=$compareId, userId=$userId, bridgeStatus=$bridgeStatus, bridgeVersion=$bridgeVersion, updateVersion=$updateVersion, release=$release, updating=$updating, alexa=$alexa, OTAState=$OTAState, OTA_update=$OTA_update, device_find=$device_find, deviceName=$deviceName, device_rename=$device_rename, device_getfile=$device_getfile, alexa_login=$alexa_login, alexa_logout=$alexa_logout, alexa_language=$alexa_language)"
    }

    var connect_status: String? = null
    var compareId: String? = null
    var userId: String? = null
    /**
     * This stays null when the key is missing rather than becoming an empty list, so callers must
     * check for null.
     */
    var childDevice: List<ChildDeviceBean>? = null
    var bridgeStatus: String? = null
    var bridgeVersion: String? = null
    var updateVersion: String? = null
    var release: String? = null
    var updating: DeviceInfo? = null

    var action: ActionBean? = null

    var alexa: AlexaBean? = null

    /**
     * OTA检查
     */
    @SerializedName("OTA_checkOTAState")
    var OTAState: CheckOTAState? = null
    var OTA_update: OTAUpdate? = null

    var device_find: DeviceFind? = null
    var deviceUid: String? = null
    var deviceName: String? = null
    var device_rename: DeviceRenameBean? = null
    var device_getfile: DeviceGetfileBean? = null

    /**
     * alexa登录
     */
    var alexa_login: AlexaLogin? = null

    /**
     * alexa登出
     */
    var alexa_logout: AlexaLogout? = null

    var alexa_language: AlexaLanguage? = null

    /**
     * The backticks are needed because object is a Kotlin keyword; the property is still named
     * object, so Gson maps it to the key object. Here result is an Int, while the other classes
     * hold it as a String.
     */
    data class CheckOTAState(var origin:String?,var `object`:String?,var result:Int?)

    /**
     * This deviceUid belongs to the OTA update payload and is separate from the top-level
     * deviceUid field.
     */
    data class OTAUpdate(var origin:String?,var `object`:String?,var type:String?,var deviceUid:String?,var action:String?)

    data class DeviceFind(var origin:String?,var `object`:String?,var action:String?,var deviceUid:String?,var findStatus:String?)

    data class DeviceRenameBean(var origin:String?,var `object`:String?,var result:String?)

    data class AlexaLogin(var origin:String?,var `object`:String?,var result:String?)

    data class AlexaLogout(var origin:String?,var `object`:String?,var result:String?)

    data class AlexaLanguage(var origin:String?,var `object`:String?,var result:String?)

    data class ActionBean(var origin:String?,var `object`:String?,var result:String?)
}
