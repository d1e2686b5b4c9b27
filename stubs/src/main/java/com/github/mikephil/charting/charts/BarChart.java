/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a View that draws its
 * BarData as bars from zero, with their values, and the x labels below them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
  public BarChart(Context context) {
    super(context);
  }

  public BarChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected float xPadding(float span) {
    return 0.5f;
  }

  @Override
  protected float adjustYMin(float dataYMin) {
    return Math.min(0f, dataYMin);
  }

  @Override
  protected void drawData(Canvas canvas) {
    for (IBarDataSet set : getData().getDataSets()) {
      List<BarEntry> entries = set.getEntries();
      for (int i = 0; i < entries.size(); i++) {
        BarEntry e = entries.get(i);
        float top = toPixelY(Math.max(e.getY(), 0f));
        paint.reset();
        paint.setColor(set.getColor(i));
        canvas.drawRect(toPixelX(e.getX() - 0.4f), top, toPixelX(e.getX() + 0.4f),
            toPixelY(Math.min(e.getY(), 0f)), paint);
        drawValue(canvas, set, e, toPixelX(e.getX()), top);
      }
    }
  }
}
