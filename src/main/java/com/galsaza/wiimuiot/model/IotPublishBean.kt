/*
 * Builds a publish payload nested as state.desired, carrying action, object, origin, device uid,
 * type and a nullable update timestamp.
 */
package com.galsaza.wiimuiot.model

class IotPublishBean {
    var state: StateBean? = null

    class StateBean {
        var desired: DesiredBean? = null

        class DesiredBean
        {
            var action: String? = null
            var `object`: String? = null
            var origin: String? = null
            var deviceUid: String? = null
            var type: String? = null
            var updateTimestamp: Long? = null
        }
    }
}
