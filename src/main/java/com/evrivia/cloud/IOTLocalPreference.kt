/*
 * Keeps the app's IoT account credentials, server settings and per-device registration state in
 * one private SharedPreferences file, behind static getters and savers on the companion object.
 * init must run first, because every method uses the pref it sets. Each save opens its own editor
 * and calls apply, so the next getter sees the value at once while the disk write happens later.
 * Missing string keys read as an empty string, except the API server and client id, which fall
 * back to EvriViaManager values.
 */
package com.evrivia.cloud

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import java.io.Serializable

class IOTLocalPreference : Serializable {
    companion object {
        private const val IOT_LOCAL_ACCOUNT_DATA_SHARED = "iot_local_account_data_shared"

        private const val IOT_ACCOUNT_USERNAME = "iot_account_username"
        private const val IOT_ACCOUNT_USERID = "iot_account_client_id"
        private const val IOT_ACCOUNT_ACCESS_TOKEN = "iot_account_access_token"
        private const val IOT_ACCOUNT_ACCESS_KEY = "iot_account_access_key"
        private const val IOT_ACCOUNT_SECRET_KEY = "iot_account_secret_key"
        private const val IOT_APP_ID = "iot_app_id"
        private const val IOT_ACCOUNT_SAVE_TIME = "iot_account_save_time"
        private const val IOT_REGISTERED = "iot_registered"
        private const val IOT_REGISTERED_DEVICE = "iot_registered_device"
        private const val IOT_CONTACTS_UPDATE_TIME = "iot_contacts_update_time"
        private const val IOT_PHONE_UUID = "iot_phone_uuid"
        private const val IOT_PROJECT_INFO = "iot_project_info"
        private const val IOT_API_SERVER = "iot_api_server"
        private const val IOT_CLIENT_ID = "iot_client_id"

        /**
         * Set only by init; calling any getter or saver before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var pref: SharedPreferences

        /**
         * Uses the application context, so the kept preferences handle does not hold on to a
         * passed Activity or Service; calling init again reopens the same named file.
         */
        fun init(context: Context) {
            pref = context.applicationContext.getSharedPreferences(
                IOT_LOCAL_ACCOUNT_DATA_SHARED,
                Context.MODE_PRIVATE
            )
        }

        /**
         * Removes every key, including the API server and client id, which then fall back to their
         * EvriViaManager defaults.
         */
        fun destory() {
            pref.edit().clear().apply()
        }

        /**
         * Because the default is a non-null empty string, a missing key yields an empty string.
         */
        fun getUsername(): String {
            return pref.getString(IOT_ACCOUNT_USERNAME, "")!!
        }

        fun getUserId(): String {
            return pref.getString(IOT_ACCOUNT_USERID, "")!!
        }

        fun getAccessToken(): String {
            return pref.getString(IOT_ACCOUNT_ACCESS_TOKEN, "")!!
        }

        fun getAccessKey(): String {
            return pref.getString(IOT_ACCOUNT_ACCESS_KEY, "")!!
        }

        fun getSecretKey(): String {
            return pref.getString(IOT_ACCOUNT_SECRET_KEY, "")!!
        }

        fun getAppId(): String {
            return pref.getString(IOT_APP_ID, "")!!
        }

        /**
         * If no time was saved, the current clock is returned, so a token that was never stamped
         * looks as if it was just saved.
         */
        fun getSaveTokenTime(): Long {
            return pref.getLong(IOT_ACCOUNT_SAVE_TIME, System.currentTimeMillis());
        }

        fun saveUsername(username: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_ACCOUNT_USERNAME, username)
            edit.apply()
        }

        fun saveUserId(userId: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_ACCOUNT_USERID, userId)
            edit.apply()
        }

        /**
         * Stamps the save time only when the token changes. With "a" stored, saving "b" records
         * the current time, while saving "a" again keeps the old time. The comparison has to run
         * before the new token is written, because after the write getAccessToken would already
         * return the new value.
         */
        fun saveAccessToken(newAccessToken: String) {
            if (!TextUtils.equals(newAccessToken, getAccessToken())) {
                saveTokenTime(System.currentTimeMillis())
            }

            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_ACCOUNT_ACCESS_TOKEN, newAccessToken)
            edit.apply()
        }

        fun saveTokenTime(time: Long) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putLong(IOT_ACCOUNT_SAVE_TIME, time)
            edit.apply()
        }

        fun saveAccessKey(newAccessKey: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_ACCOUNT_ACCESS_KEY, newAccessKey)
            edit.apply()
        }

        fun saveSecretKey(newSecretKey: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_ACCOUNT_SECRET_KEY, newSecretKey)
            edit.apply()
        }

        fun saveAppId(newAppId: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_APP_ID, newAppId)
            edit.apply()
        }

        /**
         * The flag is kept per device by appending the uuid to the key prefix, so uuid "abc" uses
         * the key "iot_registeredabc". An unknown uuid reads as false in isRegistered.
         */
        fun saveRegistered(uuid: String, registered: Boolean) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putBoolean(IOT_REGISTERED + uuid, registered)
            edit.apply()
        }

        fun isRegistered(uuid: String): Boolean {
            return pref.getBoolean(IOT_REGISTERED + uuid, false)
        }

        /**
         * Stores the JSON as a plain string under the prefix plus uuid. getRegisteredDevice
         * returns an empty string when nothing was saved for that uuid.
         */
        fun saveRegisteredDevice(uuid: String, deviceJson: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_REGISTERED_DEVICE + uuid, deviceJson)
            edit.apply()
        }

        fun getRegisteredDevice(uuid: String): String {
            return pref.getString(IOT_REGISTERED_DEVICE + uuid, "")!!
        }

        /**
         * Zero means no update time has been saved yet.
         */
        fun getContactsUpdateTime(): Long {
            return pref.getLong(IOT_CONTACTS_UPDATE_TIME, 0)
        }

        fun saveContactsUpdateTime(time: Long) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putLong(IOT_CONTACTS_UPDATE_TIME, time)
            edit.apply()
        }

        fun savePhoneUUID(uuid: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_PHONE_UUID, uuid)
            edit.apply()
        }

        fun getPhoneUUID(): String {
            return pref.getString(IOT_PHONE_UUID, "")!!
        }

        /**
         * Only ever sets the flag to true; it reads as false again only after destory clears the
         * file.
         */
        fun savedProjectInfo() {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putBoolean(IOT_PROJECT_INFO, true)
            edit.apply()
        }

        fun hasProjectInfo(): Boolean {
    return pref.getBoolean(IOT_PROJECT_INFO, false)
        }

        /**
         * Returns the EvriViaManager test service value until saveIotApiServer stores a different
         * server.
         */
        fun getIotApiServer(): String {
            return pref.getString(IOT_API_SERVER, EvriViaManager.IOT_TEST_SERVICE)!!
        }

        fun saveIotApiServer(apiServer: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_API_SERVER, apiServer)
            edit.apply()
        }

        fun getIotClientId(): String {
            return pref.getString(IOT_CLIENT_ID, EvriViaManager.DEFAULT_IOT_ClientID)!!
        }

        fun saveIotClientId(clientId: String) {
            val edit: SharedPreferences.Editor = pref.edit()
            edit.putString(IOT_CLIENT_ID, clientId)
            edit.apply()
        }
    }
}
