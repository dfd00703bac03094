/*
 * Stand-in for the Cling UPnP library's media model (org.teleal.cling.support.model), which no
 * registry serves. Own code, written from com.android.wiimu.model.AlbumInfo: plain holders with only
 * the members it reads.
 */
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;

import java.util.List;

/** A music track: an item with its album and artists. */
public class MusicTrack extends Item {
    private final String album;
    private final PersonWithRole[] artists;

    public MusicTrack(String title, String creator, String album, PersonWithRole[] artists,
                      List<Res> resources, List<Property> properties) {
        super(title, creator, resources, properties);
        this.album = album;
        this.artists = artists == null ? new PersonWithRole[0] : artists;
    }

    public String getAlbum() {
        return album;
    }

    public PersonWithRole[] getArtists() {
        return artists;
    }
}
