/*
 * Connects an Android phone to an AWS IoT MQTT broker and exposes device-shadow publish and topic
 * subscribe calls on top of that connection. Callers first run init/initWithProject to load or
 * fetch project info, then establishAppConnect. That call builds a phone UUID and registers it
 * through registerPhone, which uses a cached registration or the cloud HTTP API. startConnect then
 * loads or imports the certificate into a local keystore and connects. The MQTT manager, keystore
 * and status callback live on the shared IotMqttConnector singleton that every later call reads,
 * while phoneConnected and statusChangeListener live here.
 */
package com.galsaza.wiimuiot

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.amazonaws.mobileconnectors.iot.AWSIotKeystoreHelper
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.android.wiimu.NotProguard
import com.android.wiimu.model.DeviceItem
import com.android.wiimu.utils.GsonUtil
import com.evrivia.cloud.IOTLocalPreference
import com.evrivia.cloud.EvriViaManager
import com.evrivia.cloud.callbackmodel.AddDeviceCallBack
import com.evrivia.cloud.callbackmodel.AddDeviceCallBack.ResultBean
import com.evrivia.cloud.listener.IotInitListener
import com.evrivia.cloud.requestmodel.AddDeviceUploadModel
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.OkHttpResponseItem
import com.galsaza.wiimuiot.callback.EstablishConnectCallback
import com.galsaza.wiimuiot.callback.PublishCallback
import com.galsaza.wiimuiot.callback.RegisterDeviceListener
import com.galsaza.wiimuiot.mac.MacAddressReader

@NotProguard
object MqttHelper {
    private const val IOT_TAG = "IOT_SERVICE"
    /**
     * Set true on the first Connected status and cleared on Reconnecting or ConnectionLost;
     * establishAppConnect skips registration entirely while it is true.
     */
    var phoneConnected = false

    @NotProguard
    interface MqttStatusChangeListener {
        fun onStatusChange(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus)
    }

    /**
     * Single slot: it receives every raw status before MqttHelper's own handling, and null means
     * nobody is told.
     */
    private var statusChangeListener: MqttStatusChangeListener? = null

    @NotProguard
    interface OnMessageArrived {
        fun onNewMessage(message: String?)
    }

    fun init(context: Context, env: String) {
        // An empty project name is passed through to the project-info fetch.
        initWithProject(context, "", env)
    }

    fun initWithProject(context: Context, project: String, env: String) {
        initWithProject(context, project, env, null)
    }

    fun saveInitProjectInfo(clientID: String, serverHost: String) {
        EvriViaManager.getInstance().saveInitProjectInfo(clientID, serverHost)
    }

    /**
     * IOTLocalPreference.init must run before any preference read here or in registerPhone. If
     * project info is already stored, the listener succeeds at once with no network call;
     * otherwise the manager fetches it. A null listener is allowed on both paths.
     */
    fun initWithProject(
        context: Context, project: String, env: String, listener: IotInitListener?
    ) {
        IOTLocalPreference.init(context)
        if (IOTLocalPreference.hasProjectInfo()) {
            listener?.onSuccess()
        } else {
            EvriViaManager.getInstance()
                .iotGetProjectInfo(project, env, listener)
        }
    }

