/*
 * One poem stage with its two ids, name, completion flag, image and time limit, plus clickable and
 * viewIndex, which a screen sets for display.
 */
package app.model.poemlevel;

public class PoemStage {
  public long stage_id;
  public String name;
  public long id;
  public boolean has_complated;
  public String img_url;
  /**
   * An int, whereas PoemQuizSet.limit_time is a long.
   */
  public int limit_time;

  // 界面状态，不参与序列化
  public transient boolean clickable;
  public transient int viewIndex;

  public long getStage_id() {
    return stage_id;
  }

  public void setStage_id(long stage_id) {
    this.stage_id = stage_id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public boolean isHas_complated() {
    return has_complated;
  }

  public void setHas_complated(boolean has_complated) {
    this.has_complated = has_complated;
  }

  public String getImg_url() {
    return img_url;
  }

  public void setImg_url(String img_url) {
    this.img_url = img_url;
  }

  public int getViewIndex() {
    return viewIndex;
  }

  public void setViewIndex(int viewIndex) {
    this.viewIndex = viewIndex;
  }

  public int getLimit_time() {
    return limit_time;
  }

  public void setLimit_time(int limit_time) {
    this.limit_time = limit_time;
  }

  public boolean isClickable() {
    return clickable;
  }

  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  /**
   * Labels itself PoemLevel and leaves out img_url, clickable and viewIndex.
   */
  @Override
  public String toString() {
    return "PoemLevel{" +
        "stage_id=" + stage_id +
        ", name='" + name + '\'' +
        ", id=" + id +
        ", has_complated=" + has_complated +
        ", limit_time=" + limit_time +
        '}';
  }
}
