/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a y axis. LineChart draws the
 * left one; the right one is kept and not drawn.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
  private boolean startAtZero;

  public boolean isStartAtZero() {
    return startAtZero;
  }

  /** When on, the axis starts at zero whatever the data. */
  public void setStartAtZero(boolean startAtZero) {
    this.startAtZero = startAtZero;
  }
}
