package com.evrivia.request

import com.zentalia.request.DeviceRequest

/**
 * The device a request goes to, built the Kotlin way; it is a DeviceRequest, so ApiClient takes it.
 */
class RequestItem private constructor(ip: String?, security: String?) : DeviceRequest(ip, security) {

    class Builder {
        var ip: String? = null
        var security: String? = null

        fun build(): RequestItem {
            return RequestItem(ip, security)
        }
    }
}
