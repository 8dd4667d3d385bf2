/*
 * Plain holder that pairs a list of VideoRecordBean entries with a RectF position and a playing
 * flag; the setters store the references they are given without copying or validation.
 */
package com.talberel.videoplaybacktimeruler.bean;

import android.graphics.RectF;

import java.util.List;

public class GroupVideoRecordBean {
  List<VideoRecordBean> group;
  RectF groupPoint;
  boolean isPlaying;

  public boolean isPlaying() {
    return isPlaying;
  }

  public void setPlaying(boolean playing) {
    isPlaying = playing;
  }

  public void setGroup(List<VideoRecordBean> group) {
    this.group = group;
  }

  public List<VideoRecordBean> getGroup() {
    return group;
  }

  public RectF getGroupPoint() {
    return groupPoint;
  }

  public void setGroupPoint(RectF groupPoint) {
    this.groupPoint = groupPoint;
  }
}
