package com.evrivia.cloud

import com.android.wiimu.utils.GsonUtil
import com.evrivia.cloud.callbackmodel.GetProjectInfo
import com.evrivia.cloud.listener.IotInitListener
import com.evrivia.cloud.requestmodel.AddDeviceUploadModel
import com.evrivia.cloud.requestmodel.GetDeviceListParam
import com.evrivia.cloud.requestmodel.UpdateDeviceUpload
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.OkHttpResponseItem
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zentalia.network.ApiClient
import com.zentalia.network.DefaultApiClient

/**
 * The account and device cloud's client. Every call POSTs a JSON body to a path under the API
 * server, with the kept access token as a bearer token, and hands the raw response to its
 * callback on the main thread; the body is {"code": "0" on success, "message", "result"}.
 */
class EvriViaManager private constructor() {
    companion object {
        const val IOT_TEST_SERVICE = "https://cloud-us.zentalia.com"
        const val DEFAULT_IOT_ClientID = "YOUR_USER_POOL_CLIENT_ID"

        /** Points the API server elsewhere (e.g. at this machine), over what IOTLocalPreference keeps. */
        const val CLOUD_URL_SETTING = "thermostat.cloud.url"

        private var instance: EvriViaManager? = null

        @Synchronized
        fun getInstance(): EvriViaManager {
            if (instance == null) {
                instance = EvriViaManager()
            }
            return instance as EvriViaManager
        }
    }

    private fun apiServer(): String {
        return (System.getProperty(CLOUD_URL_SETTING) ?: IOTLocalPreference.getIotApiServer()).trimEnd('/')
    }

    private fun post(path: String, body: Any, callback: HttpRequestUtils.ResultCallback) {
        val headers = listOf(
            ApiClient.NameValuePair("Content-Type", "application/json; charset=utf-8"),
            ApiClient.NameValuePair("Authorization", "Bearer " + IOTLocalPreference.getAccessToken())
        )
        DefaultApiClient.getInstance().postBody(apiServer() + path, callback, headers, GsonUtil.parseBeanToJson(body))
    }

    fun saveInitProjectInfo(clientID: String, serverHost: String) {
        IOTLocalPreference.saveIotClientId(clientID)
        IOTLocalPreference.saveIotApiServer(serverHost)
    }

    /**
     * Fetches the project's client id and API server and keeps them.
     */
    fun iotGetProjectInfo(project: String, env: String, listener: IotInitListener?) {
        post("/project", mapOf("projectName" to project, "env" to env), object : HttpRequestUtils.ResultCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem?) {
                val info = GsonUtil.parseJsonToBean(responseItem?.toString(), GetProjectInfo::class.java)
                val result = info?.result
                if (info?.code != "0" || result?.clientId == null || result.apiServer == null) {
                    listener?.onFail(Exception(responseItem?.toString()))
                    return
                }
                IOTLocalPreference.saveIotClientId(result.clientId!!)
                IOTLocalPreference.saveIotApiServer(result.apiServer!!)
                IOTLocalPreference.savedProjectInfo()
                listener?.onSuccess()
            }

            override fun onFailure(e: Exception?) {
                listener?.onFail(e)
            }
        })
    }

    fun iotLookUpMemberWithEmail(email: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/lookup", mapOf("email" to email), callback)
    }

    fun iotSignUpAccount(username: String, email: String, password: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/signup", mapOf("username" to username, "email" to email, "password" to password), callback)
    }

    fun iotConfirmVerifyCode(email: String, code: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/confirm", mapOf("email" to email, "code" to code), callback)
    }

    fun iotResendVerfifyCode(email: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/resend", mapOf("email" to email), callback)
    }

    fun iotSignInAccount(email: String, password: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/signin", mapOf("email" to email, "password" to password), callback)
    }

    /** Mails a one-time sign-in code (the language of the mail may be ""). */
    fun iotOauthLogin(email: String, language: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/signin-code", mapOf("email" to email, "language" to language), callback)
    }

    fun iotSignInWithCode(email: String, code: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/signin-with-code", mapOf("email" to email, "code" to code), callback)
    }

    fun iotRefreshToken(email: String, refreshToken: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/refresh", mapOf("email" to email, "refreshToken" to refreshToken), callback)
    }

    fun iotForgetPasswordAccount(email: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/forgot-password", mapOf("email" to email), callback)
    }

    fun iotForgetPasswordVerification(email: String, newPassword: String, code: String, callback: HttpRequestUtils.ResultCallback) {
        post("/account/reset-password", mapOf("email" to email, "password" to newPassword, "code" to code), callback)
    }

    fun iotLogout(callback: HttpRequestUtils.ResultCallback) {
        post("/account/logout", mapOf<String, String>(), callback)
    }

    /** Registers the phone as a thing: its certificate, key and IoT endpoint come back. */
    fun iotRegisterPhone(model: AddDeviceUploadModel, callback: HttpRequestUtils.ResultCallback) {
        post("/things/register", model, callback)
    }

    /**
     * Registers a device as the user's thing, with the device's own description (its getPDA
     * answer); overwrite: replace an earlier registration of the same device (the app always does).
     */
    fun iotRegisterDevice(overwrite: Boolean, model: AddDeviceUploadModel, deviceInfo: String, callback: HttpRequestUtils.ResultCallback) {
        val body = JsonParser().parse(GsonUtil.parseBeanToJson(model)) as JsonObject
        body.addProperty("overwrite", overwrite)
        body.addProperty("deviceInfo", deviceInfo)
        post("/things/register", body, callback)
    }

    /** A one-time code that a device presents to act for the user; in result.content. */
    fun iotGetAuthCode(callback: HttpRequestUtils.ResultCallback) {
        post("/things/auth-code", mapOf<String, String>(), callback)
    }

    /** The user's thermostats, each with its connect status. */
    fun iotGetDevicesList(callback: HttpRequestUtils.ResultCallback) {
        val param = GetDeviceListParam()
        param.deviceGroupName = "DEVICE"
        param.hasConnectStatus = "true"
        post("/things/list", param, callback)
    }

    fun iotDeleteDevice(deviceUid: String, activationCode: String, callback: HttpRequestUtils.ResultCallback) {
        val body = UpdateDeviceUpload()
        body.deviceUid = deviceUid
        body.activationCode = activationCode
        post("/things/delete", body, callback)
    }

    fun iotUpdateDevice(deviceUid: String, activationCode: String, deviceName: String, callback: HttpRequestUtils.ResultCallback) {
        val body = UpdateDeviceUpload()
        body.deviceUid = deviceUid
        body.activationCode = activationCode
        body.deviceName = deviceName
        post("/things/update", body, callback)
    }
}
