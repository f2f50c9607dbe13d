package app.history.data;

import d.f.c.x.b_2;

/**
 * Holds one track's fields with plain getters and setters and no checks; every field is also
 * public, so direct writes skip the setters.
 */
public class TrackInfo {


    @b_2("album_id")
    public long albumId;
    @b_2("created_at")
    public long createdAt;
    /**
     * duration is an int but sampleDuration is a long; widen before doing arithmetic that mixes
     * the two.
     */
    @b_2("duration")
    public int duration;
    @b_2("exclusive")
    public boolean exclusive;
    /**
     * isFree and isPaid are ints while exclusive is a boolean; read them by comparing values,
     * since this class maps no int to true or false.
     */
    @b_2("is_free")
    public int isFree;
    @b_2("is_paid")
    public int isPaid;
    @b_2("play_count")
    public long playCount;
    @b_2("sample_duration")
    public long sampleDuration;
    @b_2("source_track_id")
    public long sourceTrackId;
    @b_2("title")
    public String title;
    @b_2("track_id")
    public long trackId;
    @b_2("track_uid")
    public long trackUid;
    @b_2("updated_at")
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
