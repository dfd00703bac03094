/*
 * Registers a device with the cloud service and then writes the returned credentials back onto the
 * device, as one chain of asynchronous HTTP callbacks. The chain starts at queryDeviceIotInfo,
 * which reads the device's own IoT info and passes it to registerDevice. On a zero result code,
 * registerDevice hands the returned thing to fetchAuthCode, which gets an auth code and finishes
 * in setDeviceIotConfig. Each failure callback in the chain reports to the listener's onFail, and
 * onSuccess comes only after the device accepts the config. One second after the config request is
 * sent, a timer refreshes the cloud device list.
 */
package com.galsaza.wiimuiot

import android.text.TextUtils
import android.util.Log
import com.android.wiimu.model.DeviceItem
import com.android.wiimu.utils.GsonUtil
import com.evrivia.cloud.IOTLocalPreference
import com.evrivia.cloud.EvriViaManager
import com.evrivia.cloud.callbackmodel.AddDeviceCallBack
import com.evrivia.cloud.callbackmodel.GeneralCallBack
import com.evrivia.cloud.requestmodel.AddDeviceUploadModel
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.IOkHttpRequestCallback
import com.evrivia.network.OkHttpResponseItem
import com.evrivia.request.ZentaliaRequestAction
import com.evrivia.request.model.DeviceIotParams
import com.galsaza.wiimuiot.callback.RegisterDeviceListener
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Being an object, its fields are shared by every caller in the process.
 */
object IotDeviceRegistrar {
    private var authCode: String? = null

    private val logTag: String = "IOT_SERVICE"

