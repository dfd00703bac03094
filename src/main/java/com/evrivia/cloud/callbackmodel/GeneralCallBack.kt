/*
 * Read-only response record of code, message, request id and result, all non-null.
 */
package com.evrivia.cloud.callbackmodel

data class GeneralCallBack(
    val code: String,
    val message: String,
    val requestId: String,
    val result: Result
)
