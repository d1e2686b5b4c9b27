/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a line of a LineChart and the
 * look the app gives it. Widths and radii are in dp. The circle hole and the legend form settings
 * are kept and not drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Holds how one line is drawn: its width, dashes, circles, fill and highlight lines.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
  private float lineWidth = 1f;
  private DashPathEffect dashPathEffect;
  private boolean drawCircles = true;
  private float circleRadius = 3f;
  private float circleHoleRadius = 1.5f;
  private boolean drawCircleHole = true;
  private Integer circleColor;
  private boolean drawFilled;
  private Drawable fillDrawable;
  private boolean drawVerticalHighlight = true;
  private boolean drawHorizontalHighlight = true;
  private int highLightColor = Color.GRAY;
  private float highlightLineWidth = 1f;
  private float formLineWidth = 1f;
  private float formSize = 8f;

  public LineDataSet(List<Entry> entries, String label) {
    super(entries, label);
  }

  @Override
  public float getLineWidth() {
    return lineWidth;
  }

  /**
   * Stores any width as given, while MPAndroidChart clamps it to the range 0 to 10.
   */
  public void setLineWidth(float width) {
    lineWidth = width;
  }

  public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public void disableDashedLine() {
    dashPathEffect = null;
  }

  @Override
  public DashPathEffect getDashPathEffect() {
    return dashPathEffect;
  }

  @Override
  public boolean isDrawCirclesEnabled() {
    return drawCircles;
  }

  public void setDrawCircles(boolean enabled) {
    drawCircles = enabled;
  }

  @Override
  public float getCircleRadius() {
    return circleRadius;
  }

  /**
   * Accepts any radius, while MPAndroidChart ignores a radius below 1 and logs an error.
   */
  public void setCircleRadius(float radius) {
    circleRadius = radius;
  }

  public float getCircleHoleRadius() {
    return circleHoleRadius;
  }

  public void setCircleHoleRadius(float radius) {
    circleHoleRadius = radius;
  }

  public void setDrawCircleHole(boolean enabled) {
    drawCircleHole = enabled;
  }

  /** The line's first colour until setCircleColor is called. */
  @Override
  public int getCircleColor() {
    // MPAndroidChart starts from its own default circle colour rather than falling back to the
    // line colour.
    return circleColor != null ? circleColor : getColor();
  }

  public void setCircleColor(int color) {
    circleColor = color;
  }

  @Override
  public boolean isDrawFilledEnabled() {
    return drawFilled;
  }

  public void setDrawFilled(boolean enabled) {
    drawFilled = enabled;
  }

  @Override
  public Drawable getFillDrawable() {
    return fillDrawable;
  }

  public void setFillDrawable(Drawable drawable) {
    fillDrawable = drawable;
  }

  /** Turns both highlight lines on or off. */
  public void setDrawHighlightIndicators(boolean enabled) {
    drawVerticalHighlight = enabled;
    drawHorizontalHighlight = enabled;
  }

  public void setDrawVerticalHighlightIndicator(boolean enabled) {
    drawVerticalHighlight = enabled;
  }

  public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    drawHorizontalHighlight = enabled;
  }

  @Override
  public boolean isVerticalHighlightIndicatorEnabled() {
    return drawVerticalHighlight;
  }

  @Override
  public boolean isHorizontalHighlightIndicatorEnabled() {
    return drawHorizontalHighlight;
  }

  @Override
  public int getHighLightColor() {
    return highLightColor;
  }

  public void setHighLightColor(int color) {
    highLightColor = color;
  }

  @Override
  public float getHighlightLineWidth() {
    return highlightLineWidth;
  }

  public void setHighlightLineWidth(float width) {
    highlightLineWidth = width;
  }

  public float getFormLineWidth() {
    return formLineWidth;
  }

  public void setFormLineWidth(float width) {
    formLineWidth = width;
  }

  public float getFormSize() {
    return formSize;
  }

  public void setFormSize(float size) {
    formSize = size;
  }
}