    /**
     * Holds the delayed list-refresh subscriptions started by setDeviceIotConfig; the safe call
     * skips the add if it is null.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    fun fetchAuthCode(
        deviceItem: DeviceItem,
        thing: AddDeviceCallBack.ResultBean,
        registerDeviceListener: RegisterDeviceListener
    ) {
        // Asks the cloud for an auth code; the device item, thing and listener are only carried
        // through to setDeviceIotConfig.
        EvriViaManager.getInstance().iotGetAuthCode(object :
            HttpRequestUtils.ResultCallback() {
            override fun onSuccess(response: OkHttpResponseItem?) {
                if (response == null) {
                    // Calls this callback's own onFailure, so a null response is logged and
                    // reported the same way as a transport error.
                    onFailure(Exception("response == null"))
                    return
                }
                // Kotlin's String(ByteArray) decodes the body as UTF-8.
                val result = String(response.bytes)

                Log.i(
                    logTag,
                    "iotGetAuthCode result received"
                )
                val authCodeBean = GsonUtil.parseJsonToBean(
                    result,
                    GeneralCallBack::class.java
                )
                // The auth code is the content field of the generic callback body; if parsing
                // yields null, or result or content is null, the chain stops with a failure
                // instead of going on.
                authCodeBean?.result?.content?.let {
                    setDeviceIotConfig(deviceItem, thing, it, registerDeviceListener)
                } ?: onFailure(Exception("authCodeBean.result.content == null"))
            }

            override fun onFailure(e: Exception) {
                Log.e(logTag, "iotGetAuthCode failed ${e.message}")
                registerDeviceListener.onFail(e)
            }
        })
    }

    /**
     * 将设备与aws 云服务器关联
     */
    fun setDeviceIotConfig(
        deviceItem: DeviceItem,
        thing: AddDeviceCallBack.ResultBean,
        authCode: String,
        registerDeviceListener: RegisterDeviceListener
    ) {
        // Server and client id are read from local preferences at call time; the endpoint,
        // certificate and private key come from the registration result.
        val iotApiServer = IOTLocalPreference.getIotApiServer()
        val iotClientId = IOTLocalPreference.getIotClientId()
        val params = DeviceIotParams()
        params.zentaliaClientId = iotClientId
        params.zentaliaHostId = iotApiServer
        params.zentaliaAuthorCode = authCode
        params.hostId = thing.clientRestEndpoint
        params.certificateCrt = thing.certificatePem
        params.privateKey = thing.privateKey

        // The JSON is sent to the device itself through setDeviceIotInfo, not to the cloud, and
        // the success of that request completes the whole chain.
        val paramsStr = GsonUtil.parseBeanToJson(params)
        Log.i(logTag, "setPDAClientCfg params ready")

        ZentaliaRequestAction.getInstance()
            .setDeviceIotInfo(deviceItem, paramsStr, object : IOkHttpRequestCallback() {
                override fun onSuccess(response: OkHttpResponseItem?) {
                    Log.i(logTag, "setPDAClientCfg successfully")
                    registerDeviceListener.onSuccess()
                }

                override fun onFailure(e: Exception) {
                    Log.e(logTag, "setPDAClientCfg failed ${e.message}")
                    registerDeviceListener.onFail(e)
                }
            })

        // The refresh is scheduled when the request is issued, not when it completes, so it runs
        // one second later on the io scheduler whether or not the device accepts the config.
        disposables?.add(
            Flowable.timer(1, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(CloudListRefreshConsumer)
        )
    }

    /**
     * 从设备上获取Iot 云注册信息
     */
    fun queryDeviceIotInfo(
        deviceItem: DeviceItem,
        deviceTypeId: String,
        registerDeviceListener: RegisterDeviceListener
    ) {
        // 获取设备信息
        ZentaliaRequestAction.getInstance().getDeviceIotInfo(deviceItem,
            object : IOkHttpRequestCallback() {
                override fun onSuccess(response: OkHttpResponseItem?) {
                    if (response == null) {
                        onFailure(Exception("response == null"))
                        return
                    }
                    val result = String(response.bytes)
                    // The raw device response is passed unchanged to registerDevice as its
                    // jsonString.
                    Log.i(logTag, "getPDADeviceInfo result is success: $result")
                    // 注册设备与 Cloud
                    val device = deviceItem.devStatus
                    // Device id and MAC come from the item's cached status, not from the response
                    // just read.
                    val deviceId = device.uuid
                    val macAddress = device.mac
                    registerDevice(
                        deviceItem,
                        result,
                        deviceId,
                        macAddress,
                        deviceTypeId,
                        registerDeviceListener
                    )
                }

                override fun onFailure(e: Exception) {
                    registerDeviceListener.onFail(e)
                }
            })
    }

    /**
     * 注册设备与Cloud
     */
    fun registerDevice(
        deviceItem: DeviceItem,
        jsonString: String,
        deviceId: String,
        macAddress: String,
        deviceTypeId: String,
        registerDeviceListener: RegisterDeviceListener
    ) {
        val device = deviceItem.devStatus
        // If the status is missing, the name is empty and the project is null rather than the call
        // failing.
        val name = device?.deviceName ?: ""

        val requestBean = AddDeviceUploadModel()
        // The MAC address also serves as the activation code; OperationGuard later passes
        // activationCode to the cloud delete call.
        requestBean.activationCode = macAddress
        requestBean.deviceGroupName = "DEVICE"
        requestBean.deviceName = name
        requestBean.deviceTypeId = deviceTypeId
        requestBean.macAddress = macAddress
        requestBean.deviceUid = deviceId
        requestBean.projectName = device?.project

        EvriViaManager.getInstance().iotRegisterDevice(
            true,
            requestBean,
            jsonString,
            object : HttpRequestUtils.ResultCallback() {
                override fun onSuccess(response: OkHttpResponseItem?) {
                    if (response == null) {
                        onFailure(Exception("response == null"))
                        return
                    }
                    val resultStr = String(response.bytes)
                    val addCallback = GsonUtil.parseJsonToBean(
                        resultStr,
                        AddDeviceCallBack::class.java
                    )
                    if (addCallback == null) {
                        onFailure(Exception("addCallback == null"))
                        return
                    }
                    // TextUtils.equals accepts null, so a missing code compares unequal to "0" and
                    // fails with a message such as "code is null,...".
                    if (!TextUtils.equals(addCallback.code, "0")) {
                        onFailure(Exception("code is ${addCallback.code},${addCallback.message}"))
                        return
                    }
                    Log.i(
                        logTag,
                        "iotRegisterDevice result is success, code == 0.")
                    // 注册设备与 Cloud 成功
                    val thing = addCallback.result
                    // Only a non-null result carries the endpoint, certificate and private key
                    // that setDeviceIotConfig needs.
                    if (thing == null) {
                        onFailure(Exception("addCallback.result == null"))
                        return
                    }
                    // fetchAuthCode returns at once, so the next line runs before any auth code
                    // has arrived.
                    fetchAuthCode(deviceItem, thing, registerDeviceListener)
                    setAuthCode(deviceId)
                }

                override fun onFailure(e: Exception) {
                    Log.e(logTag, "iotRegisterDevice is failed:$e")
                    registerDeviceListener.onFail(e)
                }
            })
    }

    fun getLogTag(): String {
        return logTag
    }

    fun setAuthCode(authCode: String?) {
        this.authCode = authCode
    }

    /**
     * Flowable.timer emits once, so each scheduled refresh runs this exactly once; the emitted
     * value is ignored and null is passed to getCloudDeviceList.
     */
    object CloudListRefreshConsumer : Consumer<Any> {
        override fun accept(t: Any) {
            IotDeviceManager.getCloudDeviceList(null)
        }
    }
}
