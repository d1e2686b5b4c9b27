/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a point, used as the offset
 * of a marker from the selected value.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {
  public float x;
  public float y;

  public MPPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
