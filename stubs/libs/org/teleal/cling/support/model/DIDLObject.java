/*
 * Stand-in for the Cling UPnP library's media model (org.teleal.cling.support.model), which no
 * registry serves. Own code, written from com.android.wiimu.model.AlbumInfo: plain holders with only
 * the members it reads.
 */
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

/** A media entry of a DIDL-Lite listing: title, creator, its resources and further properties. */
public abstract class DIDLObject {
    private final String title;
    private final String creator;
    private final List<Res> resources;
    private final List<Property> properties;

    protected DIDLObject(String title, String creator, List<Res> resources, List<Property> properties) {
        this.title = title;
        this.creator = creator;
        this.resources = resources == null ? new ArrayList<Res>() : resources;
        this.properties = properties == null ? new ArrayList<Property>() : properties;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public List<Res> getResources() {
        return resources;
    }

    public List<Property> getProperties() {
        return properties;
    }

    /** A further named value of an entry, such as albumArtURI. */
    public static class Property {
        private final String descriptorName;
        private final Object value;

        public Property(String descriptorName, Object value) {
            this.descriptorName = descriptorName;
            this.value = value;
        }

        public String getDescriptorName() {
            return descriptorName;
        }

        public Object getValue() {
            return value;
        }
    }
}
