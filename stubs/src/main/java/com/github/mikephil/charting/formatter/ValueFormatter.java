/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: turns an axis or entry value
 * into its label. The app's formatters override getFormattedValue.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
  public abstract String getFormattedValue(float value);
}
