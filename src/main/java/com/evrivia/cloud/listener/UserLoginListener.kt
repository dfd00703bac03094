/*
 * Success receives a nullable LoginCallback.ResultBean; failure receives an optional exception.
 */
package com.evrivia.cloud.listener

import com.evrivia.cloud.callbackmodel.LoginCallback

interface UserLoginListener {
    fun onSuccess(data: LoginCallback.ResultBean?)
    fun onFail(e:Exception?)
}
