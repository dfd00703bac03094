/*
 * Wraps the account requests of EvriViaManager (password reset, sign-up and confirmation, sign-in,
 * OAuth login, token refresh, resend and logout) so callers get listener callbacks instead of raw
 * HTTP responses. Each method gets the manager singleton and issues a request with an anonymous
 * ResultCallback. Its onSuccess decodes the body, parses it with GsonUtil into GeneralCallBack,
 * LoginCallback or LookEmailCallBack, and treats only a code of "0" as success. Sign-in, code
 * sign-in and logout also call IOTLocalPreference.destory on success, and sign-up runs an email
 * lookup before the sign-up request. The object holds no state of its own; saveAccessToken writes
 * to IOTLocalPreference without any request.
 */
package com.evrivia.cloud

import com.android.wiimu.utils.GsonUtil
import com.evrivia.cloud.callbackmodel.GeneralCallBack
import com.evrivia.cloud.callbackmodel.LoginCallback
import com.evrivia.cloud.callbackmodel.LookEmailCallBack
import com.evrivia.cloud.listener.EvriViaListener
import com.evrivia.cloud.listener.UserLoginListener
import com.evrivia.cloud.listener.UserRefreshTokenListener
import com.evrivia.network.HttpRequestUtils
import com.evrivia.network.OkHttpResponseItem

/**
 * Each method wraps one EvriViaManager request and turns its raw ResultCallback into a listener
 * call. Every response handler below ends in exactly one listener call, either success or failure.
 */
object UserAccountHelper {

