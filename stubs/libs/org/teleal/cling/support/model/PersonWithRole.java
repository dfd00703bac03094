/*
 * Stand-in for the Cling UPnP library's media model (org.teleal.cling.support.model), which no
 * registry serves. Own code, written from com.android.wiimu.model.AlbumInfo: plain holders with only
 * the members it reads.
 */
package org.teleal.cling.support.model;

/** A person named on an entry (an artist), with the role they had. */
public class PersonWithRole {
    private final String name;
    private final String role;

    public PersonWithRole(String name, String role) {
        this.name = name;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return role == null ? name : name + " (" + role + ")";
    }
}
