/*
 * Holds a shadow update notice with previous and current snapshots, each a state plus version, and
 * a timestamp.
 */
package com.galsaza.wiimuiot.model

class UpdateShadowDocMessage {
    /**
     * previous : {"state":{"reported":{}},"version":1330}
     * timestamp : 0
     * current : {"state":{"reported":{"alexa":{"state":"login","language":"en-US"}}},"version":1331}
     */

    var previous: PreviousBean? = null
    var timestamp = 0
    var current: CurrentBean? = null

    class PreviousBean {
        /**
         * state : {"reported":{}}
         * version : 1330
         */
        var state: StateBean? = null
        var version = 0
    }

    class CurrentBean {
        /**
         * state : {"reported":{"alexa":{"state":"login","language":"en-US"}}}
         * version : 1331
         */
        var state: StateBean? = null
        var version = 0
    }

    /**
     * Shared by both snapshots; desired uses the package's top-level DesiredBean, not
     * IotPublishBean's nested one, and either part may be null.
     */
    class StateBean {
        var desired: DesiredBean? = null
        var reported: ReportedBean? = null
    }
}