    /**
     * Requests a verification code for resetting a forgotten password.
     */
    fun forgetPasswordForVerifyCode(
        email: String,
        listener: EvriViaListener
    ) {
        // Failures reported by the request layer go straight to the listener, while a response
        // that reaches onSuccess is still judged by the parsed code field.
        EvriViaManager.getInstance()
            .iotForgetPasswordAccount(
                email, object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        // Calling this callback's own onFailure sends a missing response down the
                        // same listener.onFail path as request errors; the return stops onSuccess
                        // from also reaching the parse and success branches.
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        // Kotlin's String(ByteArray) decodes the bytes as UTF-8. An empty body
                        // gets the same "response null" message as a null item, so the listener
                        // cannot tell the two cases apart.
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            GeneralCallBack::class.java
                        )
                        // With the ?. operator a null parse result compares as null, which lands
                        // in the failure branch. Example: body {"code":"0"} calls onSuccess, while
                        // {"code":"401"} calls onFail with that whole JSON text as the exception
                        // message.
                        if (loginCallback?.code == "0") {
                            listener.onSuccess()
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }
                })
    }

    /**
     * Updates the password with a verification code.
     */
    fun forgetPasswordVerify(
        email: String,
        newPassword: String,
        verifyCode: String, listener: EvriViaListener
    ) {
        // newPassword and verifyCode are passed through without any check here, so empty strings
        // are sent as they are; the response handling matches forgetPasswordForVerifyCode.
        EvriViaManager.getInstance()
            .iotForgetPasswordVerification(
                email, newPassword, verifyCode,
                object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            GeneralCallBack::class.java
                        )
                        if (loginCallback?.code == "0") {
                            listener.onSuccess()
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }

                })
    }

    /**
     * Logs out and clears the locally stored preferences on success.
     */
    fun iotLogout(listener: EvriViaListener) {
        // The logout request carries no arguments from this method; any identification it needs
        // comes from EvriViaManager itself.
        EvriViaManager.getInstance()
            .iotLogout(object : HttpRequestUtils.ResultCallback() {
                override fun onFailure(e: Exception?) {
                    listener.onFail(e)
                }

                override fun onSuccess(responseItem: OkHttpResponseItem?) {
                    if (responseItem == null) {
                        onFailure(Exception("response null"))
                        return
                    }
                    val str = String(responseItem.bytes)
                    if (str.isEmpty()) {
                        onFailure(Exception("response null"))
                        return
                    }
                    val loginCallback = GsonUtil.parseJsonToBean(
                        str,
                        GeneralCallBack::class.java
                    )
                    if (loginCallback?.code == "0") {
                        // Preferences are cleared only after the server answers with code "0", so
                        // a failed or unparsable logout leaves stored data in place. destory runs
                        // before onSuccess, so the listener already sees the cleared state.
                        IOTLocalPreference.destory()
                        listener.onSuccess()
                    } else {
                        listener.onFail(Exception(str))
                    }
                }

            })
    }

    /**
     * Calls iotOauthLogin(String, String, EvriViaListener) with an empty language.
     */
    fun iotOauthLogin(email: String, listener: EvriViaListener) {
        iotOauthLogin(email, "", listener)
    }

    /**
     * Forwards email and language unchanged to EvriViaManager.iotOauthLogin. The parsed
     * GeneralCallBack carries nothing to the listener, and no local preference is touched, so the
     * caller only learns success or failure.
     */
    fun iotOauthLogin(
        email: String,
        language: String, listener: EvriViaListener
    ) {
        EvriViaManager.getInstance()
            .iotOauthLogin(
                email, language,
                object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            GeneralCallBack::class.java
                        )
                        if (loginCallback?.code == "0") {
                            listener.onSuccess()
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }

                })
    }

    /**
     * Parses the body as LoginCallback so the refreshed login result can be handed to
     * UserRefreshTokenListener.onSuccess. Unlike the sign-in methods, it does not call
     * IOTLocalPreference.destory and it does not store the returned token itself.
     */
    fun iotRefreshToken(
        email: String,
        refreshToken: String, listener: UserRefreshTokenListener
    ) {
        EvriViaManager.getInstance()
            .iotRefreshToken(
                email, refreshToken, object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            LoginCallback::class.java
                        )
                        if (loginCallback?.code == "0") {
                            val result = loginCallback.result!!
                            listener.onSuccess(result)
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }

                })
    }

    /**
     * Handled like the other GeneralCallBack requests: only code "0" counts as success, and
     * nothing is stored locally.
     */
    fun iotResendVerfifyCode(email: String, listener: EvriViaListener) {
        EvriViaManager.getInstance()
            .iotResendVerfifyCode(
                email,
                object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            GeneralCallBack::class.java
                        )
                        if (loginCallback?.code == "0") {
                            listener.onSuccess()
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }

                })
    }


    /**
     * Sign in with email and password
     * */
    fun iotSignIn(email: String, password: String, listener: UserLoginListener) {
        // The response is parsed as LoginCallback, and on code "0" its result goes to
        // UserLoginListener.onSuccess; any other code, or a body that does not parse, goes to
        // onFail with the raw body.
        EvriViaManager.getInstance()
            .iotSignInAccount(email, password, object : HttpRequestUtils.ResultCallback() {
                override fun onFailure(e: Exception?) {
                    listener.onFail(e)
                }

                override fun onSuccess(responseItem: OkHttpResponseItem?) {
                    if (responseItem == null) {
                        onFailure(Exception("response null"))
                        return
                    }
                    val str = String(responseItem.bytes)
                    if (str.isEmpty()) {
                        onFailure(Exception("response null"))
                        return
                    }
                    val loginCallback = GsonUtil.parseJsonToBean(
                        str,
                        LoginCallback::class.java
                    )
                    if (loginCallback?.code == "0") {
                        // destory runs before onSuccess, so previously stored preferences are
                        // already cleared when the listener receives the new login result.
                        IOTLocalPreference.destory()
                        listener.onSuccess(loginCallback.result)
                    } else {
                        listener.onFail(Exception(str))
                    }
                }

            })

    }

    /***
     * Sign in with Verification code
     */
    fun iotSignInWithCode(
        email: String, code: String,
        listener: UserLoginListener
    ) {
        // Same flow as iotSignIn, with the verification code taking the place of the password,
        // including the destory call before the listener gets the result.
        EvriViaManager.getInstance()
            .iotSignInWithCode(
                email, code,
                object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            LoginCallback::class.java
                        )
                        if (loginCallback?.code == "0") {
                            IOTLocalPreference.destory()
                            listener.onSuccess(loginCallback.result)
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }

                })
    }

    /**
     * Signs up using the email as the user name, which sends a verification code.
     * @param email
     */
    fun iotSignUpForVerifyCode(email: String, password: String, listener: EvriViaListener) {
        // Passes the email twice, as username and as email, to the four-argument overload, so the
        // lookup and the sign-up both use the same address.
        iotSignUpForVerifyCode(email, email, password, listener)
    }

    /**
     * Signs up unless the email already belongs to a confirmed user, which sends a verification code.
     * @param username
     */
    fun iotSignUpForVerifyCode(
        username: String, email: String,
        password: String, listener: EvriViaListener
    ) {
        // One manager instance is kept so the lookup and the sign-up that follows it use the same
        // EvriViaManager.
        val manager = EvriViaManager.getInstance()
        // The lookup only decides whether to stop early. A request failure or a null item ends
        // here through listener.onFail; any other answer, including a non-zero code or an
        // unparsable body, goes on to sign-up unless the user is confirmed.
        manager.iotLookUpMemberWithEmail(email, object : HttpRequestUtils.ResultCallback() {

            override fun onFailure(e: java.lang.Exception?) {
                listener.onFail(e)
            }

            override fun onSuccess(responseItem: OkHttpResponseItem?) {
                if (responseItem == null) {
                    onFailure(java.lang.Exception("response null"))
                    return
                }

                // responseItem is already known to be non-null here, so the ?.let chain only
                // carries the parse result; if GsonUtil returns null, lookEmailCallBack is null
                // and the status check below is skipped.
                val lookEmailCallBack = responseItem?.let {
                    String(it.bytes)
                }?.let {
                    GsonUtil.parseJsonToBean(
                        it,
                        LookEmailCallBack::class.java
                    )
                }

                if (lookEmailCallBack?.code == "0") {
                    val result = lookEmailCallBack.result
                    // Example: code "0" with userStatus "CONFIRMED" fails with "User exist" and
                    // sends no sign-up; code "0" with any other status or a null result falls
                    // through to sign-up, as does any non-zero code.
                    if (result?.userStatus == "CONFIRMED") {
                        onFailure(java.lang.Exception("User exist"))
                        return
                    }
                }

                // The sign-up callback is created inside the lookup's onSuccess, so in this method
                // sign-up always starts after the lookup has answered and never runs when the
                // lookup failed.
                manager.iotSignUpAccount(username, email, password, object :
                    HttpRequestUtils.ResultCallback() {
                    // Sign-up failures reach the same listener as lookup failures, so the caller
                    // gets a single onFail and cannot tell from the callback which of the two
                    // requests failed, except through the exception message.
                    override fun onFailure(e: java.lang.Exception?) {
                        listener.onFail(e)
                    }

                    override fun onSuccess(responseItem: OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(java.lang.Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(java.lang.Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            GeneralCallBack::class.java
                        )
                        if (loginCallback?.code == "0") {
                            listener.onSuccess()
                        } else {
                            listener.onFail(java.lang.Exception(str))
                        }
                    }

                })
            }

        })
    }

    /**
     * Sends the sign-up verification code to the server; the result is delivered to the listener.
     */
    fun iotSignUpConfirm(
        email: String, verifyCode: String,
        listener: EvriViaListener
    ) {
        // A successful confirmation only calls onSuccess; unlike the sign-in methods it stores
        // nothing and passes no login result to the listener.
        EvriViaManager.getInstance()
            .iotConfirmVerifyCode(
                email, verifyCode, object : HttpRequestUtils.ResultCallback() {
                    override fun onFailure(e: Exception?) {
                        listener.onFail(e)
                    }

                    // The fully qualified name is the same OkHttpResponseItem type imported above,
                    // so this override matches the others.
                    override fun onSuccess(responseItem: com.evrivia.network.OkHttpResponseItem?) {
                        if (responseItem == null) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val str = String(responseItem.bytes)
                        if (str.isEmpty()) {
                            onFailure(Exception("response null"))
                            return
                        }
                        val loginCallback = GsonUtil.parseJsonToBean(
                            str,
                            GeneralCallBack::class.java
                        )
                        if (loginCallback?.code == "0") {
                            listener.onSuccess()
                        } else {
                            listener.onFail(Exception(str))
                        }
                    }

                })
    }

    /**
     * Stores a new access token locally.
     * @param newAccessToken accessToken
     * @see UserLoginListener
     */
    fun saveAccessToken(newAccessToken: String) {
        // Writes the token straight to IOTLocalPreference with no request and no validation; none
        // of the request methods in this object call it themselves.
        IOTLocalPreference.saveAccessToken(newAccessToken)
    }

}
