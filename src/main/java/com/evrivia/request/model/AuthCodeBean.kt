/*
 * Mutable holder whose four nullable string properties all start as null.
 */
package com.evrivia.request.model

class AuthCodeBean {
    var clientId: String? = null
    var redirectUri: String? = null
    var codeVerifier: String? = null
    var authCode: String? = null
}
