package com.miroria.wearkid.core.db.entity;

/**
 * One row of screen_pop: when the screen pop last showed and how often on the given day.
 */
public class ScreenPopInfo {

  public int _id;
  public long lastScreenPopTimestamp;
  public long currentDayBeginTimestamp;
  public int lastScreenPopCount;
}
