/*
 * Groups the red-point entries of one module and answers whether that module has new content. The
 * factories build the list either as one TYPE_SINGLE entry or as one TYPE_MULTI entry per given
 * value. hasNew then reads it back with a rule picked by the first entry's type.
 */
package com.miroria.wearkid.core.db.entity;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPointInfo {

  public String module = "";

  /**
   * 单个红点Id可设置共NEW, NONE两个值 多个红点Id可以设置任意的值 判断是否有新内容 单个ID以NEW
   * NONE为准，【NEW为有内容】多个ID以Id的数量为准【模块的数组有内容为有内容】
   */
  public List<RedPointIdInfo> redPointIds;

  public RedPointInfo() {
  }

  public RedPointInfo(String module, List<RedPointIdInfo> redPointIds) {
    this.module = module;
    this.redPointIds = redPointIds;
  }

  /**
   * Wraps the value in a one-element list; hasNew then returns true only for values of NEW (1) or
   * more.
   */
  public static RedPointInfo createSingleRedPointInfo(String module, long singleRedPointId) {
    List<RedPointIdInfo> redPointIdInfos = new ArrayList<>(1);
    RedPointIdInfo idInfo = new RedPointIdInfo(RedPointIdInfo.TYPE_SINGLE, singleRedPointId);
    redPointIdInfos.add(idInfo);
    return new RedPointInfo(module, redPointIdInfos);
  }

  /**
   * Creates one TYPE_MULTI entry per value, in input order; an empty input gives an empty list,
   * for which hasNew returns false.
   */
  public static RedPointInfo createMultiRedPointInfo(String module, List<Long> multiRedPointList) {
    List<RedPointIdInfo> redPointIdInfos = new ArrayList<>(multiRedPointList.size());
    for (Long value : multiRedPointList) {
      RedPointIdInfo idInfo = new RedPointIdInfo(RedPointIdInfo.TYPE_MULTI, value);
      redPointIdInfos.add(idInfo);
    }
    return new RedPointInfo(module, redPointIdInfos);
  }

  /**
   * An empty list gives false. If the first entry is TYPE_SINGLE, only its value decides, so 1
   * gives true and 0 gives false. Otherwise any non-empty list gives true, without looking at the
   * values.
   */
  public boolean hasNew() {
    if (CommonUtils.isCollectionEmpty(redPointIds)) {
      return false;
    }
    boolean unknownType = false;
    RedPointIdInfo info = redPointIds.get(0);
    if (info != null && info.type == RedPointIdInfo.TYPE_SINGLE) {
      if (info.value >= RedPointIdInfo.NEW) {
        return true;
      }
      unknownType = true;
    }
    if (unknownType) {
      return false;
    }
    return !CommonUtils.isCollectionEmpty(redPointIds);
  }

  @Override
  public String toString() {
    return "RedPointInfo{"
        + "module='" + module + '\''
        + ", redPointIds=" + redPointIds
        + '}';
  }
}
