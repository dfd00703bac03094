/*
 * Generic success or failure callback; failures carry a non-null Exception.
 */
package com.galsaza.wiimuiot.callback

interface GeneralCallback {
    fun onSuccess()
    fun onFail(e: Exception)
}
