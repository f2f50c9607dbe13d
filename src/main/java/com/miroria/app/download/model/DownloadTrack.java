/*
 * Holds one track's download record: identity, metadata, URL, target path and byte counts, exposed
 * through the DownloadModel accessors so a generic downloader can drive it. Equality is keyed on
 * track id plus uid. The state and priority fields are volatile, so a value written on a download
 * thread is seen by other threads. The static converter narrows a list of generic models back to
 * this type.
 */
package com.miroria.app.download.model;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.downloader.DownloadModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadTrack implements DownloadModel, Serializable {
    public long trackId;
    public long albumId;
    public String trackTitle;
    public long duration;
    public int type;
    /**
     * Starts at -1, and only the value 2 is read here, by isCompleted. Volatile, so a state set by
     * one thread is visible to another without locking.
     */
    public volatile int downloadState = -1;

    public String downloadUrl;

    public String savedFileToSdcardPath;
    public long contentLength;
    public long downloadedSize;

    /**
     * Part of identity together with trackId and may be null; equals treats null and "" as
     * different, even though getUid returns "" for both.
     */
    public String uid;

    public boolean isTryOut;

    public AlbumInfo albumInfo;

    public int status = 1; // 是否已下架
    public volatile int downloadPriority;

    public int episodeNo; //集序

    public DownloadTrack() {
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }


    @Override
    public int getDownloadState() {
        return downloadState;
    }

    @Override
    public void setDownloadState(int state) {
        this.downloadState = state;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    @Override
    public String getSavedFileToSdcardPath() {
        return savedFileToSdcardPath;
    }

    @Override
    public void setSavedFileToSdcardPath(String path) {
        this.savedFileToSdcardPath = path;
    }


    @Override
    public long getContentLength() {
        return contentLength;
    }


    @Override
    public void setContentLength(long length) {
        this.contentLength = length;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    @Override
    public void setDownloadedSize(long length) {
        downloadedSize = length;
    }

    @Override
    public int getDownloadPriority() {
        return downloadPriority;
    }

    @Override
    public void setDownloadPriority(int downloadPriority) {
        this.downloadPriority = downloadPriority;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEpisodeNo() {
        return episodeNo;
    }

    public void setEpisodeNo(int episodeNo) {
        this.episodeNo = episodeNo;
    }

    public boolean isTryOut() {
        return isTryOut;
    }

    public void setTryOut(boolean tryOut) {
        isTryOut = tryOut;
    }

    /**
     * Keeps only the elements that are DownloadTrack instances, in their order, and drops null
     * elements and other model types. The input is only iterated, and a null list throws when
     * iterated.
     */
    public static List<DownloadTrack> convertIModels(List<DownloadModel> models) {
        ArrayList<DownloadTrack> tracks = new ArrayList<>();
        for (DownloadModel iModel : models) {
            if (iModel instanceof DownloadTrack)
                tracks.add((DownloadTrack) iModel);
        }
        return tracks;
    }

    public boolean isOutOfShelf() {
        // Only 0 counts as off shelf; the default of 1 and any other value do not.
        return status == 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DownloadTrack.class != o.getClass()) return false;
        DownloadTrack that = (DownloadTrack) o;
        // Compares the raw uid field, not getUid, so one trackId under two different uid values
        // gives two distinct entries.
        return trackId == that.trackId && Objects.equals(uid, that.uid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so hash-based sets and maps stay
        // consistent with it.
        return Objects.hash(trackId, uid);
    }

    public int getDownloadProgress() {
        // Gives an integer percent truncated toward zero: 512 of 2048 bytes gives 0.25 * 100 = 25,
        // and 2047 of 2048 gives 99. With a zero content length, 0 downloaded gives NaN, which
        // casts to 0, and any positive size gives Infinity, which casts to Integer.MAX_VALUE.
        return (int) (1.0 * getDownloadedSize() / (double) getContentLength() * 100);
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isCompleted() {
        return downloadState == 2;
    }
}
