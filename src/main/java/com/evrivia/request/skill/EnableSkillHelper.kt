/*
 * Wraps the ZentaliaRequestAction skill calls in callbacks that treat a case-insensitive "OK"
 * response body as success and anything else as failure. getSkillStatus and disableSkill pass one
 * result to a GeneralSkillListener. enableSkill runs its requests one after another on a new
 * background thread. It collects a result for each skill in a map and reports to an
 * EnableSkillsListener from that thread once the last callback has finished.
 */
package com.evrivia.request.skill

import android.util.Log
import com.android.wiimu.model.DeviceItem
import com.evrivia.network.IOkHttpRequestCallback
import com.evrivia.network.OkHttpResponseItem
import com.evrivia.request.ZentaliaRequestAction
import java.util.concurrent.Semaphore

object EnableSkillHelper {
    const val TAG = "EnableSkillHelper"

    fun getSkillStatus(
        deviceItem: DeviceItem,
        skillId: String,
        listener: GeneralSkillListener?
    ) {

        ZentaliaRequestAction.getInstance().getSkillStatus(
            deviceItem, skillId,
            object : IOkHttpRequestCallback() {
                override fun onFailure(e: Exception?) {
                    listener?.onFail(e)
                }

                // A null response, or any body other than "OK" in any case, becomes an Exception
                // carrying that text and goes through onFailure to the listener's onFail.
                override fun onSuccess(response: OkHttpResponseItem?) {
                    val exception = if (response == null) {
                        Exception("response == null")
                    } else {
                        val reply = String(response.bytes)
                        if (reply.equals("OK", true)) {
                            listener?.onSuccess()
                            return
                        }
                        Exception(reply)
                    }
                    onFailure(exception)
                }

            })
    }


    fun disableSkill(
        deviceItem: DeviceItem,
        skillId: String,
        listener: GeneralSkillListener?
    ) {
        ZentaliaRequestAction.getInstance().disableSkill(
            deviceItem, skillId,
            object : IOkHttpRequestCallback() {
                override fun onFailure(e: Exception?) {
                    listener?.onFail(e)
                }

                // Same rule as getSkillStatus: other text becomes the exception message.
                override fun onSuccess(response: OkHttpResponseItem?) {
                    val exception = if (response == null) {
                        Exception("response == null")
                    } else {
                        val reply = String(response.bytes)
                        if (reply.equals("OK", true)) {
                            listener?.onSuccess()
                            return
                        }
                        Exception(reply)
                    }
                    onFailure(exception)
                }

            })
    }


    fun enableSkill(
        deviceItem: DeviceItem,
        skillIds: Array<String>,
        redirectUri: String,
        listener: EnableSkillsListener?
    ) {
        // Set false by any failed skill and never set back, so one failure in the batch makes the
        // whole result go to onFail.
        var enableSuccess = true
        // Holds each skill id's reply on success, or its exception message (empty if none) on
        // failure.
        val resultMap = HashMap<String, String>()
        Thread {
            // One permit: each request waits until the previous callback has released it
            with(Semaphore(1)) {
                skillIds.forEach { skillId ->
                    this.acquire()
                    Log.d(TAG, "enableAlexaSkill $skillId")
                    ZentaliaRequestAction.getInstance().enableAlexaSkill(
                        deviceItem, skillId, redirectUri,
                        object : IOkHttpRequestCallback() {
                            // Reached for transport errors and, through onSuccess below, for a
                            // null or non-OK reply; the release lets the next skill's acquire go
                            // ahead.
                            override fun onFailure(e: Exception) {
                                Log.e(TAG, "enableAlexaSkill $skillId onFailure: ", e)
                                resultMap[skillId] = e.message ?: ""
                                enableSuccess = false
                                this@with.release()
                            }

                            override fun onSuccess(response: OkHttpResponseItem?) {
                                val exception = if (response == null) {
                                    Exception("response == null")
                                } else {
                                    val reply = String(response.bytes)
                                    Log.d(TAG, "enableAlexaSkill $skillId result: $reply")
                                    // The reply is stored as received, so a body of "ok" stays
                                    // lowercase in the map.
                                    if (reply.equals("OK", true)) {
                                        resultMap[skillId] = reply
                                        this@with.release()
                                        return
                                    }
                                    Exception(reply)
                                }
                                onFailure(exception)
                            }
                        })
                }
                // Blocks until the last callback releases, so the listener runs only after every
                // request has answered; with an empty skillIds array the permit is already free
                // and onSuccess gets an empty map.
                this@with.acquire()
                Log.d(TAG, "enableAlexaSkill finish")
                this@with.release()
                if (enableSuccess) {
                    listener?.onSuccess(resultMap)
                } else {
                    listener?.onFail(resultMap)
                }
            }
        }.start()


    }
}
