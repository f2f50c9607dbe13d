/*
 * Holds one album's record as public mutable fields, each also reachable through a getter and
 * setter pair. generateId builds a composite key from uid and albumId, but nothing here assigns it
 * to id. Callers that want that key must store the result through setId; until then id stays the
 * empty string.
 */
package com.miroria.wearkid.core.db.entity;

import android.text.TextUtils;

public class AlbumEntity {

  /**
   * Starts as the empty string rather than null, so getId returns null only after setId(null).
   */
  public String id = "";
  /**
   * Optional; when null or empty, generateId falls back to albumId alone.
   */
  public String uid;
  public long albumId;
  public long albumUid;
  public String coverUrl;
  public String name;
  public String intro;
  public String price;
  public long downloadTime;
  public long sourceId;
  public int status;
  public int is_paid;
  public int payType;
  public int isVip;

  /**
   * Returns uid, an underscore and albumId when uid is non-empty, so uid "u7" with albumId 42
   * gives "u7_42"; otherwise it gives just "42". TextUtils.isEmpty treats both null and "" as
   * empty, and the result is returned, not stored.
   */
  public String generateId() {
    if (!TextUtils.isEmpty(uid)) {
      return uid + "_" + albumId;
    }
    return String.valueOf(albumId);
  }

  public long getAlbumId() {
    return albumId;
  }

  public void setAlbumId(long albumId) {
    this.albumId = albumId;
  }

  public long getAlbumUid() {
    return albumUid;
  }

  public void setAlbumUid(long albumUid) {
    this.albumUid = albumUid;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public long getDownloadTime() {
    return downloadTime;
  }

  public void setDownloadTime(long downloadTime) {
    this.downloadTime = downloadTime;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getIntro() {
    return intro;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public int getIs_paid() {
    return is_paid;
  }

  public void setIs_paid(int is_paid) {
    this.is_paid = is_paid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPayType() {
    return payType;
  }

  public void setPayType(int payType) {
    this.payType = payType;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public long getSourceId() {
    return sourceId;
  }

  public void setSourceId(long sourceId) {
    this.sourceId = sourceId;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getIsVip() {
    return isVip;
  }

  public void setIsVip(int isVip) {
    this.isVip = isVip;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}
