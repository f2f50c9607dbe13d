/*
 * Holds one play item's data as a plain bean. Every field is public and also has a getter and a
 * setter that just read or write it, with no validation or derived values.
 */
package com.jaltalor.platform.xiaoyaos.entity;

import androidx.annotation.Keep;

@Keep
public class PlayItemInfo {
    /**
     * Unset fields keep Java defaults: null for strings, 0 for ints and false for booleans.
     */
    public String id;
    public String title;
    public String categoryId;
    public String category;
    public String albumId;
    public String albumUid;
    public String album;
    public String artistId;
    public String artist;
    public String artistPic;
    public String url;
    /**
     * Numeric fields are plain ints with no range checks, so any value is stored as given.
     */
    public int doubanId;
    public int duration;
    public int source;
    public String picSmall;
    public String picMiddle;
    public String picLarge;
    public int ABtest;
    /**
     * isCouldPlay is an int, so its accessor is getIsCouldPlay rather than a boolean is-accessor.
     */
    public int isCouldPlay;
    public int subSource;
    public int type;
    /**
     * The underscore-prefixed booleans keep the underscore in their accessor names, such as
     * is_urlHookPlayed and set_urlHookPlayed.
     */
    public boolean _urlHookPlayed;
    public int breakSecond;
    public boolean _urlHook;
    public String cleanTitle;
    public int triggerType;
    public int albumIncludeTracksCount;
    public int vipFirstStatus;
    public String sqUrl;
    public String sqAudioVoice;
    public String audioVoice;
    public int resType;
    public String hitType;
    /**
     * This field pairs with isPaid() and setPaid(), so the setter drops the "is" prefix.
     */
    public boolean isPaid;
    public String contentReturnType;
    public String playUrlType;

    /**
     * Accessors follow field names alphabetically: getters first, then the boolean is-accessors,
     * then the setters.
     */
    public int getABtest() {
        return this.ABtest;
    }

    public String getAlbum() {
        return this.album;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public int getAlbumIncludeTracksCount() {
        return this.albumIncludeTracksCount;
    }

    public String getAlbumUid() {
        return this.albumUid;
    }

    public String getArtist() {
        return this.artist;
    }

    public String getArtistId() {
        return this.artistId;
    }

    public String getArtistPic() {
        return this.artistPic;
    }

    public String getAudioVoice() {
        return this.audioVoice;
    }

    public int getBreakSecond() {
        return this.breakSecond;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCleanTitle() {
        return this.cleanTitle;
    }

    public String getContentReturnType() {
        return this.contentReturnType;
    }

    public int getDoubanId() {
        return this.doubanId;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getHitType() {
        return this.hitType;
    }

    public String getId() {
        return this.id;
    }

    public int getIsCouldPlay() {
        return this.isCouldPlay;
    }

    public String getPicLarge() {
        return this.picLarge;
    }

    public String getPicMiddle() {
        return this.picMiddle;
    }

    public String getPicSmall() {
        return this.picSmall;
    }

    public String getPlayUrlType() {
        return this.playUrlType;
    }

    public int getResType() {
        return this.resType;
    }

    public int getSource() {
        return this.source;
    }

    public String getSqAudioVoice() {
        return this.sqAudioVoice;
    }

    public String getSqUrl() {
        return this.sqUrl;
    }

    public int getSubSource() {
        return this.subSource;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTriggerType() {
        return this.triggerType;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public int getVipFirstStatus() {
        return this.vipFirstStatus;
    }

    public boolean isPaid() {
        return this.isPaid;
    }

    public boolean is_urlHook() {
        return this._urlHook;
    }

    public boolean is_urlHookPlayed() {
        return this._urlHookPlayed;
    }

    /**
     * Each setter assigns its argument as given, including null, with no check.
     */
    public void setABtest(int aBtest) {
        this.ABtest = aBtest;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumIncludeTracksCount(int albumIncludeTracksCount) {
        this.albumIncludeTracksCount = albumIncludeTracksCount;
    }

    public void setAlbumUid(String albumUid) {
        this.albumUid = albumUid;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setArtistPic(String artistPic) {
        this.artistPic = artistPic;
    }

    public void setAudioVoice(String audioVoice) {
        this.audioVoice = audioVoice;
    }

    public void setBreakSecond(int breakSecond) {
        this.breakSecond = breakSecond;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCleanTitle(String cleanTitle) {
        this.cleanTitle = cleanTitle;
    }

    public void setContentReturnType(String contentReturnType) {
        this.contentReturnType = contentReturnType;
    }

    public void setDoubanId(int doubanId) {
        this.doubanId = doubanId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHitType(String hitType) {
        this.hitType = hitType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCouldPlay(int isCouldPlay) {
        this.isCouldPlay = isCouldPlay;
    }

    /**
     * Writes the isPaid field; there is no setIsPaid.
     */
    public void setPaid(boolean paid) {
        this.isPaid = paid;
    }

    public void setPicLarge(String picLarge) {
        this.picLarge = picLarge;
    }

    public void setPicMiddle(String picMiddle) {
        this.picMiddle = picMiddle;
    }

    public void setPicSmall(String picSmall) {
        this.picSmall = picSmall;
    }

    public void setPlayUrlType(String playUrlType) {
        this.playUrlType = playUrlType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSqAudioVoice(String sqAudioVoice) {
        this.sqAudioVoice = sqAudioVoice;
    }

    public void setSqUrl(String sqUrl) {
        this.sqUrl = sqUrl;
    }

    public void setSubSource(int subSource) {
        this.subSource = subSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipFirstStatus(int vipFirstStatus) {
        this.vipFirstStatus = vipFirstStatus;
    }

    /**
     * Named after the underscore field, matching is_urlHook.
     */
    public void set_urlHook(boolean _urlHook) {
        this._urlHook = _urlHook;
    }

    public void set_urlHookPlayed(boolean _urlHookPlayed) {
        this._urlHookPlayed = _urlHookPlayed;
    }
}
