/*
 * Holds a desired-state entry with action, object, origin and timestamp, plus optional nested
 * entries keyed by alexa_logout, contactInfoUpdate_insert and contactInfoUpdate_deleteAll, each
 * repeating the action, object and origin fields.
 */
package com.galsaza.wiimuiot.model

import com.google.gson.annotations.SerializedName

class DesiredBean {
    /**
     * action : set
     * object : alexa_logout
     * origin : device
     * lastUpdateTimestamp : 1549599096352
     */
    var action: String? = null
    /**
     * Backticks are required because object is a Kotlin keyword; the property name itself stays
     * object.
     */
    var `object`: String? = null
    var origin: String? = null
    var lastUpdateTimestamp: Long = 0

    /**
     * The annotation maps the key alexa_logout onto the camelCase property; the contactInfoUpdate
     * fields below match their keys by name instead.
     */
    @SerializedName("alexa_logout")
    var alexaLogout: AlexaLogoutBean? = null
    var contactInfoUpdate_insert: ContactInfoUpdateInsertBean? = null
    var contactInfoUpdate_deleteAll: ContactInfoUpdateDeleteAllBean? = null

    class ContactInfoUpdateDeleteAllBean
    {
        var action: String? = null
        var `object`: String? = null
        var origin: String? = null
        var lastUpdateTimestamp: Long = 0
    }

    class ContactInfoUpdateInsertBean
    {
        /**
         * action : set
         * object : contactInfoUpdate_insert
         * origin : app
         * lastUpdateTimestamp : 1551168852553
         */

        var action: String? = null
        var `object`: String? = null
        var origin: String? = null
        var lastUpdateTimestamp: Long = 0
    }

    class AlexaLogoutBean {
        /**
         * action : set
         * object : alexa_logout
         * origin : app
         * deviceUid :
         */

        var action: String? = null
        var `object`: String? = null
        var origin: String? = null
        var deviceUid: String? = null
    }
}
