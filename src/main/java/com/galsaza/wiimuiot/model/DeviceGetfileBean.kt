/*
 * Holds a returned result with client id, product name, client secret and URL, alongside origin
 * and object.
 */
package com.galsaza.wiimuiot.model

class DeviceGetfileBean
{
    var result: ResultBean? = null
    var origin: String? = null
    var `object`: String? = null

    class ResultBean()
    {
        var clientId: String? = null
        var productName: String? = null
        var clientSecret: String? = null
        var url: String? = null
    }
}
