/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the x axis, whose labels
 * are drawn below the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition {
    BOTTOM
  }

  private XAxisPosition position = XAxisPosition.BOTTOM;

  public XAxisPosition getPosition() {
    return position;
  }

  public void setPosition(XAxisPosition position) {
    this.position = position;
  }
}
