/*
 * Serializable record of one media item's metadata with public fields, such as titles, artist, art
 * and play URIs, plus numeric catalogue fields. convertFromItem builds an instance from a UPnP
 * Item. One parse overload copies another AlbumInfo, and another merges a MusicTrack, overwriting
 * only with non-null, changed values. The two-argument parse forms then set sourceType.
 */
package com.android.wiimu.model;

import com.android.wiimu.NotProguard;

import java.io.Serializable;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;
import org.wireme.mediaserver.utils.DIDLContentScanner;

@NotProguard
public class AlbumInfo implements Serializable {

	public String title = "";
	public String album = "";
	public String creator = "";
	public String artist = "";
	public String albumArtURI = "";
	public String playUri = "";

	/**
	 * Starts at 1 rather than 0; neither convertFromItem nor the MusicTrack parse sets it.
	 */
	public long duration = 1;
	public int songCount = 0;
	public String sourceType = "";
	public int pick_count = 0;
	public int bitrate = 0;
	public int quality = 0;
	public String subid = "";
	/**
	 * unique id
	 */
	public long song_id = 0;

	/**
	 * 歌手id
	 */
	public long Singer_ID = 0;

	public String Format = "";

	public String Size = "";
	// 格式描述
	public String Type_Description = "";
	// media item 类型
	public int type = 0;

	/**
	 * 专辑id
	 */
	public long album_id = 0;
	public String publish_time = "";

	public String song_ids = "";
	public int fileId = 0;
	public String firDir = "";
	public String filePath = "";
	public String folderName = "";

    /**
     * Delegates to Object.equals, so two instances are equal only when they are the same object,
     * even with identical fields.
     */
    @Override
    public boolean equals(Object o){
        return super.equals(o);
    }

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public int getPick_Count() {
		return pick_count;
	}

	public void setPick_Count(int pick_count) {
		this.pick_count = pick_count;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public AlbumInfo() {
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbumArtURI() {
		return albumArtURI;
	}

	public void setAlbumArtURI(String albumArtURI) {
		this.albumArtURI = albumArtURI;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getPlayUri() {
		return playUri;
	}

	public void setPlayUri(String playUri) {
		this.playUri = playUri;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	@Override
	public String toString() {
		return "AlbumInfo [title=" + title + ", album=" + album + ", creator="
				+ creator + ", artist=" + artist + ", albumArtURI="
				+ albumArtURI + ", playUri=" + playUri + ", duration="
				+ duration + ", sourceType=" + sourceType + ", song_id="
				+ song_id + ", Singer_ID=" + Singer_ID + ", Format=" + Format
				+ ", Size=" + Size + ", publish_time=" + publish_time
				+ ", Type_Description=" + Type_Description + ", type=" + type
				+ ", album_id=" + album_id + "]";
	}

	/**
	 * Returns null for a null item. album, duration and the numeric fields keep their defaults.
	 */
	public static AlbumInfo convertFromItem(Item item) {
		if (item == null)
			return null;

		AlbumInfo albumInfo = new AlbumInfo();
		// 歌曲名
		albumInfo.title = item.getTitle();

		// A null creator becomes "Unknown", and that value is also used as artist.
		albumInfo.creator = item.getCreator();
		if (albumInfo.creator == null) {
			albumInfo.creator = "Unknown";
		}
		albumInfo.artist = albumInfo.creator;

		String playUri = null;
		// Takes the first resource whose value is not blank, e.g. values null, "  ", "x" give "x".
		for (Res resource : item.getResources()) {
			String uriUsingThisResource = resource.getValue();
			if (uriUsingThisResource != null
					&& uriUsingThisResource.trim().length() != 0) {
				playUri = uriUsingThisResource;
				break;
			}
		}
		// When no resource qualifies, a fixed fallback URI is used, so playUri is never null.
		if (null == playUri) {
			playUri = "http://www.unknown.com/unknown.mp3";
		}
		albumInfo.playUri = playUri;
		albumInfo.albumArtURI = DIDLContentScanner.getAlbumArtURI(item);
		return albumInfo;
	}

    /**
     * A null info throws NullPointerException. songCount, quality, subid, fileId, firDir, filePath
     * and folderName keep their current values.
     */
    public void parse(AlbumInfo info){
        this.title = info.title;
        this.album = info.album;
        this.creator = info.creator;
        this.artist = info.artist;
        this.albumArtURI = info.albumArtURI;
        this.playUri = info.playUri;
        this.duration = info.duration;
        this.sourceType = info.sourceType;
        this.pick_count = info.pick_count;
        this.bitrate = info.bitrate;
		this.publish_time = info.publish_time;
		this.song_id = info.song_id;
		this.Singer_ID = info.Singer_ID;
		this.Format = info.Format;
		this.Size = info.Size;
		this.Type_Description = info.Type_Description;
		this.type = info.type;
		this.album_id = info.album_id;
		this.song_ids = info.song_ids;
    }

	/**
	 * sourceType replaces the value that parse(info) just copied.
	 */
	public void parse(AlbumInfo info , String sourceType) {
		parse(info);
		this.sourceType = sourceType;
	}

    /**
     * Merges rather than replaces: a value overwrites only if it is non-null and differs, so a
     * track without a title keeps the old title. All assignments come after the reads, so an
     * exception while reading is printed and leaves every field unchanged.
     */
    public void parse(MusicTrack albumInfo) {

        if(albumInfo == null)
            return;

        try {
            String title = albumInfo.getTitle();
            String creator = albumInfo.getCreator();
            String album = albumInfo.getAlbum();
            String artistName = "";
            String albumArtURI = "";
            
            PersonWithRole[] artistArr = albumInfo.getArtists();
            if (artistArr != null && artistArr.length > 0) {
            	// Names are joined with ";", e.g. A, B, C give "A;B;C". With no artists the result
            	// is "", which still replaces a different current artist.
            	for (int i = 0; i < artistArr.length; i++) {
					if(i != artistArr.length - 1){
						artistName += artistArr[i].getName() + ";";
					} else {
						artistName += artistArr[i].getName();
					}
				}
            }
            
            List<DIDLObject.Property> properties = albumInfo.getProperties();
            for(DIDLObject.Property property : properties){
            	// Matches the descriptor name case-insensitively and keeps only the first
            	// albumArtURI property. If none is found, "" replaces a different current art URI.
            	String name = property.getDescriptorName().toLowerCase();
            	 if(name.equals("albumarturi")){
                     albumArtURI = property.getValue().toString();
                     break;
                 }
            }

			if(title != null && !title.equals(this.title))
				this.title = title;
			if(creator != null && !creator.equals(this.creator))
				this.creator = creator;
			if(album != null && !album.equals(this.album))
				this.album = album;
			if(artistName != null && !artistName.equals(this.artist))
				this.artist = artistName;
			if(albumArtURI != null && !albumArtURI.equals(this.albumArtURI))
				this.albumArtURI = albumArtURI;
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * sourceType is set even for a null track, because parse(MusicTrack) simply returns in that
	 * case.
	 */
	public void parse(MusicTrack albumInfo, String sourceType) {
		parse(albumInfo);
		this.sourceType = sourceType;
	}
}
