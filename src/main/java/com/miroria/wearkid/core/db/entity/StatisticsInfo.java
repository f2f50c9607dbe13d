/*
 * Plain holder for one play-statistics record; endAt stays at UN_INIT_TIME (-1) until an end time
 * is assigned.
 */
package com.miroria.wearkid.core.db.entity;

public class StatisticsInfo {

  public static final int UN_INIT_TIME = -1;
  public int _id;

  public String xyOSQueryId;
  public String originAlbumId;
  public String trackId;
  public long playedSecs;
  public long startedAt;
  public long endAt = UN_INIT_TIME;
  public int playType = 0;
  public String name;
  public String albumName;
  public int businessType;
}
