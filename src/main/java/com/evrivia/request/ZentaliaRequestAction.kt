/*
 * Sends commands to a networked device over HTTP, one public method per command. Each method
 * builds a RequestItem from the device's current devStatus, appends a command name (sometimes with
 * colon-separated arguments) to the prefix from HttpRequestUtils, and passes the response or
 * exception to the caller's listener unchanged. enableAlexaSkill chains two requests: it fetches
 * an auth code from the cloud through EvriViaManager, then sends that code to the device.
 * getStatusEx parses the reply into a DeviceItemStatus and stores it on the DeviceItem, so later
 * requests for that item read the new ip and security values.
 */
package com.evrivia.request

import android.net.Uri
import com.android.wiimu.log.WiimuLogger
import com.android.wiimu.model.DeviceItem
import com.android.wiimu.model.DeviceItemStatus
import com.android.wiimu.utils.GsonUtil
import com.android.wiimu.utils.WiimuDeviceUtils
import com.evrivia.cloud.EvriViaManager
import com.evrivia.cloud.callbackmodel.GeneralCallBack
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.IOkHttpRequestCallback
import com.evrivia.network.OkHttpDataUtil
import com.evrivia.network.OkHttpResponseItem
import com.evrivia.request.model.AuthCodeBean
import com.evrivia.request.model.EnableSkillBean

/**
 * The constructor is private, so getInstance is the only way to obtain an object.
 */
class ZentaliaRequestAction private constructor() {
    companion object {
        /**
         * Holds the shared object; it stays null until the first getInstance call.
         */
        private var instance: ZentaliaRequestAction? = null

        /**
         * The outer null check skips locking once the object exists. The inner check, inside the
         * lock, stops two threads that both saw null from each creating an object.
         */
        fun getInstance(): ZentaliaRequestAction {
            if (instance == null) {
                synchronized(ZentaliaRequestAction::class.java) {
                    if (instance == null) {
                        instance = ZentaliaRequestAction()
                    }
                }
            }
            // The cast is needed because a mutable companion property cannot be smart-cast to
            // non-null after the checks.
            return instance as ZentaliaRequestAction
        }
    }

    /**
     * Builds a new RequestItem on each call from the device's devStatus. Each request therefore
     * uses the ip and security values the item holds at that moment; nothing is cached here.
     */
    private fun getRequestItem(deviceItem: DeviceItem): RequestItem {
        return RequestItem.Builder().apply {
            ip = deviceItem.devStatus.ip
            security = deviceItem.devStatus.security
        }.build()
    }

