/*
 * Callback pair: success without data, or failure with a possibly null exception.
 */
package com.evrivia.cloud.listener

interface EvriViaListener {
    fun onSuccess()
    fun onFail(e:Exception?)
}
