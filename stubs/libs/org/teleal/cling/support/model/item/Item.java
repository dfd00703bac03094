/*
 * Stand-in for the Cling UPnP library's media model (org.teleal.cling.support.model), which no
 * registry serves. Own code, written from com.android.wiimu.model.AlbumInfo: plain holders with only
 * the members it reads.
 */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

import java.util.List;

/** A playable entry (not a container). */
public class Item extends DIDLObject {
    public Item(String title, String creator, List<Res> resources, List<Property> properties) {
        super(title, creator, resources, properties);
    }
}
