/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the entries and the settings
 * that LineDataSet and BarDataSet share. The label is not kept: nothing here draws a legend.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the entries, colours and value settings that a chart reads to draw the set.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
  private final List<T> entries;
  private List<Integer> colors = Collections.singletonList(Color.rgb(65, 137, 245));
  private ValueFormatter valueFormatter;
  private int valueTextColor = Color.BLACK;
  private float valueTextSize = 9f;
  private boolean drawValues = true;
  private boolean drawIcons = true;
  private boolean highlightEnabled = true;

  public DataSet(List<T> entries, String label) {
    // Copies the list, while MPAndroidChart keeps the caller's list itself.
    this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
  }

  @Override
  public List<T> getEntries() {
    return entries;
  }

  /** Removes every entry. */
  public void clear() {
    entries.clear();
  }

  public int getColor() {
    return colors.get(0);
  }

  @Override
  public int getColor(int index) {
    return colors.get(index % colors.size());
  }

  public void setColor(int color) {
    colors = Collections.singletonList(color);
  }

  public List<Integer> getColors() {
    return colors;
  }

  /** Colour i is used for entry i (for a line, the segment from entry i to entry i + 1). */
  public void setColors(List<Integer> colors) {
    // A null or empty list is ignored here, while MPAndroidChart stores it as given.
    if (colors != null && !colors.isEmpty()) {
      this.colors = new ArrayList<>(colors);
    }
  }

  @Override
  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(ValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }

  @Override
  public int getValueTextColor() {
    return valueTextColor;
  }

  @Override
  public void setValueTextColor(int color) {
    valueTextColor = color;
  }

  @Override
  public float getValueTextSize() {
    return valueTextSize;
  }

  @Override
  public void setValueTextSize(float size) {
    valueTextSize = size;
  }

  @Override
  public boolean isDrawValuesEnabled() {
    return drawValues;
  }

  public void setDrawValues(boolean enabled) {
    drawValues = enabled;
  }

  @Override
  public boolean isDrawIconsEnabled() {
    return drawIcons;
  }

  public void setDrawIcons(boolean enabled) {
    drawIcons = enabled;
  }

  @Override
  public boolean isHighlightEnabled() {
    return highlightEnabled;
  }

  public void setHighlightEnabled(boolean enabled) {
    highlightEnabled = enabled;
  }
}
