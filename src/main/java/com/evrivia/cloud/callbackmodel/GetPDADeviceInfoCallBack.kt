/*
 * Describes a device's endpoints as a nested tree. Each endpoint has names, a cookie with MAC
 * address and country code, display categories and capabilities. Each capability has its type,
 * interface, version and properties, which list supported names. Every nested class implements
 * Serializable, because serializing the root fails if any reachable type does not.
 */
package com.evrivia.cloud.callbackmodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetPDADeviceInfoCallBack : Serializable {
    var endpoints: List<EndpointsBean>? = null

    class EndpointsBean : Serializable {
        var friendlyName: String? = null
        var description: String? = null
        var manufacturerName: String? = null
        var cookie: CookieBean? = null
        var endpointId: String? = null
        var displayCategories: List<String>? = null
        var capabilities: List<CapabilitiesBean>? = null

        class CookieBean : Serializable {
            var macAddress: String? = null
            var countryCode: String? = null
        }

        class CapabilitiesBean : Serializable {
            var type: String? = null
            // "interface" is a reserved word, so the JSON key is mapped explicitly
            @SerializedName("interface")
            var interfaceX: String? = null
            var version: String? = null
            var properties: PropertiesBean? = null

            class PropertiesBean : Serializable {
                /**
                 * Both flags default to false, so a key missing from the JSON leaves them false.
                 */
                var proactivelyReported: Boolean = false
                var retrievable: Boolean = false
                var supported: List<SupportedBean>? = null

                class SupportedBean : Serializable {
                    var name: String? = null
                }
            }
        }
    }
}
