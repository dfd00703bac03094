/*
 * Same success/failure callback shape as EvriViaListener, but a distinct, unrelated type.
 */
package com.evrivia.cloud.listener

interface IotInitListener {
    fun onSuccess()
    fun onFail(e:Exception?)
}
