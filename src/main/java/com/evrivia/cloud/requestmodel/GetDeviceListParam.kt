/*
 * Mutable holder for two optional string values, both null until set.
 */
package com.evrivia.cloud.requestmodel

class GetDeviceListParam {
    var deviceGroupName:String? = null
    var hasConnectStatus:String? = null
}