    /**
     * Sends a GET for "getPDA" with the default headers. When listener is null, the result is
     * dropped.
     */
    fun getDeviceIotInfo(deviceItem: DeviceItem, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "getPDA"
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Unlike the other commands, this one sends its argument as a POST body, passing params
     * through as given, rather than putting it in the path.
     */
    fun setDeviceIotInfo(deviceItem: DeviceItem, params: String, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "setPDA"
        val headersParam = OkHttpDataUtil.getHeaders()
        // postBody takes its arguments in the order url, callback, headers, body, which differs
        // from getWithHeaders.
        HttpRequestUtils.getRequestUtils(requestItem).postBody(url, object : HttpRequestUtils.ResultCallback() {
            override fun onSuccess(response: OkHttpResponseItem) {
                listener?.onSuccess(response)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        }, headersParam, params)
    }

    /**
     * Sends a GET for "isAlexaLogin"; the response bytes are passed to the listener without
     * parsing.
     */
    fun isAlexaLogin(deviceItem: DeviceItem, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "isAlexaLogin"
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Sends the "alexaLogOut" command as a GET with default headers.
     */
    fun alexaLogOut(deviceItem: DeviceItem, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "alexaLogOut"
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Sends a GET for "getAsrStatus"; the method name and the command name differ.
     */
    fun getAlexaSoundState(deviceItem: DeviceItem, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "getAsrStatus"
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    fun setAlexaSoundState(deviceItem: DeviceItem, state: String, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        // state is appended without encoding, so state "1" gives the path "talksetPrompt:1".
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "talksetPrompt:" + state
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    fun getDeviceAlexaLanguage(deviceItem: DeviceItem, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        // Sends a GET for "alexaGetLanguage"; any reply or error goes to the listener unchanged.
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "alexaGetLanguage"
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    fun setAlexaLanguage(deviceItem: DeviceItem, lan: String, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        // lan is appended as given; setDeviceName is the only method here that percent-encodes its
        // argument.
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "alexaSetLanguage:" + lan
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * The name is percent-encoded into the path. Name "Kitchen" gives "setDeviceName:Kitchen",
     * "Room #2" gives "setDeviceName:Room%20%232".
     */
    fun setDeviceName(deviceItem: DeviceItem, name: String, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "setDeviceName:" + Uri.encode(name)
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    fun setAuthCode(deviceItem: DeviceItem, authCodeBean: AuthCodeBean, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        // The four fields are joined with ":" separators and inserted without encoding. For
        // example, code "abc", redirect "r", client "c" and verifier "v" give
        // "setAmazonOAuthCode:code=abc:redirect_uri=r:client_id=c:code_verifier=v".
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "setAmazonOAuthCode:code=" +
                authCodeBean.authCode + ":redirect_uri=" + authCodeBean.redirectUri + ":client_id=" +
                authCodeBean.clientId + ":code_verifier=" + authCodeBean.codeVerifier
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    fun getSkillStatus(deviceItem: DeviceItem, skillId: String, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        // skillId is inserted as given. For example, "s1" gives "getPcoSkillStatus:skill_id=s1".
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "getPcoSkillStatus:skill_id=" + skillId
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    fun disableSkill(deviceItem: DeviceItem, skillId: String, listener: IOkHttpRequestCallback?) {
        val requestItem = getRequestItem(deviceItem)
        // This uses the same "skill_id=" form as getSkillStatus, with the command
        // "disablePcoSkill".
        val url = HttpRequestUtils.getRequestPrefix(requestItem) + "disablePcoSkill:skill_id=" + skillId
        val headersParam = OkHttpDataUtil.getHeaders()
        HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(headersParam, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(responseItem: OkHttpResponseItem) {
                listener?.onSuccess(responseItem)
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Fetches an auth code from the cloud first, then passes it to the device to enable the skill.
     */
    fun enableAlexaSkill(deviceItem: DeviceItem, skillId: String, redirectUri: String, listener: IOkHttpRequestCallback?) {
        // The cloud request runs first. The device is contacted only after that request returns
        // parsable content.
        EvriViaManager.getInstance().iotGetAuthCode(object : HttpRequestUtils.ResultCallback() {
            override fun onSuccess(response: OkHttpResponseItem?) {
                if (response == null) {
                    // A null response goes to this callback's own onFailure, so the listener still
                    // receives an exception.
                    onFailure(Exception("iotGetAuthCode response == null"))
                    return
                }
                // The response bytes are decoded with the platform default charset. The safe calls
                // allow a null bean or a null result and treat both as missing content.
                val bean = GsonUtil.parseJsonToBean(String(response.bytes), GeneralCallBack::class.java)
                val content = bean?.result?.content
                if (content != null) {
                    // The cloud content is passed as the bean's first constructor argument and
                    // read back as authCode when the path is built.
                    val enableSkillBean = EnableSkillBean(content, skillId, redirectUri)
                    val requestItem = getRequestItem(deviceItem)
                    // For example, code "x", skill "s" and redirect "r" give
                    // "enableAlexaSkill:code=x:skill_id=s:redirectUri=r", with no encoding.
                    val url = HttpRequestUtils.getRequestPrefix(requestItem) + "enableAlexaSkill:code=" + enableSkillBean.authCode + ":skill_id=" + enableSkillBean.skillId + ":redirectUri=" + enableSkillBean.redirectUri
                    // Failures of this device request go straight to the listener, not through the
                    // outer onFailure.
                    HttpRequestUtils.getRequestUtils(requestItem).getWithHeaders(OkHttpDataUtil.getHeaders(), url, object : IOkHttpRequestCallback() {
                        override fun onSuccess(responseItem: OkHttpResponseItem) {
                            listener?.onSuccess(responseItem)
                        }

                        override fun onFailure(e: Exception) {
                            listener?.onFailure(e)
                        }
                    })
                } else {
                    // Missing content is reported to the listener as a failure, and no device
                    // request is made.
                    onFailure(Exception("iotGetAuthCode content == null"))
                }
            }

            override fun onFailure(e: Exception) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * The callback used by getStatusEx. onSuccess receives the parsed status, and onFailed
     * receives the exception, which may be null.
     */
    interface IDeviceItemStatusListener {

        fun onSuccess(deviceItemStatus: DeviceItemStatus)

        fun onFailed(e: Throwable?)

    }

    /**
     * A null deviceItem throws synchronously instead of reaching the listener. Any other outcome
     * arrives through the listener.
     */
    fun getStatusEx(deviceItem: DeviceItem?, listener: IDeviceItemStatusListener?) {
        if (deviceItem != null) {
            val requestItem = getRequestItem(deviceItem)
            val url = HttpRequestUtils.getRequestPrefix(requestItem) + "getStatusEx"
            WiimuLogger.logV("getStatusEx", "url: $url")
            val requestUtil = HttpRequestUtils.getRequestUtils(requestItem)
            // Unlike the other commands, this one uses getAsync with no explicit headers.
            requestUtil.getAsync(url, object : IOkHttpRequestCallback() {


                override fun onFailure(e: Exception?) {
                    WiimuLogger.logV("getStatusEx", "failure: ${e?.message?:""}")
                    listener?.onFailed(e)
                }

                override fun onSuccess(responseItem: OkHttpResponseItem?) {
                    if (responseItem != null) {
                        // Parse errors are caught and sent to onFailure, which calls
                        // listener.onFailed. The return then skips updating devStatus, so the item
                        // keeps its old status.
                        val status = try {
                            WiimuDeviceUtils.getMasterDeviceStatus(String(responseItem.bytes))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onFailure(e)
                            return
                        }
                        // devStatus is replaced before the listener is notified. The listener
                        // therefore sees an already updated item, and later getRequestItem calls
                        // use the new ip and security values.
                        deviceItem.devStatus = status
                        listener?.onSuccess(status)
                    } else {
                        // A null response is reported as a generic exception so the listener is
                        // still called.
                        onFailure(Exception("err"))
                    }
                }

            })
        } else {
            // This throws a NullPointerException with no message when no device is given.
            throw NullPointerException()
        }
    }
}
