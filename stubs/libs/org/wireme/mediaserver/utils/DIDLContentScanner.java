/*
 * Stand-in for DIDLContentScanner of the WireMe media server, which no registry serves. Own code,
 * written from com.android.wiimu.model.AlbumInfo: only the member it calls.
 */
package org.wireme.mediaserver.utils;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.item.Item;

public class DIDLContentScanner {

    /** The value of the item's albumArtURI property (name matched without regard to case), or null. */
    public static String getAlbumArtURI(Item item) {
        for (DIDLObject.Property property : item.getProperties()) {
            if ("albumarturi".equalsIgnoreCase(property.getDescriptorName()) && property.getValue() != null) {
                return property.getValue().toString();
            }
        }
        return null;
    }
}
