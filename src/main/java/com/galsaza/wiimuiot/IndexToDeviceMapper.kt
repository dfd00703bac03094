/*
 * Turns a Long index from a sequence into the device at that list position, and an index past the
 * end throws.
 */
package com.galsaza.wiimuiot

import com.evrivia.cloud.callbackmodel.IotDeviceBean
import io.reactivex.functions.Function

class IndexToDeviceMapper(private val devices: List<IotDeviceBean>) : Function<Long, IotDeviceBean> {
    override fun apply(index: Long): IotDeviceBean {
        return devices[index.toInt()]
    }
}
