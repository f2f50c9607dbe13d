package com.miroria.wearkid.core.db.entity;

/**
 * One row of music_play_statistics_info: the seconds played on the day that starts at time.
 */
public class MusicPlayStatisticsInfo {

  public long time;
  public int second;
  public int userPlayDuration;

  /**
   * A row without a day or without played seconds has nothing to report.
   */
  public boolean isInvalidInfo() {
    return time <= 0 || second <= 0;
  }
}
