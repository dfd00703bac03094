/*
 * Holds an AWS IoT MQTT manager and a key store and uses them to open a connection, with nested
 * callbacks that adapt AWS delivery and message events to the app's own listeners. A shared
 * instance is reached through getInstance. mqttManager and keyStore are public and must be
 * assigned before connect can do anything.
 */
package com.galsaza.wiimuiot

import android.util.Log
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.galsaza.wiimuiot.callback.EstablishConnectCallback
import com.galsaza.wiimuiot.callback.PublishCallback
import java.io.UnsupportedEncodingException
import java.security.KeyStore

class IotMqttConnector() {
    var mqttManager: AWSIotMqttManager? = null
    var keyStore: KeyStore? = null
    var statusCallback: AWSIotMqttClientStatusCallback? = null

    val logTag: String = "IOT_SERVICE"

    interface MessageListener{
        fun onNewMessage(response: String?)
    }

    /**
     * Maps a publish delivery status onto the PublishCallback: Success calls onSuccess, and Fail
     * calls onFail with the status name as the message.
     */
    internal class DeliveryStatusCallback(val callback: PublishCallback) :
        AWSIotMqttMessageDeliveryCallback {
        override fun statusChanged(status: MessageDeliveryStatus, userData: Any?) {
            if (status == MessageDeliveryStatus.Success) {
                callback.onSuccess()
            }
            else if (status == MessageDeliveryStatus.Fail) {
                callback.onFail(Exception(status.toString()))
            }
        }
    }

    /**
     * Decodes the payload as UTF-8 and hands it to the listener, dropping the topic; a null
     * payload makes data!! throw, and the catch does not cover that.
     */
    internal class MessageArrivedCallback(val connector: IotMqttConnector, val listener: MessageListener) :
        AWSIotMqttNewMessageCallback {
        override fun onMessageArrived(topic: String?, data: ByteArray?) {
            try {
                val message = String(data!!, Charsets.UTF_8)
                listener.onNewMessage(message)
            } catch (e: UnsupportedEncodingException) {
                // A nested class cannot reach the outer instance, so the tag is read through the
                // companion helper from the connector passed in.
                Log.e(getLogTag(connector),"subscribeToTopic  UnsupportedEncodingException ${e.message}")
            }
        }
    }

    fun connect(callback: EstablishConnectCallback?, listener: AWSIotMqttClientStatusCallback) {
        // Stored before the attempt, so it is kept even if connecting fails.
        statusCallback = listener
        try {
            // If mqttManager is null the whole call, key store check included, is skipped and
            // neither callback hears anything; if only keyStore is null the thrown
            // NullPointerException is caught below and onFail gets a null message.
            mqttManager?.connect(this.keyStore
                    ?: throw NullPointerException(), listener)
        } catch (e: Exception) {
            Log.e(logTag, "Connection error.${e.message}")
            callback?.onFail(e.message)
        }
    }


    companion object{
        /**
         * Created eagerly; the constructor is still public, so other instances can exist beside
         * this one.
         */
        private val instance: IotMqttConnector = IotMqttConnector()

        fun getInstance(): IotMqttConnector {
            return instance
        }

        fun getLogTag(c: IotMqttConnector): String {
            return c.logTag
        }
    }
}
