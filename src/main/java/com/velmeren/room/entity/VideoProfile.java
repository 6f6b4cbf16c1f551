/*
 * Holds a capture width, height and frame-rate cap as plain int fields, each zero until set.
 */
package com.velmeren.room.entity;

public class VideoProfile {
    private int height;
    private int maxfps;
    private int width;

  public int getHeight() {
    return this.height;
  }

  public int getMaxfps() {
    return this.maxfps;
  }

  public int getWidth() {
    return this.width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setMaxfps(int maxfps) {
    this.maxfps = maxfps;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public VideoProfile() {
  }

  /**
   * For example, width 640, height 480 and maxfps 15 give "VideoProfile{width=640, height=480,
   * maxfps=15}".
   */
  @Override
  public String toString() {
    return "VideoProfile{width=" + this.width + ", height=" + this.height + ", maxfps=" + this
        .maxfps + '}';
  }
}
