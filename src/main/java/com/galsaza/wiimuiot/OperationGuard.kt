/*
 * Tracks whether a cloud operation is in progress and supplies callback pieces that act on that
 * flag: a timeout consumer, a busy-check predicate and a publish callback that deletes a device
 * from the cloud. The busy flag, the timer disposables and the 25-second timeout are plain shared
 * state on a singleton.
 */
package com.galsaza.wiimuiot

import android.util.Log
import com.evrivia.cloud.EvriViaManager
import com.evrivia.cloud.callbackmodel.IotDeviceBean
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.OkHttpResponseItem
import com.galsaza.wiimuiot.callback.GeneralCallback
import com.galsaza.wiimuiot.callback.PublishCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

object OperationGuard {
    var busy = false
    var timers = CompositeDisposable()
    var timeoutSeconds = 25L

    /**
     * When fired, it frees the guard before reporting a "time out" failure, so the caller can
     * start a new operation from inside onFail.
     */
    internal class TimeoutConsumer(val callback: GeneralCallback) : Consumer<Any> {
        override fun accept(t: Any) {
            OperationGuard.clearBusy()
            callback.onFail(Exception("time out"))
        }
    }

    /**
     * Ignores the Long it receives, so as a filter on a tick stream it passes ticks only while the
     * guard is busy.
     */
    internal object BusyCheckPredicate : Predicate<Long> {
        override fun test(t: Long): Boolean {
            return OperationGuard.isBusy()
        }
    }

    class LogoutPublishCallback(val bean: IotDeviceBean, val callback: GeneralCallback) :
        PublishCallback {
        /**
         * Runs after the update is published: it frees the guard, then deletes the device in the
         * cloud by uid and activation code, and on success notifies the caller before dropping the
         * bean from IotDeviceManager's list.
         */
        override fun onSuccess() {
            OperationGuard.clearBusy()
            EvriViaManager.getInstance().iotDeleteDevice(bean.deviceUid,bean.activationCode,
                object : HttpRequestUtils.ResultCallback() {
                    override fun onSuccess(response: OkHttpResponseItem?) {
                        Log.d("IOT_SERVICE", "iot iotDeleteDevice onSuccess ${bean.deviceName}")
                        callback.onSuccess()
                        IotDeviceManager.removeDeviceFromDeviceList(bean)
                    }

                    override fun onFailure(e: Exception) {
                        Log.e("IOT_SERVICE", "iot iotDeleteDevice error ${e.message}")
                        callback.onFail(e)
                    }
                })
        }

        /**
         * Only logs; busy stays set and the caller's callback is not called.
         */
        override fun onFail(e: Exception) {
            Log.e("IOT_SERVICE", "alexaLogout publishUpdate error ${e.message}")
        }
    }

    //是否忙碌中
    fun isBusy(): Boolean {
        return busy
    }

    fun clearBusy() {
        busy = false
    }

}
