/*
 * Track item of an NLU search list, adding duration, a reference to its album, free and
 * authorization flags, and play info to the shared NluPlayable fields; NluPayload decodes lists of
 * this type when kind is "track".
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.bean.NluPlayInfo;

import java.io.Serializable;

@Keep
public class NluTrack extends NluPlayable implements Serializable {

  public static final long serialVersionUID = 1L;

  public int duration;
  /**
   * Only the album id is modelled, so Gson drops any other keys of the nested album object.
   */
  public AlbumBean album;
  public boolean isFree;
  public boolean isAuthorized;
  public NluPlayInfo playInfo;

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public AlbumBean getAlbum() {
    return album;
  }

  public void setAlbum(AlbumBean album) {
    this.album = album;
  }

  /**
   * Getter and setter drop the "is" prefix of the isFree field; isAuthorized follows the same
   * pattern.
   */
  public boolean isFree() {
    return isFree;
  }

  public void setFree(boolean free) {
    isFree = free;
  }

  public boolean isAuthorized() {
    return isAuthorized;
  }

  public void setAuthorized(boolean authorized) {
    isAuthorized = authorized;
  }

  public NluPlayInfo getPlayInfo() {
    return playInfo;
  }

  public void setPlayInfo(NluPlayInfo playInfo) {
    this.playInfo = playInfo;
  }

  /**
   * Serializable itself so a track holding it can be serialized whole.
   */
  @Keep
  public static class AlbumBean implements Serializable {

    public static final long serialVersionUID = 1L;

    public long id;

    public long getId() {
      return id;
    }

    public void setId(long id) {
      this.id = id;
    }
  }
}
