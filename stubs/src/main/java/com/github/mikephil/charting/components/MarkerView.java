/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a view drawn by a LineChart
 * over the selected value. The layout is not inflated here: the app's subclass inflates it into
 * itself. refreshContent measures and lays out the view; the chart then draws it at the point
 * moved by getOffset().
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
  public MarkerView(Context context, int layoutResource) {
    super(context);
  }

  /** Subclasses update their views for e, then call this. */
  public void refreshContent(Entry e, Highlight highlight) {
    int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    measure(unspecified, unspecified);
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }

  public MPPointF getOffset() {
    return new MPPointF(0f, 0f);
  }
}
