/*
 * Fetches the cloud device-list HTTP response body as JSON and hands its result list to
 * IotDeviceManager only when the code is "0". Failures are only logged, so the callback is reached
 * solely through the manager.
 */
package com.galsaza.wiimuiot

import android.util.Log
import com.android.wiimu.utils.GsonUtil
import com.evrivia.cloud.callbackmodel.IotDeviceBean
import com.evrivia.cloud.callbackmodel.IotDeviceListCallBack
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.OkHttpResponseItem
import com.galsaza.wiimuiot.callback.DeviceListCallback

class DeviceListResultCallback(private val callback: DeviceListCallback?) : HttpRequestUtils.ResultCallback() {
    override fun onFailure(e: Exception) {
        Log.e(IotDeviceManager.IOT_TAG, "iot getAllIotDevices error " + e.message)
    }

    override fun onSuccess(response: OkHttpResponseItem?) {
        if (response == null) {
            return
        }
        val strJson = String(response.bytes)
        Log.d(IotDeviceManager.IOT_TAG, "iot getAllIotDevices onSuccess $strJson")
        val dataJson = GsonUtil.parseJsonToBean(strJson, IotDeviceListCallBack::class.java)
        // A body that fails to parse gives a null dataJson, which also fails this check, and past
        // it dataJson is non-null. Example: code "1" logs and returns.
        if ("0" != dataJson?.code) {
            Log.d(
                IotDeviceManager.IOT_TAG, "iot getAllIotDevices onSuccess but code = " + dataJson?.code
            )
            return
        }
        IotDeviceManager.handleIotDeviceList(dataJson.result as ArrayList<IotDeviceBean>?, callback)
    }
}