    private fun registerPhone(
        context: Context,
        uuid: String,
        connectCallback: EstablishConnectCallback?,
        listener: AWSIotMqttClientStatusCallback
    ) {
        // Cached path: the stored result JSON is parsed back into a ResultBean. If parsing yields
        // null, control falls through and the phone is registered again over HTTP.
        if (IOTLocalPreference.isRegistered(uuid)) {
            Log.i(IOT_TAG, "device have been registered")
            val result =
                GsonUtil.parseJsonToBean(
                    IOTLocalPreference.getRegisteredDevice(uuid),
                    ResultBean::class.java
                )
            if (result != null) {
                startConnect(context, result, connectCallback, listener)
                return
            }
        }
        val deviceName = Build.MODEL
        var macAddress: String?
        val applicationContext = context.applicationContext
        // The MAC source depends on API level: below M it comes from WifiManager, from M to below
        // N from MacAddressReader.getMacAddress, and from N on from the network interfaces, with a
        // shell command as fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val wifimanage =
                applicationContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiinfo = wifimanage.connectionInfo
            macAddress = wifiinfo.macAddress
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = MacAddressReader.getMacAddress()
        } else {
            macAddress = MacAddressReader.getMacAddressFromInterfaces()
            if (TextUtils.isEmpty(macAddress)) {
                val ret = MacAddressReader.execCommandLine("busybox ifconfig", "HWaddr")
                if (ret == null) {
                    // A null command result stores a fixed placeholder text as the MAC and
                    // activation code.
                    macAddress = "网络异常"
                } else if (ret.length > 0 && ret.contains("HWaddr")) {
                    // The start index skips the six characters of "HWaddr" and the end drops the
                    // last character. For "x HWaddr AB:CD;" the index is 2, so substring(8, 14)
                    // gives " AB:CD" with its leading space.
                    macAddress = ret.substring(ret.indexOf("HWaddr") + 6, ret.length - 1)
                } else {
                    // Output without "HWaddr", including empty output, is used unchanged.
                    macAddress = ret
                }
            }
        }
        // The same MAC value fills both activationCode and macAddress, and the uuid becomes
        // deviceUid.
        val model = AddDeviceUploadModel()
        model.activationCode = macAddress
        model.deviceGroupName = "APP"
        model.deviceName = deviceName
        model.deviceTypeId = "Android"
        model.macAddress = macAddress
        model.deviceUid = uuid
        EvriViaManager
            .getInstance()
            .iotRegisterPhone(model, object : HttpRequestUtils.ResultCallback() {
                override fun onFailure(e: Exception) {
                    Log.e(IOT_TAG, "iotRegisterDevice onFailure: " + e.message)
                    connectCallback?.onFail(e.message)
                }

                override fun onSuccess(response: OkHttpResponseItem?) {
                    // A null response returns without calling connectCallback, so the caller hears
                    // neither success nor failure.
                    if (response == null) {
                        return
                    }
                    val responseStr = String(response.bytes)
                    val addDeviceCallBack = GsonUtil.parseJsonToBean(
                        responseStr,
                        AddDeviceCallBack::class.java
                    )
                    // Only code "0" counts as success. The flag and the result JSON are then
                    // stored under this uuid, so the next call takes the cached path at the top.
                    if (addDeviceCallBack != null && addDeviceCallBack.code == "0") {
                        Log.i(IOT_TAG, "iotRegisterDevice result is success, code == 0.")
                        IOTLocalPreference.saveRegistered(uuid, true)
                        val jsonStr = GsonUtil.parseBeanToJson(addDeviceCallBack.result)
                        IOTLocalPreference.saveRegisteredDevice(uuid, jsonStr)
                        startConnect(
                            context,
                            addDeviceCallBack.result!!,
                            connectCallback,
                            listener
                        )
                    } else {
                        Log.e(
                            IOT_TAG,
                            "iotRegisterDevice code is not 0. failed: $responseStr"
                        )
                        // Passes the server message, or null when the body could not be parsed.
                        connectCallback?.onFail(addDeviceCallBack?.message)
                    }
                }
            })
    }

    /**
     * Builds a new MQTT manager from the registration result and connects with a keystore entry
     * whose alias is the certificate id. An existing entry is used as is, and a missing one is
     * imported from the PEM and private key first.
     */
    internal fun startConnect(
        context: Context,
        result: ResultBean,
        connectCallback: EstablishConnectCallback?,
        listener: AWSIotMqttClientStatusCallback
    ) {
        // A timestamp suffix makes each connect attempt use a fresh client id, e.g. deviceUid
        // "abc" gives "abc-" followed by the current epoch milliseconds.
        val uuid = result.deviceUid + "-" + System.currentTimeMillis()
        Log.d(IOT_TAG, "startConnect: uuid = $uuid")
        val applicationContext = context.applicationContext
        val IotConnector = IotMqttConnector.getInstance()
        val customerSpecificEndpoint = result.clientRestEndpoint
        val certificateId = result.certificateUid
        val certificatePem = result.certificatePem
        val privateKey = result.privateKey
        // Replaces the manager on the shared connector; disconnect, reconnect, publish and
        // subscribe all act on whichever manager was set last.
        IotConnector.mqttManager = AWSIotMqttManager(uuid, customerSpecificEndpoint)
        IotConnector.mqttManager?.setKeepAlive(60)
        // With auto-resubscribe off, topics subscribed through subscribeTopic are not restored by
        // the library after a reconnect.
        IotConnector.mqttManager?.setAutoResubscribe(false)
        val keystore_path = applicationContext.filesDir.path
        // Reuse the stored certificate if present, otherwise import it into the keystore below.
        try {
            // Cleared first so the null check after the try shows whether lookup succeeded; an
            // exception during lookup also leaves it null and leads to the import path.
            IotConnector.keyStore = null
            var keystore_message = ""
            if (AWSIotKeystoreHelper.isKeystorePresent(keystore_path, "iot_keystore")!!) {
                if (AWSIotKeystoreHelper.keystoreContainsAlias(
                        certificateId,
                        keystore_path,
                        "iot_keystore",
                        "password"
                    )!!
                ) {
                    Log.i(
                        IotConnector.logTag,
                        "Certificate " + certificateId
                                + " found in keystore - using for MQTT."
                    )
                    IotConnector.keyStore = AWSIotKeystoreHelper.getIotKeystore(
                        certificateId, keystore_path, "iot_keystore", "password"
                    )
                    IotConnector.connect(connectCallback, listener)
                    // Returning here keeps the import block below from running after a successful
                    // lookup.
                    return
                } else {
                    keystore_message = "Key/cert " + certificateId + " not found in keystore."
                }
            } else {
                keystore_message = "Keystore " + keystore_path + "/" + "iot_keystore" + " not found."
            }
            if (TextUtils.isEmpty(keystore_message) == false) {
                Log.i(IotConnector.logTag, keystore_message)
            }
        } catch (e: Exception) {
            Log.e(IotConnector.logTag, "An error occurred retrieving cert/key from keystore." + e.message)
        }
        // Import path: stores the certificate and key under the certificateId alias, reloads the
        // keystore from the same path, name and password, then connects. Any failure is reported
        // through onFail.
        if (IotConnector.keyStore == null) {
            Log.i(
                IotConnector.logTag,
                "Cert/key was not found in keystore - creating new key and certificate."
            )
            try {
                AWSIotKeystoreHelper.saveCertificateAndPrivateKey(
                    certificateId,
                    certificatePem,
                    privateKey,
                    keystore_path,
                    "iot_keystore",
                    "password"
                )
                IotConnector.keyStore = AWSIotKeystoreHelper.getIotKeystore(
                    certificateId,
                    keystore_path,
                    "iot_keystore",
                    "password"
                )
                IotConnector.connect(connectCallback, listener)
            } catch (e: Exception) {
                Log.e(
                    IotConnector.logTag,
                    "Exception occurred when generating new private key and certificate." + e.message
                )
                connectCallback?.onFail(e.message)
            }
        }
    }

    /**
     * Exceptions are logged and swallowed. phoneConnected is not changed here and follows only the
     * status callback.
     */
    fun disconnect() {
        val IotConnector = IotMqttConnector.getInstance()
        try {
            IotConnector.mqttManager?.disconnect()
            Log.v(IotConnector.logTag, "主动 disconnect")
        } catch (e: Exception) {
            Log.e(IotConnector.logTag, "disconnect  Exception " + e.message)
        }
    }

    /**
     * Returns silently when the connector holds no status callback, and connects only when a
     * keystore was loaded earlier, reusing that keystore and callback.
     */
    fun reconnect() {
        val IotConnector = IotMqttConnector.getInstance()
        Log.v(IotConnector.logTag, "手动 reconnect")
        val statusCallback = IotConnector.statusCallback ?: return
        try {
            if (IotConnector.keyStore != null) {
                IotConnector.mqttManager?.connect(IotConnector.keyStore, statusCallback)
            }
        } catch (e: Exception) {
            Log.e(IotConnector.logTag, "Connection error:" + e.message)
        }
    }

    fun establishAppConnect(context: Context, connectCallback: EstablishConnectCallback?) {
        Log.d(IOT_TAG, "initPhoneMqtt phoneConnected:" + phoneConnected)
        if (phoneConnected) {
            connectCallback?.onSuccess()
            return
        }
        // Package "com.example.app" becomes "com_example_app", so ANDROID_ID "a1b2" gives
        // phoneUuid "a1b2:com_example_app". This is also the key for the cached registration.
        val packageName = context.packageName.replace(".", "_")
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val phoneUuid = "$androidId:$packageName"
        IOTLocalPreference.savePhoneUUID(phoneUuid)
        Log.d(IOT_TAG, "initPhoneMqtt phoneUuid:$phoneUuid")
        registerPhone(context, phoneUuid, connectCallback, object : AWSIotMqttClientStatusCallback {
            override fun onStatusChanged(
                status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus?,
                throwable: Throwable?
            ) {
                Log.i(
                    IOT_TAG, "mqtt status: " + status + "  " + (throwable ?: "")
                )
                // The external listener sees each status before the flag and device updates below.
                statusChangeListener?.onStatusChange(status!!)
                when (status!!) {
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting -> {

                    }
                    // Both states clear the flag, so a later Connected fetches the cloud device
                    // list again.
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting, AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> {
                        phoneConnected = false
                        IotDeviceManager.notifyDeviceOffline()
                    }
                    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> {
                        // The device list is fetched only when the flag goes from false to true.
                        // connectCallback.onSuccess still runs on every Connected status,
                        // including ones after reconnects.
                        if (!phoneConnected) {
                            phoneConnected = true
                            IotDeviceManager.getCloudDeviceList(null)
                        }
                        connectCallback?.onSuccess()
                    }
                }
            }
        })
    }

    fun publishUpdate(
        deviceUid: String, message: String , qos: AWSIotMqttQos, listener: PublishCallback
    ) {
        // Concatenation keeps "$" out of a string template. deviceUid "lamp1" gives
        // "$aws/things/lamp1/shadow/update".
        val topic = "$" + "aws/things/" + deviceUid + "/shadow/update"
        val IotConnector = IotMqttConnector.getInstance()
        try {
            Log.v(IotConnector.logTag, "publish: topic:" + topic + "  message:" + message)
            // Delivery results go through DeliveryStatusCallback, and exceptions thrown here go to
            // onFail. With no manager the call is skipped and the listener is never notified.
            IotConnector.mqttManager?.publishString(
                message, topic, qos, IotMqttConnector.DeliveryStatusCallback(listener), null
            )
        } catch (e: Exception) {
            Log.e(IotConnector.logTag, "publish  Exception " + e.message)
            listener.onFail(e)
        }
    }

    fun publishUpdate(deviceUid: String, message: String, listener: PublishCallback) {
        // Uses QoS 1 by default.
        publishUpdate(deviceUid, message, AWSIotMqttQos.QOS1, listener)
    }

    fun publishGet(deviceUid: String ) {
        // The shadow get request is published with an empty payload and no delivery callback;
        // errors are only logged.
        val topic = "$" + "aws/things/" + deviceUid + "/shadow/get"
        val IotConnector = IotMqttConnector.getInstance()
        try {
            Log.v(IotConnector.logTag, "publish: topic:" + topic + "  message:")
            IotConnector.mqttManager?.publishString(
                "", topic, AWSIotMqttQos.QOS1
            )
        } catch (e: Exception) {
            Log.e(IotConnector.logTag, "publish  Exception " + e.message)
        }
    }

    fun subscribeTopic(topic: String, deviceUid: String, listener: OnMessageArrived) {
        val IotConnector = IotMqttConnector.getInstance()
        // Adapts the caller's OnMessageArrived to the connector's MessageListener, which
        // MessageArrivedCallback invokes for each message on this topic.
        val innerListener = object : IotMqttConnector.MessageListener {
            override fun onNewMessage(response: String?) {
                listener.onNewMessage(response)
            }
        }

        Log.v(IotConnector.logTag, "subscribeTopic: topic = $topic")
        try {
            IotConnector.mqttManager?.subscribeToTopic(
                topic,
                AWSIotMqttQos.QOS1,
                IotMqttConnector.MessageArrivedCallback(IotConnector, innerListener)
            )
        } catch (e: Exception) {
            Log.e(IotConnector.logTag, "subscribeToTopic  Exception " + e.message)
        }
    }

    fun unSubscribeTopic(topic: String) {
        val IotConnector = IotMqttConnector.getInstance()
        Log.v(IotConnector.logTag, "unSubscribeTopic: topic = $topic")
        // Not wrapped in try, so exceptions from the manager reach the caller, unlike the
        // subscribe call.
        IotConnector.mqttManager?.unsubscribeTopic(topic)
    }

    fun registerDevice(
        deviceItem: DeviceItem,
        deviceTypeId: String,
        listener: RegisterDeviceListener
    ) {
        // Delegates to IotDeviceRegistrar.
        IotDeviceRegistrar.queryDeviceIotInfo(deviceItem, deviceTypeId, listener)
    }

    fun setMqttStatusChangeListener(statusChangeListener: MqttStatusChangeListener?) {
        // Overwrites any previous listener; passing null stops status forwarding.
        this.statusChangeListener = statusChangeListener
    }

}
