/*
 * Pairs a red-point type, TYPE_SINGLE or TYPE_MULTI, with a boxed Long value; RedPointInfo builds
 * lists of these and reads them back in hasNew.
 */
package com.miroria.wearkid.core.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RedPointIdInfo {

  @Retention(RetentionPolicy.SOURCE)
  public @interface RedPointType {

  }

  public static final int TYPE_SINGLE = 1;

  public static final int TYPE_MULTI = 2;

  /**
   * For a TYPE_SINGLE entry, RedPointInfo.hasNew treats any value of NEW or greater as new
   * content.
   */
  public static final long NEW = 1;

  /** 没有新内容 */
  public static final long NONE = 0;

  @RedPointType
  public int type;

  /**
   * Boxed, so it may be null; for multi entries it holds any id value.
   */
  public Long value;

  public RedPointIdInfo() {
  }

  public RedPointIdInfo(int type, Long value) {
    this.type = type;
    this.value = value;
  }

  @Override
  public String toString() {
    return "RedPointIdInfo{"
        + "type=" + type
        + ", value=" + value
        + '}';
  }
}
