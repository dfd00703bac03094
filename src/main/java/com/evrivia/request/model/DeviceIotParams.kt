package com.evrivia.request.model

/**
 * Every field defaults to null, so a partly filled instance is possible.
 */
class DeviceIotParams {
    // The private key of thing
    var privateKey: String? = null

    var hostId: String? = null

    // The certificate of thing
    var certificateCrt: String? = null

    // The ZentaLia's hostId of thing
    var zentaliaHostId: String? = null

    var zentaliaClientId: String? = null

    var zentaliaAuthorCode: String? = null
}
