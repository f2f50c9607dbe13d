/*
 * Album descriptor that can be parceled and serialized, holding a string id, a title, a numeric
 * source id and page-source info. The parcel form carries only id, title and sourceId, in that
 * order, through writeToParcel and the Parcel constructor that CREATOR calls. pageSourceInfo is
 * never parceled, so it is null after a parcel round trip.
 */
package com.jaltalor.platform.player.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <p>专辑</p>
 */

public class Album implements Parcelable, Serializable {

    public String id;//专辑ID
    public String title;//标题
    public long sourceId;//albumId
    public String pageSourceInfo;//页面源的相关信息

    public Album(String id, String title, long sourceId) {
        this.id = id;
        this.title = title;
        this.sourceId = sourceId;
    }

    /**
     * Reads the values in the same order that writeToParcel writes them; changing the order on
     * only one side shifts every field.
     */
    public Album(Parcel in) {
        id = in.readString();
        title = in.readString();
        sourceId = in.readLong();
    }

    public String getId() {
        return id;
    }

    public String getPageSourceInfo() {
        return pageSourceInfo;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageSourceInfo(String pageSourceInfo) {
        this.pageSourceInfo = pageSourceInfo;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves out pageSourceInfo.
     */
    @Override
    public String toString() {
        return "Album{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", sourceId='" + sourceId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the Parcel constructor.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeLong(sourceId);
    }

    /**
     * Playable.readFromParcel reaches this through readParcelable with Album's class loader.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
