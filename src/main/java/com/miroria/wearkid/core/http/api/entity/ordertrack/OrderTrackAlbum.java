/*
 * Order source of type TYPE_ALBUM: a page location plus an OrderAlbum, which Gson writes as
 * page_location and a nested album object, and which travels between screens as a Parcel.
 * writeToParcel writes the page location, then the album id, then the source id. CREATOR reads
 * them back in that same order, so the two must change together or the fields will be read into
 * the wrong slots.
 */
package com.miroria.wearkid.core.http.api.entity.ordertrack;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * 来源专辑：an order started from an album, with the page it started on.
 */
public class OrderTrackAlbum extends OrderTrack {

    public static final Creator<OrderTrackAlbum> CREATOR = new Creator<OrderTrackAlbum>() {
        @Override
        public OrderTrackAlbum createFromParcel(Parcel in) {
            String pageLocation = in.readString();
            return new OrderTrackAlbum(pageLocation, new OrderAlbum(in.readString(), in.readLong()));
        }

        @Override
        public OrderTrackAlbum[] newArray(int size) {
            return new OrderTrackAlbum[size];
        }
    };

    @SerializedName("page_location")
    public String page_location;
    @SerializedName("album")
    public final OrderAlbum album;

    public OrderTrackAlbum(String pageLocation, OrderAlbum album) {
        super(TYPE_ALBUM);
        this.page_location = pageLocation;
        this.album = album;
    }

    public static OrderTrackAlbum obtain(String pageLocation, String albumId, long sourceId) {
        return new OrderTrackAlbum(pageLocation, new OrderAlbum(albumId, sourceId));
    }

    public String getPageLocation() {
        return page_location;
    }

    public void setPageLocation(String pageLocation) {
        this.page_location = pageLocation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page_location);
        // This dereferences album, so an instance built through the constructor with a null album
        // throws here when parcelled.
        dest.writeString(album.album_id);
        dest.writeLong(album.source_id);
    }
}
