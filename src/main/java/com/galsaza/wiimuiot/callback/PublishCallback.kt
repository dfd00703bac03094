/*
 * Outcome of a publish: success, or failure with a non-null Exception.
 */
package com.galsaza.wiimuiot.callback

interface PublishCallback {
    fun onSuccess()
    fun onFail(e: Exception)
}
