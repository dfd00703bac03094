/*
 * Stand-in for the Cling UPnP library's media model (org.teleal.cling.support.model), which no
 * registry serves. Own code, written from com.android.wiimu.model.AlbumInfo: plain holders with only
 * the members it reads.
 */
package org.teleal.cling.support.model;

/** A resource of an entry; its value is the URI it is played from. */
public class Res {
    private final String value;

    public Res(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
