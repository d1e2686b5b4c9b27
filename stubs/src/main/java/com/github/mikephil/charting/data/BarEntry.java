/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: one bar of a BarDataSet.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
  public BarEntry(float x, float y, Object data) {
    super(x, y, data);
  }
}
