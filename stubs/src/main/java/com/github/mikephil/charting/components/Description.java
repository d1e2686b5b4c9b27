/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the app only sets a chart's
 * description to null, and no description is drawn.
 */
package com.github.mikephil.charting.components;

public class Description {
}
