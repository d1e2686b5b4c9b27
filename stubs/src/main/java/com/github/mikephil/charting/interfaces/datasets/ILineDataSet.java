/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a data set that LineChart
 * draws as a line.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
  /** In dp. */
  float getLineWidth();

  /** Null for a solid line. */
  DashPathEffect getDashPathEffect();

  boolean isDrawCirclesEnabled();

  /** In dp. */
  float getCircleRadius();

  int getCircleColor();

  boolean isDrawFilledEnabled();

  Drawable getFillDrawable();

  boolean isVerticalHighlightIndicatorEnabled();

  boolean isHorizontalHighlightIndicatorEnabled();

  int getHighLightColor();

  /** In dp. */
  float getHighlightLineWidth();
}
