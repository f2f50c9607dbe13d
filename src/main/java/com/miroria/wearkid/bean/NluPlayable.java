/*
 * Fields shared by album and track items in an NLU search list. Gson fills them by field name from
 * the list JSON, and they are exposed through plain getters and setters. @Keep and the fixed
 * serialVersionUID keep the field names and the serialized form stable for that reflection and for
 * Java serialization.
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.bean.NluCover;

import java.io.Serializable;

@Keep
public class NluPlayable implements Serializable {

  public static final long serialVersionUID = 1L;

  /**
   * Gson matches JSON keys to these exact field names, so renaming a field changes which key fills
   * it; absent keys leave zero, false or null.
   */
  public long id;
  /**
   * Per-item kind, read independently of the list-level kind that chose the subclass.
   */
  public String kind;
  public String title;
  public long artistId;
  /**
   * Structured cover object; cover_url below is a separate plain string filled from its own key.
   */
  public NluCover cover;
  public long playCount;
  public int isFinished;
  public int includeTrackCount;
  /**
   * payType and newPayType are separate ints filled from separate keys.
   */
  public int payType;
  /**
   * Boolean flag whose setter is named setPaid, while isFinished above is an int.
   */
  public boolean isPaid;
  public int newPayType;
  public String shortInfo;
  public String ageGroups;
  public String categories;
  public int recordDesc;
  public long createdAt;
  public long updatedAt;
  public long sourceId;

  /**
   * The underscore name matches the "cover_url" JSON key; the accessors use the camel-case name
   * CoverUrl.
   */
  public String cover_url;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getKind() {
    return kind;
  }

  public void setKind(String kind) {
    this.kind = kind;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public long getArtistId() {
    return artistId;
  }

  public void setArtistId(long artistId) {
    this.artistId = artistId;
  }

  public NluCover getCover() {
    return cover;
  }

  public void setCover(NluCover cover) {
    this.cover = cover;
  }

  public long getPlayCount() {
    return playCount;
  }

  public void setPlayCount(long playCount) {
    this.playCount = playCount;
  }

  public int getIsFinished() {
    return isFinished;
  }

  public void setIsFinished(int isFinished) {
    this.isFinished = isFinished;
  }

  public int getIncludeTrackCount() {
    return includeTrackCount;
  }

  public void setIncludeTrackCount(int includeTrackCount) {
    this.includeTrackCount = includeTrackCount;
  }

  public int getPayType() {
    return payType;
  }

  public void setPayType(int payType) {
    this.payType = payType;
  }

  public boolean isPaid() {
    return isPaid;
  }

  public void setPaid(boolean paid) {
    isPaid = paid;
  }

  public int getNewPayType() {
    return newPayType;
  }

  public void setNewPayType(int newPayType) {
    this.newPayType = newPayType;
  }

  public String getShortInfo() {
    return shortInfo;
  }

  public void setShortInfo(String shortInfo) {
    this.shortInfo = shortInfo;
  }

  public String getAgeGroups() {
    return ageGroups;
  }

  public void setAgeGroups(String ageGroups) {
    this.ageGroups = ageGroups;
  }

  public String getCategories() {
    return categories;
  }

  public void setCategories(String categories) {
    this.categories = categories;
  }

  public int getRecordDesc() {
    return recordDesc;
  }

  public void setRecordDesc(int recordDesc) {
    this.recordDesc = recordDesc;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public long getSourceId() {
    return sourceId;
  }

  public void setSourceId(long sourceId) {
    this.sourceId = sourceId;
  }

  /**
   * Reads cover_url only; it does not fall back to cover.
   */
  public String getCoverUrl() {
    return cover_url;
  }

  public void setCoverUrl(String cover_url) {
    this.cover_url = cover_url;
  }
}
