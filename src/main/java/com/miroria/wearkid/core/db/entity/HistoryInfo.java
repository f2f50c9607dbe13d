/*
 * Records one playback session of a track: the baby, uid, album and track ids, seconds played,
 * start and end times, and track duration. copy yields an independent duplicate, and
 * isValidHistoryInfo decides whether the record carries enough data to count.
 */
package com.miroria.wearkid.core.db.entity;

public class HistoryInfo {
  public static final int UN_INIT_TIME = -1;

  public int _id;
  public String babyId;

  public String uid;
  public String originAlbumId;
  public String trackId;

  public long playedSecs;
  public long startedAt;
  /**
   * Starts at UN_INIT_TIME (-1), so isValidHistoryInfo returns false until a positive end time is
   * assigned.
   */
  public long endAt = UN_INIT_TIME;
  public int playType = 0;

  public String name;
  public String albumName;

  public long duration;
  public int isEnd;

  /**
   * Copies each field one by one, so changing the copy's numbers leaves this object untouched. A
   * field added to the class must also be added here, or copies will drop it.
   */
  public HistoryInfo copy() {
    HistoryInfo copy = new HistoryInfo();
    copy._id = this._id;
    copy.babyId = this.babyId;
    copy.uid = this.uid;
    copy.originAlbumId = this.originAlbumId;
    copy.trackId = this.trackId;
    copy.playedSecs = this.playedSecs;
    copy.startedAt = this.startedAt;
    copy.endAt = this.endAt;
    copy.playType = this.playType;
    copy.name = this.name;
    copy.albumName = this.albumName;
    copy.duration = this.duration;
    copy.isEnd = this.isEnd;
    return copy;
  }

  /**
   * True only when all three values are positive; for example, endAt still at -1 or playedSecs of
   * 0 makes it false.
   */
  public boolean isValidHistoryInfo() {
    return duration > 0 && playedSecs > 0 && endAt > 0;
  }

  @Override
  public String toString() {
    return "HistoryInfo{" +
        "_id=" + _id +
        ", babyId='" + babyId + '\'' +
        ", uid='" + uid + '\'' +
        ", originAlbumId='" + originAlbumId + '\'' +
        ", trackId='" + trackId + '\'' +
        ", playedSecs=" + playedSecs +
        ", startedAt=" + startedAt +
        ", endAt=" + endAt +
        ", playType=" + playType +
        ", name='" + name + '\'' +
        ", albumName='" + albumName + '\'' +
        ", duration=" + duration +
        ", isEnd=" + isEnd +
        '}';
  }
}
