/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: what XAxis and YAxis share.
 * Sizes and offsets are in dp. The chart draws the labels (through the value formatter when one is
 * set), the axis line and, for the left axis, the grid lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
  private boolean enabled = true;
  private boolean drawAxisLine = true;
  private boolean drawGridLines = true;
  private DashPathEffect gridDashPathEffect;
  private int gridColor = Color.GRAY;
  private int textColor = Color.BLACK;
  private float textSize = 10f;
  private float xOffset = 5f;
  private float yOffset = 5f;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private int labelCount = 6;
  private ValueFormatter valueFormatter;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return drawAxisLine;
  }

  public void setDrawAxisLine(boolean enabled) {
    drawAxisLine = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return drawGridLines;
  }

  public void setDrawGridLines(boolean enabled) {
    drawGridLines = enabled;
  }

  public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  /** Null for solid grid lines. */
  public DashPathEffect getGridDashPathEffect() {
    return gridDashPathEffect;
  }

  public int getGridColor() {
    return gridColor;
  }

  public void setGridColor(int color) {
    gridColor = color;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setTextColor(int color) {
    textColor = color;
  }

  public float getTextSize() {
    return textSize;
  }

  public void setTextSize(float size) {
    textSize = size;
  }

  public float getXOffset() {
    return xOffset;
  }

  public void setXOffset(float offset) {
    xOffset = offset;
  }

  public float getYOffset() {
    return yOffset;
  }

  public void setYOffset(float offset) {
    yOffset = offset;
  }

  /** With granularity enabled, the labels are at least this far apart, on multiples of it. */
  public float getGranularity() {
    return granularity;
  }

  public void setGranularity(float granularity) {
    this.granularity = granularity;
  }

  public boolean isGranularityEnabled() {
    return granularityEnabled;
  }

  public void setGranularityEnabled(boolean enabled) {
    granularityEnabled = enabled;
  }

  /** About how many labels are drawn. */
  public int getLabelCount() {
    return labelCount;
  }

  public void setLabelCount(int count) {
    labelCount = count;
  }

  /** Null means the chart's plain number format. */
  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter formatter) {
    valueFormatter = formatter;
  }
}
