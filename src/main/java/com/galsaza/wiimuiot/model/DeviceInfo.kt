/*
 * Holds firmware update state: version info, check time, download status and progress, upgrade
 * status, and a per-sub-device status list. isSuccess and isFailed read only ota_status across
 * that list, so both can be false, for example with [1].
 */
package com.galsaza.wiimuiot.model

class DeviceInfo
{
    /**
     * 新版本信息
     */
    var newVersionInfo: String? = null
    /**
     * 检测时间
     */
    var lastUpdateDate: String? = null
    /**
     * 主版本号
     */
    var firmware: String? = null
    /**
     * ota文件下载状态
     */
    var download_status = 0
    /**
     * ota文件下载进度
     */
    var download_progress = 0
    /**
     * ota固件升级状态
     */
    var update_status = 0
    /**
     * 子设备状态
     */
    var status: List<StatusBean>? = null

    /**
     * 升级是否成功
     */
    val isSuccess : Boolean
        get()
        {
            // A null list means not successful; an empty list skips the loop and counts as
            // successful.
            if (null == status)
                return false

            // The return inside the inline forEach exits the getter itself, so one entry not equal
            // to 2 ends it with false; [2, 2] gives true, [2, 1] false.
            status?.forEach { bean ->
                if(bean.ota_status != 2)
                    return false
            }

            return true
        }

    /**
     * 升级是否失败
     */
    val isFailed : Boolean
        get()
        {
            // A null list counts as failed, the opposite of isSuccess's null result.
            if (null == status)
                return true

            // Any entry equal to 3 makes the getter return true at once; [2, 3] gives true, while
            // [2, 1] or an empty list gives false.
            status?.forEach { bean ->
                if(bean.ota_status == 3)
                    return true
            }

            return false
        }

    class StatusBean()
    {
        /**
         * 设备名
         */
        var name: String? = null
        /**
         * 设备类型
         */
        var type = 0
        /**
         * 设备id
         */
        var id = 0
        /**
         * ota固件升级状态
         */
        var ota_status = 0
        /**
         * ota固件升级进度
         */
        var ota_progress = 0
        /**
         * 是否需要升级
         */
        var need_update = 0
        /**
         * 是否在线
         */
        var online = 0
        /**
         * 当前版本
         */
        var version: String? = null
        /**
         * 最新版本
         */
        var remote_version: String? = null

        override fun toString(): String {
            return "StatusBean(name=$name, type=$type, id=$id, ota_status=$ota_status, ota_progress=$ota_progress, need_update=$need_update, online=$online, version=$version, remote_version=$remote_version)"
        }

    }

    override fun toString(): String {
        return "DeviceInfo(newVersionInfo=$newVersionInfo, lastUpdateDate=$lastUpdateDate, firmware=$firmware, download_status=$download_status, download_progress=$download_progress, update_status=$update_status, status=$status)"
    }
}
