/*
 * Playback unit passed between components as a Parcelable and kept as Serializable. It holds an
 * id, display text, media and image URLs, duration, size, an optional Album, and codes for type,
 * free status and pay type. Equality and hashing use only the id, so two instances with the same
 * id match in hash sets and list lookups even when every other field differs. CREATOR builds an
 * empty instance and fills it through readFromParcel, which must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.jaltalor.platform.player.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * 统一播放单元.
 */

public class Playable implements Parcelable, Serializable {
    /**
     * 手机本地资源.
     */
    public static final int TYPE_LOCAL = 0x2000;
    /**
     * 付费节目(单节目付费|付费专辑中的节目).
     */
    public static final int TYPE_PAY = 0x1000;
    /**
     * 拦截播放:业务自己决定是否禁止付费节目.
     */
    public static final int TYPE_INTERCEPTOR = 0x33333;
    /**
     * vip拦截播放.
     */
    public static final int TYPE_INTERCEPTOR_WITH_VIP = TYPE_INTERCEPTOR + 1;
    /**
     * 自由拦截播放.
     */
    public static final int TYPE_INTERCEPTOR_FREE = TYPE_INTERCEPTOR - 1;
    /**
     * 单节目付费拦截.
     */
    public static final int TYPE_INTERCEPTOR_WITH_PAY = TYPE_INTERCEPTOR + 2;
    /**
     * VIP自由拦截.
     */
    public static final int TYPE_INTERCEPTOR_WITH_VIP_FREE = TYPE_INTERCEPTOR + 3;
    /**
     * 单节目付费自由拦截.
     */
    public static final int TYPE_INTERCEPTOR_WITH_PAY_FREE = TYPE_INTERCEPTOR + 4;
    /**
     * 同时禁止VIP和单节目付费播放.
     */
    public static final int TYPE_INTERCEPTOR_WITH_DUAL = TYPE_INTERCEPTOR + 5;
    /**
     * 普通播放节目，不需要做特殊处理.
     */
    public static final int TYPE_NORMAL = 0;
    public String id;//唯一标示
    public String title;//名字
    public long duration;//时长
    public int size;//文件大小
    public String artist;
    public String url;
    public String imgUrl;
    public Album album;
    /**
     * Defaults to TYPE_NORMAL (0). The TYPE_INTERCEPTOR family sits at offsets from -1 to +5
     * around TYPE_INTERCEPTOR.
     */
    public int type = TYPE_NORMAL;
    public int isLimitFree;//是否是自由节目（不属于VIP、也不属于单节目收费节目）
    public int payType; // 1单集收费，2VIP收费，0免费

    /**
     * The classes must match exactly, so a subclass instance never equals a Playable. Two
     * instances whose ids are both null count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Playable.class != o.getClass()) return false;
        Playable playable = (Playable) o;

        return Objects.equals(id, playable.id);
    }

    public Album getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public int getPayType() {
        return payType;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only id. A null id gives Objects.hash(null) = 31*1 + 0 = 31.
        return Objects.hash(id);
    }

    /**
     * Reads in writeToParcel order: id, title, artist, url, imgUrl, duration, size, type,
     * isLimitFree, album, payType.
     */
    public void readFromParcel(Parcel p) {
        setId(p.readString());
        setTitle(p.readString());
        setArtist(p.readString());
        setUrl(p.readString());
        setImgUrl(p.readString());
        setDuration(p.readLong());
        setSize(p.readInt());
        setType(p.readInt());
        setIsLimitFree(p.readInt());
        // readParcelable finds Album.CREATOR through this class loader. A null album written by
        // writeParcelable comes back as null.
        setAlbum((Album) p.readParcelable(Album.class.getClassLoader()));
        setPayType(p.readInt());
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out payType, and prints album through Album.toString.
        StringBuilder nString = new StringBuilder();
        nString.append("Playable{");
        nString.append("id='" + id + '\'');
        nString.append(", title='" + title + '\'');
        nString.append(", duration=" + duration);
        nString.append(", size=" + size);
        nString.append(", artist='" + artist + '\'');
        nString.append(", url='" + url + '\'');
        nString.append(", imgUrl='" + imgUrl + '\'');
        nString.append(", album=" + album);
        nString.append(", type=" + type);
        nString.append(", isLimitFree=" + isLimitFree);
        nString.append('}');
        return nString.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(url);
        dest.writeString(imgUrl);
        dest.writeLong(duration);
        dest.writeInt(size);
        dest.writeInt(type);
        dest.writeInt(isLimitFree);
        // Nests the album with the same flags, and it is read back as the tenth value.
        dest.writeParcelable(album, flags);
        dest.writeInt(payType);
    }

    public static final Creator<Playable> CREATOR = new Creator<Playable>() {
        @Override
        public Playable createFromParcel(Parcel in) {
            // Starts from a default instance, with type set to TYPE_NORMAL. readFromParcel then
            // overwrites every parceled field, so the field initializers only show on instances
            // built directly.
            Playable newPlayable = new Playable();
            newPlayable.readFromParcel(in);
            return newPlayable;
        }

        @Override
        public Playable[] newArray(int size) {
            return new Playable[size];
        }
    };
}
