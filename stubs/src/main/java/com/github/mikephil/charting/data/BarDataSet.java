/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the bars of a BarChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
  public BarDataSet(List<BarEntry> entries, String label) {
    super(entries, label);
  }
}
