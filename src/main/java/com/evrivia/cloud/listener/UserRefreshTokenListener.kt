/*
 * Like UserLoginListener, except success always receives a non-null LoginCallback.ResultBean.
 */
package com.evrivia.cloud.listener

import com.evrivia.cloud.callbackmodel.LoginCallback

interface UserRefreshTokenListener {
    fun onSuccess(data: LoginCallback.ResultBean)
    fun onFail(e:Exception?)
}
