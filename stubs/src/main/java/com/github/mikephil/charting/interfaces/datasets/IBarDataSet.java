/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a data set that BarChart
 * draws as bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
