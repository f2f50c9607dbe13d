/*
 * Holds one track's download record as public fields mirrored by getters and setters. These cover
 * its ids, title and URL, duration, total and downloaded sizes, state, priority and saved file
 * location. generateId builds a composite key from uid and trackId in the same format AlbumEntity
 * uses. id is never set here; callers store generateId's result through setId.
 */
package com.miroria.wearkid.core.db.entity;

import android.text.TextUtils;

public class TrackEntity {

  /**
   * Empty string by default, not null, until setId is called.
   */
  public String id = "";
  /**
   * Optional; when null or empty, generateId uses trackId alone.
   */
  public String uid;
  public long trackId;
  public long albumId;
  public String title;
  public String downloadUrl;
  public long duration;
  public long contentLength;
  public long downloadedSize;

  public long downloadTime;

  public int status;
  public int downloadState;
  /**
   * 保存在磁盘中的文件名
   */
  public String savedFileToSdcardPath;

  public int episodeNo;

  /**
   * 是否为vip的试听的逻辑
   */
  public boolean isTryOut;

  public int type;

  public int downloadPriority;

  /**
   * With uid "u7" and trackId 1001, returns "u7_1001"; a null or empty uid gives "1001". The value
   * is returned, not written to id.
   */
  public String generateId() {
    if (!TextUtils.isEmpty(uid)) {
      return uid + "_" + trackId;
    }
    return String.valueOf(trackId);
  }

  public long getAlbumId() {
    return albumId;
  }

  public void setAlbumId(long albumId) {
    this.albumId = albumId;
  }

  public long getContentLength() {
    return contentLength;
  }

  public void setContentLength(long contentLength) {
    this.contentLength = contentLength;
  }

  public int getDownloadPriority() {
    return downloadPriority;
  }

  public void setDownloadPriority(int downloadPriority) {
    this.downloadPriority = downloadPriority;
  }

  public int getDownloadState() {
    return downloadState;
  }

  public void setDownloadState(int downloadState) {
    this.downloadState = downloadState;
  }

  public long getDownloadTime() {
    return downloadTime;
  }

  public void setDownloadTime(long downloadTime) {
    this.downloadTime = downloadTime;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public long getDownloadedSize() {
    return downloadedSize;
  }

  public void setDownloadedSize(long downloadedSize) {
    this.downloadedSize = downloadedSize;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public int getEpisodeNo() {
    return episodeNo;
  }

  public void setEpisodeNo(int episodeNo) {
    this.episodeNo = episodeNo;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSavedFileToSdcardPath() {
    return savedFileToSdcardPath;
  }

  public void setSavedFileToSdcardPath(String savedFileToSdcardPath) {
    this.savedFileToSdcardPath = savedFileToSdcardPath;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public long getTrackId() {
    return trackId;
  }

  public void setTrackId(long trackId) {
    this.trackId = trackId;
  }

  public boolean isTryOut() {
    return isTryOut;
  }

  /**
   * The parameter is named tryOut, so the bare isTryOut on the left refers to the field.
   */
  public void setTryOut(boolean tryOut) {
    isTryOut = tryOut;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}
