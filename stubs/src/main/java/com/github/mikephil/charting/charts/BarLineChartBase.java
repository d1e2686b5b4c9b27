/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: what LineChart and BarChart
 * share. The chart keeps the data it is given and draws it in onDraw: the y range covers all the
 * data, the x window shows the data (limited by the visible x range, moved with moveViewToX), and
 * the x labels are drawn below it through the x axis's value formatter.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
    extends View {
  private static final DecimalFormat PLAIN = new DecimalFormat("0.##");

  private final XAxis xAxis = new XAxis();
  private T data;

  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected final RectF content = new RectF();
  protected int noDataTextColor = Color.GRAY;
  /** Visible x range limits; 0 or less means no limit. */
  protected float visibleXRangeMinimum;
  protected float visibleXRangeMaximum;
  /** Where moveViewToX asked the window to start; the draw keeps it inside the data. */
  protected float requestedLeftX = Float.NEGATIVE_INFINITY;

  /** Set on each draw. */
  protected float xMin;
  protected float xMax;
  protected float yMin;
  protected float yMax;
  protected float windowLeft;
  protected float windowWidth;

  public BarLineChartBase(Context context) {
    super(context);
  }

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public XAxis getXAxis() {
    return xAxis;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
    invalidate();
  }

  public void setVisibleXRangeMaximum(float maxXRange) {
    visibleXRangeMaximum = maxXRange;
    invalidate();
  }

  /** Moves the left edge of the x window to xValue, as far as the data allows. */
  public void moveViewToX(float xValue) {
    requestedLeftX = xValue;
    invalidate();
  }

  /** Draws the data sets inside content (already clipped). */
  protected abstract void drawData(Canvas canvas);

  /** The room left of the content for the y labels. */
  protected float leftInset() {
    return dp(8f);
  }

  /** How far the x range reaches past the first and last entries. */
  protected float xPadding(float span) {
    return span == 0f ? 0.5f : 0f;
  }

  protected float adjustYMin(float dataYMin) {
    return dataYMin;
  }

  /** Draws what goes over the data (the selection). */
  protected void drawOverlay(Canvas canvas) {
  }

  /** Draws the y axis; the x axis is drawn by the base. */
  protected void drawYAxis(Canvas canvas) {
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!computeRanges()) {
      paint.reset();
      paint.setAntiAlias(true);
      paint.setColor(noDataTextColor);
      paint.setTextSize(dp(12f));
      paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, paint);
      return;
    }
    float xLabelHeight = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + dp(xAxis.getYOffset()) : 0f;
    content.set(leftInset(), dp(8f), getWidth() - dp(8f), getHeight() - dp(4f) - xLabelHeight);
    if (content.width() <= 0f || content.height() <= 0f) {
      return;
    }
    drawYAxis(canvas);
    drawXAxis(canvas);
    canvas.save();
    canvas.clipRect(content);
    drawData(canvas);
    canvas.restore();
    drawOverlay(canvas);
  }

  /** False when there is nothing to draw. */
  private boolean computeRanges() {
    if (data == null) {
      return false;
    }
    xMin = Float.POSITIVE_INFINITY;
    xMax = Float.NEGATIVE_INFINITY;
    yMin = Float.POSITIVE_INFINITY;
    yMax = Float.NEGATIVE_INFINITY;
    for (IDataSet<? extends Entry> set : data.getDataSets()) {
      for (Entry e : set.getEntries()) {
        xMin = Math.min(xMin, e.getX());
        xMax = Math.max(xMax, e.getX());
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
      }
    }
    if (xMin > xMax) {
      return false;
    }
    float pad = xPadding(xMax - xMin);
    xMin -= pad;
    xMax += pad;
    yMin = adjustYMin(yMin);
    yMax = yMax <= yMin ? yMin + 1f : yMax + (yMax - yMin) * 0.1f;

    float span = xMax - xMin;
    windowWidth = span;
    if (visibleXRangeMaximum > 0f) {
      windowWidth = Math.min(windowWidth, visibleXRangeMaximum);
    }
    if (visibleXRangeMinimum > 0f) {
      windowWidth = Math.max(windowWidth, visibleXRangeMinimum);
    }
    windowLeft = Math.max(xMin, Math.min(requestedLeftX, xMax - windowWidth));
    return true;
  }

  private void drawXAxis(Canvas canvas) {
    if (!xAxis.isEnabled()) {
      return;
    }
    if (xAxis.isDrawAxisLineEnabled()) {
      paint.reset();
      paint.setColor(Color.GRAY);
      paint.setStrokeWidth(dp(1f));
      canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
    }
    float step = windowWidth / Math.max(1, xAxis.getLabelCount() - 1);
    if (xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0f) {
      float g = xAxis.getGranularity();
      step = (float) Math.ceil(step / g) * g;
    }
    paint.reset();
    paint.setAntiAlias(true);
    paint.setColor(xAxis.getTextColor());
    paint.setTextSize(dp(xAxis.getTextSize()));
    paint.setTextAlign(Paint.Align.CENTER);
    float y = content.bottom + dp(xAxis.getYOffset()) + dp(xAxis.getTextSize());
    float right = windowLeft + windowWidth;
    for (float x = (float) Math.ceil(windowLeft / step) * step; x <= right + step * 1e-3f;
        x += step) {
      canvas.drawText(format(xAxis.getValueFormatter(), x), toPixelX(x), y, paint);
    }
  }

  /** Draws e's value above the point (px, py) when the set draws values. */
  protected void drawValue(Canvas canvas, IDataSet<?> set, Entry e, float px, float py) {
    if (!set.isDrawValuesEnabled()) {
      return;
    }
    paint.reset();
    paint.setAntiAlias(true);
    paint.setColor(set.getValueTextColor());
    paint.setTextSize(dp(set.getValueTextSize()));
    paint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(format(set.getValueFormatter(), e.getY()), px, py - dp(5f), paint);
  }

  protected static String format(ValueFormatter formatter, float value) {
    return formatter != null ? formatter.getFormattedValue(value) : PLAIN.format(value);
  }

  protected float toPixelX(float x) {
    return content.left + (x - windowLeft) / windowWidth * content.width();
  }

  protected float toPixelY(float y) {
    return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
  }

  protected float dp(float value) {
    return value * getResources().getDisplayMetrics().density;
  }
}
