/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the bar sets of a BarChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
  public BarData(List<IBarDataSet> dataSets) {
    super(dataSets);
  }

  /** Sets the value text size (dp) of every set. */
  public void setValueTextSize(float size) {
    for (IBarDataSet set : getDataSets()) {
      set.setValueTextSize(size);
    }
  }

  public void setValueTextColor(int color) {
    for (IBarDataSet set : getDataSets()) {
      set.setValueTextColor(color);
    }
  }
}
