/*
 * Describes one course entry through grade volume, press, unit, lesson and related id strings,
 * with getters and setters. showLessonName builds a display label from three of them. It also
 * writes back into the object, so calling it turns an empty or null gradeVolume or lesson into "".
 */
package com.miroria.wearkid.core.db.entity;

import android.text.TextUtils;

public class CourseCollectionInfo {

  /**
   * Empty string by default, not null.
   */
  public String id = "";
  public String grade;
  public String gradeVolume;
  public String press;
  public String unit;
  public String lesson;
  public String volumeId;
  public String sessionId;
  public String isCollection;
  public int index;

  public String getGrade() {
    return grade;
  }

  public String getGradeVolume() {
    return gradeVolume;
  }

  public String getId() {
    return id;
  }

  public int getIndex() {
    return index;
  }

  public String getIsCollection() {
    return isCollection;
  }

  public String getLesson() {
    return lesson;
  }

  public String getPress() {
    return press;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getUnit() {
    return unit;
  }

  public String getVolumeId() {
    return volumeId;
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public void setGradeVolume(String gradeVolume) {
    this.gradeVolume = gradeVolume;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setIsCollection(String isCollection) {
    this.isCollection = isCollection;
  }

  public void setLesson(String lesson) {
    this.lesson = lesson;
  }

  public void setPress(String press) {
    this.press = press;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setVolumeId(String volumeId) {
    this.volumeId = volumeId;
  }


  /**
   * Joins gradeVolume, unit and lesson with "-" between them. When gradeVolume is empty, both
   * separators are dropped: ("G3", "U1", "L2") gives "G3-U1-L2", while (null, "U1", "L2") gives
   * "U1L2". unit is used as it stands.
   */
  public String showLessonName() {
    String split = "-";
    if (TextUtils.isEmpty(getGradeVolume())) {
      split = "";
      setGradeVolume("");
    }

    // Normalising lesson to "" keeps a null lesson from appearing as the text "null" at the end of
    // the label.
    if (TextUtils.isEmpty(getLesson())) {
      setLesson("");
    }

    return gradeVolume + split + unit + split + lesson;
  }
}
