/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the app only tests whether
 * an entry is of this type, so it is a plain point.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
  public CandleEntry(float x, float y) {
    super(x, y);
  }
}
