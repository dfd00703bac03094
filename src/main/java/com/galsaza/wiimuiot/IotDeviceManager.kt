/*
 * Keeps an in-memory cache of IoT devices by deviceUid in step with their AWS shadows over MQTT. A
 * cloud list refresh rebuilds the cache, subscribes each device's get/accepted and
 * update/documents topics, and requests online devices' shadows in a staggered series. Replies and
 * update documents mutate the beans and notify the single DeviceStatusListener with a name-sorted
 * snapshot. Deletion publishes a desired-state logout under the shared OperationGuard timeout, and
 * removal unsubscribes both topics.
 */
package com.galsaza.wiimuiot

import android.text.TextUtils
import android.util.Log
import com.android.wiimu.utils.GsonUtil
import com.evrivia.cloud.IOTLocalPreference
import com.evrivia.cloud.EvriViaManager
import com.evrivia.cloud.callbackmodel.IotDeviceBean
import com.galsaza.wiimuiot.OperationGuard.BusyCheckPredicate
import com.galsaza.wiimuiot.OperationGuard.LogoutPublishCallback
import com.galsaza.wiimuiot.OperationGuard.TimeoutConsumer
import com.galsaza.wiimuiot.callback.DeviceListCallback
import com.galsaza.wiimuiot.callback.DeviceStatusListener
import com.galsaza.wiimuiot.callback.GeneralCallback
import com.galsaza.wiimuiot.model.GetShadowMessage
import com.galsaza.wiimuiot.model.UpdateShadowDocMessage
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object IotDeviceManager {
    var IOT_TAG = "IOT_SERVICE"
        private set

    /**
     * Cache of known devices by deviceUid; every notification sends a sorted copy of its values,
     * and shadow handlers write back into the beans they were subscribed with.
     */
    val currentDevices = HashMap<String, IotDeviceBean>()
    private var sDeviceListener: DeviceStatusListener? = null

    /**
     * 从aws 拉取设备列表
     */
    fun getCloudDeviceList(callback: DeviceListCallback?) {
        EvriViaManager.getInstance().iotGetDevicesList(DeviceListResultCallback(callback))
    }

    /**
     * 从aws 拉取的设备列表更新本地设备列表缓存 并且订阅对应的shadow
     */
    internal fun handleIotDeviceList(
        deviceList: ArrayList<IotDeviceBean>?,
        callback: DeviceListCallback?
    ) {
        if (deviceList == null) {
            return
        }
        val total = deviceList.size
        Log.d(IOT_TAG, "handleIotDeviceList: size $total")
        for (bean in deviceList) {
            val cur = currentDevices[bean.deviceUid]
            // Carries over the child devices already known for the same uid, since the cache is
            // cleared next; a device new to the cache starts with an empty list.
            bean.childDevice = cur?.childDevice ?: arrayListOf()
        }
        // The cache is rebuilt from this list alone, so any uid missing from it drops out, and
        // listeners get one notification only after the whole list is in.
        currentDevices.clear()
        for (bean in deviceList) {
            updateCurrentDevices(bean, false)
        }
        callback?.onSuccess(deviceList)
        notifyDeviceListChange()
        subscribeCurrentDevices()
    }

    /**
     * 通知设备列表更新监听者
     */
    private fun notifyDeviceListChange() {
        val toList = currentDevices.values.sortedWith(DeviceNameComparator())
        sDeviceListener?.onDeviceStatusChange(toList)
    }

    /**
     * 更新设备影子 并且通知设备列表更新监听者
     */
    internal fun onUpdateShadowMessageDelta(device: IotDeviceBean, message: String?) {
        Log.v(IOT_TAG, "iot update shadow onNewMessage " + device.deviceName + ": " + message + " ")
        if (message.isNullOrEmpty()) {
            return
        }

        // The update-documents payload nests the new state under current.state.reported; any
        // missing level leaves reported null, marking the device OFFLINE with no children and an
        // empty lastUpdateDate while keeping its name.
        val updateShadowDocMessage =
            GsonUtil.parseJsonToBean(message, UpdateShadowDocMessage::class.java)
        val reported = updateShadowDocMessage?.current?.state?.reported
        device.connect_status = reported?.connect_status ?: IotDeviceBean.OFFLINE
        device.lastUpdateDate = reported?.release ?: ""
        device.childDevice =
            (reported?.childDevice ?: arrayListOf()).filter { !it.isOffline() }
        device.deviceName = reported?.deviceName ?: device.deviceName
        Log.d(IOT_TAG, "${device.deviceName} reported newMessage: ${GsonUtil.parseBeanToJson(reported)} ")
        // Without a reported state or a connect status nothing is cached or forwarded, although
        // the bean itself was already changed above.
        if (!(reported == null || device.connect_status.isEmpty())) {
            val currentUserId = IOTLocalPreference.getUserId()
            val compareId = reported.compareId
            // A compareId naming another user removes the device and skips the listener, e.g.
            // compareId "u1" with user "u2"; a missing or matching compareId keeps it.
            if (compareId == null || currentUserId != compareId) {
                if (compareId != null) {
                    //删除设备
                    Log.v(
                        IOT_TAG,
                        "Iot 设备需要删除 userId:$currentUserId  compareId:$compareId"
                    )
                    removeDeviceFromDeviceList(device)
                    return
                }
            }
            // Recached with notify so the sorted list goes out before the raw message.
            updateCurrentDevices(device, true) //callback the msg to view
            sDeviceListener?.onNewMessage(message)
        }

    }

    /**
     * 订阅当前本地设备全部设备影子
     */
    private fun subscribeCurrentDevices() {
        if (!MqttHelper.phoneConnected) {
            return
        }

        val list = currentDevices.values.toMutableList()
        Log.d(IOT_TAG, "subscribeCurrentDevices: size ${list.size}")
        // 订阅shadow
        for (bean in list) {
            subscribeDeviceShadow(bean)
        }

        val onlineDevices = list.filter { it.isOnline() }

        // Requests shadows one at a time on the io scheduler: n indices start after 500 ms, then
        // come every 100 ms, each mapped to its device. Three online devices give requests at
        // about 500, 600 and 700 ms.
        CompositeDisposable().add(
            Flowable.intervalRange(0L, onlineDevices.size.toLong(), 500, 100, TimeUnit.MILLISECONDS,
                Schedulers.io()
            )
                .observeOn(Schedulers.io())
                .filter(IndexBelowLimitPredicate(onlineDevices.size.toLong()))
                .map(IndexToDeviceMapper(onlineDevices))
                .subscribe(ShadowStatusConsumer)
        )
    }


    /**
     * 订阅指定设备影子
     */
    private fun subscribeDeviceShadow(device: IotDeviceBean) {
        val deviceUid = device.deviceUid
        // The $ is escaped so the reserved AWS topic prefix stays literal; this topic carries
        // replies to shadow get requests, and the update/documents one carries each document after
        // an update.
        val shadowGetTopic = "\$aws/things/$deviceUid/shadow/get/accepted"
        MqttHelper.subscribeTopic(
            shadowGetTopic, deviceUid,
            GetShadowMessageHandler(device)
        )

        val shadowUpdateTopic = "\$aws/things/$deviceUid/shadow/update/documents"
        MqttHelper.subscribeTopic(
            shadowUpdateTopic, deviceUid,
            UpdateShadowMessageHandler(device)
        )
    }

    internal fun getShadowStatus(device: IotDeviceBean) {
        val deviceUid = device.deviceUid
        MqttHelper.publishGet(deviceUid)
    }

    internal fun handleGetShadowMessage(device: IotDeviceBean, message: String?) {
        Log.v(IOT_TAG, "iot get shadow onNewMessage " + device.deviceName + ": " + message + " ")
        if (message.isNullOrEmpty()) {
            return
        }
        val getShadowMessage = GsonUtil.parseJsonToBean(message, GetShadowMessage::class.java)
        // A get reply holds state at top level, unlike the update document, and here neither
        // lastUpdateDate nor the compareId check is applied.
        val reported = getShadowMessage?.state?.reported
        device.connect_status = reported?.connect_status ?: IotDeviceBean.OFFLINE
        device.childDevice = reported?.childDevice?.filter { !it.isOffline() } ?: arrayListOf()
        device.deviceName = reported?.deviceName ?: device.deviceName
        // Cached without a list notification; the listener gets the raw reply through
        // onReportShadow instead.
        updateCurrentDevices(device, false)
        sDeviceListener?.onReportShadow(device.deviceUid, message)
    }


    /**
     * 更新本地设备列表缓存
     */
    private fun updateCurrentDevices(device: IotDeviceBean, shouldNotify: Boolean) {
        val uid = device.deviceUid
        // A bean without a uid is never cached, and a repeated uid replaces the earlier bean.
        if (TextUtils.isEmpty(uid)) {
            return
        }
        currentDevices[uid] = device
        if (shouldNotify) {
            notifyDeviceListChange()
        }
    }

    /**
     * Only one listener is kept; a new one replaces the previous, and null takes it off.
     */
    fun addDeviceStatuListener(listener: DeviceStatusListener?) {
        sDeviceListener = listener
    }

    fun deleteIotDevice(device: IotDeviceBean, callback: GeneralCallback) {
        // Fails at once when MQTT is down, before any guard state is touched.
        if (!MqttHelper.phoneConnected) {
            callback.onFail(Exception("mqtt not connected!"))
            return
        }

        // Earlier timers are cleared and busy is set before the new timeout starts; after
        // timeoutSeconds BusyCheckPredicate decides whether TimeoutConsumer reports to the
        // callback.
        OperationGuard.timers.clear()
        OperationGuard.busy = true
        OperationGuard.timers.add(
            Flowable.timer(OperationGuard.timeoutSeconds, TimeUnit.SECONDS, Schedulers.io())
                .filter(BusyCheckPredicate)
                .subscribe(TimeoutConsumer(callback))
        )

        val deviceUid = device.deviceUid
        val requestId = "Android_" + System.currentTimeMillis()
        val logoutJson = """
             "alexa_logout": {
                    "origin": "$requestId",
                    "object": "Alexa",
                    "deviceUid": "$deviceUid",
                    "action": "AlexaLogout"
             }
        """

        // The fragment becomes the desired state and all whitespace is stripped, giving a compact
        // body like
        // {"state":{"desired":{"alexa_logout":{"origin":"Android_…","object":"Alexa",…}}}}.
        val shadowJson = String.format("{ \"state\": { \"desired\": { %s } } }", logoutJson)
        val shadow = shadowJson.replace("\\s".toRegex(), "")

        MqttHelper.publishUpdate(deviceUid, shadow, LogoutPublishCallback(device, callback))
    }

    fun getIotDeviceByDeviceUid(deviceUid: String): IotDeviceBean? {
        return currentDevices[deviceUid]
    }

    fun notifyDeviceOffline() {
        // Marks every cached device offline in place, leaves subscriptions and children untouched,
        // and notifies once.
        val values = currentDevices.values
        for (bean in values) {
            bean.connect_status = IotDeviceBean.OFFLINE
        }
        notifyDeviceListChange()
    }


    fun removeDeviceFromDeviceList(device: IotDeviceBean) {
        val deviceUid = device.deviceUid
        // An empty uid or one not in the cache is a no-op with no notification.
        if (deviceUid.isEmpty()) {
            return
        }
        val contains = currentDevices.containsKey(deviceUid)
        Log.v(IOT_TAG, "removeDeviceFromDeviceList contains:$contains")
        if (!contains) {
            return
        }
        val shadowGetTopic = "\$aws/things/$deviceUid/shadow/get/accepted"
        val shadowUpdateTopic = "\$aws/things/$deviceUid/shadow/update/documents"
        MqttHelper.unSubscribeTopic(shadowGetTopic)
        MqttHelper.unSubscribeTopic(shadowUpdateTopic)
        currentDevices.remove(deviceUid)
        notifyDeviceListChange()
    }
}
