/*
 * Orders DeviceInfo objects by their reported deviceUid, ascending by String.compareTo.
 */
package com.galvonex.saswell.mvpdemo.bean.device;

import java.util.Comparator;

public class MapComparator implements Comparator<DeviceInfo> {
    @Override
    public int compare(DeviceInfo c1, DeviceInfo c2) {
        // A null state, reported part or uid on either side throws NullPointerException. The
        // comparison is case-sensitive, so "B" sorts before "a".
        return c1.getState().getReported().getDeviceUid().compareTo(c2.getState().getReported().getDeviceUid());
    }
}
