/*
 * Alexa state and language; alexaState maps login to 0, logout to 1, and anything else, null
 * included, to 2.
 */
package com.galsaza.wiimuiot.model

data class AlexaBean(var state: String?, var language: String? = null) {


    val isLogined: Boolean
        get() = "login" == state

    val alexaState:Int
        get() = when (state) {
            "login" -> 0
            "logout" -> 1
            else -> 2
        }
}
