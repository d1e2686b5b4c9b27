/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the data sets a chart draws.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<S extends IDataSet<? extends Entry>> {
  private final List<S> dataSets;

  public ChartData(List<S> dataSets) {
    this.dataSets = dataSets == null ? new ArrayList<>() : new ArrayList<>(dataSets);
  }

  public List<S> getDataSets() {
    return dataSets;
  }
}
