/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: what every data set gives
 * the chart that draws it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
  List<T> getEntries();

  /** The colour of the entry (or line segment) at index, cycling through the set's colours. */
  int getColor(int index);

  boolean isDrawValuesEnabled();

  boolean isDrawIconsEnabled();

  boolean isHighlightEnabled();

  /** Null means the chart's plain number format. */
  ValueFormatter getValueFormatter();

  int getValueTextColor();

  void setValueTextColor(int color);

  /** In dp. */
  float getValueTextSize();

  void setValueTextSize(float size);
}
