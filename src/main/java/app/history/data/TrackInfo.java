/*
 * Describes one track as received in JSON, with Gson's SerializedName annotations binding
 * snake_case keys to camelCase fields. Gson sets the fields directly by reflection, so the getters
 * and setters serve other code, and a field can be renamed only while its annotation keeps the
 * JSON key.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

public class TrackInfo {


    /**
     * Each annotation value must match the JSON key exactly; a key missing from the payload leaves
     * the field at 0, false or null.
     */
    @SerializedName("album_id")
    public long albumId;
    @SerializedName("created_at")
    public long createdAt;
    /**
     * duration is an int while sampleDuration is a long, so copying sampleDuration into duration
     * needs a narrowing cast.
     */
    @SerializedName("duration")
    public int duration;
    @SerializedName("exclusive")
    public boolean exclusive;
    /**
     * isFree and isPaid are ints rather than booleans, so callers test them against numbers.
     */
    @SerializedName("is_free")
    public int isFree;
    @SerializedName("is_paid")
    public int isPaid;
    @SerializedName("play_count")
    public long playCount;
    @SerializedName("sample_duration")
    public long sampleDuration;
    @SerializedName("source_track_id")
    public long sourceTrackId;
    @SerializedName("title")
    public String title;
    /**
     * trackId and sourceTrackId come from separate keys, and nothing here relates one to the other
     * or derives one from the other.
     */
    @SerializedName("track_id")
    public long trackId;
    @SerializedName("track_uid")
    public long trackUid;
    @SerializedName("updated_at")
    public long updatedAt;

    public long getAlbumId() {
        return albumId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDuration() {
        return duration;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getSampleDuration() {
        return sampleDuration;
    }

    public long getSourceTrackId() {
        return sourceTrackId;
    }

    public String getTitle() {
        return title;
    }

    public long getTrackId() {
        return trackId;
    }

    public long getTrackUid() {
        return trackUid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setSampleDuration(long sampleDuration) {
        this.sampleDuration = sampleDuration;
    }

    public void setSourceTrackId(long sourceTrackId) {
        this.sourceTrackId = sourceTrackId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void setTrackUid(long trackUid) {
        this.trackUid = trackUid;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

}
