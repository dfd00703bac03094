/*
 * Holds a shadow document read back as state.reported plus a timestamp and an integer version; the
 * example in the comment shows the expected JSON shape.
 */
package com.galsaza.wiimuiot.model

class GetShadowMessage {
    /**
     * state : {"reported":{"alexa":{"state":"logout","language":"en-US"},"contactInfoUpdate":{"lastUpdateTimestamp_forbidden":1550568237464,"lastUpdateTimestamp_ioty":1550568237452}}}
     * timestamp : 0
     * version : 1323
     */

    var state: StateBean? = null
    var timestamp: Long = 0
    var version = 0

    class StateBean{
        /**
         * reported : {"alexa":{"state":"logout","language":"en-US"},"contactInfoUpdate":{"lastUpdateTimestamp_forbidden":1550568237464,"lastUpdateTimestamp_ioty":1550568237452}}
         */

        var reported: ReportedBean? = null
    }


}
