/*
 * Signals whether establishing a connection succeeded, with a nullable message on failure.
 */
package com.galsaza.wiimuiot.callback

interface EstablishConnectCallback {
    fun onSuccess()
    fun onFail(message: String?)
}
