/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: a View that draws its
 * LineData as lines (with fill, circles, icons and values as each set asks), the left y axis with
 * its grid, and the x labels. A tap selects the nearest value (a second tap on it clears the
 * selection), tells the listener and draws the highlight lines and the marker view there; a drag
 * pans the x window when dragging is on and the data is wider than the window. Scaling, pinch zoom
 * and zoom() are kept or accepted and do nothing: the stand-in does not zoom. The right axis, the
 * legend and the description are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private final Legend legend = new Legend();
  private Description description = new Description();
  private boolean touchEnabled = true;
  private boolean dragEnabled = true;
  private boolean dragXEnabled = true;
  private boolean scaleXEnabled = true;
  private boolean scaleYEnabled = true;
  private boolean pinchZoom;
  private OnChartValueSelectedListener listener;
  private MarkerView markerView;
  private Highlight highlight;
  private float downX;
  private float lastX;
  private boolean dragging;

  public LineChart(Context context) {
    super(context);
  }

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YAxis getAxisLeft() {
    return axisLeft;
  }

  public YAxis getAxisRight() {
    return axisRight;
  }

  public Legend getLegend() {
    return legend;
  }

  public Description getDescription() {
    return description;
  }

  public void setDescription(Description description) {
    this.description = description;
  }

  public void setTouchEnabled(boolean enabled) {
    touchEnabled = enabled;
  }

  public boolean isDragEnabled() {
    return dragEnabled;
  }

  public void setDragEnabled(boolean enabled) {
    dragEnabled = enabled;
  }

  public boolean isDragXEnabled() {
    return dragXEnabled;
  }

  public void setDragXEnabled(boolean enabled) {
    dragXEnabled = enabled;
  }

  public void setScaleEnabled(boolean enabled) {
    scaleXEnabled = enabled;
    scaleYEnabled = enabled;
  }

  public boolean isScaleXEnabled() {
    return scaleXEnabled;
  }

  public void setScaleXEnabled(boolean enabled) {
    scaleXEnabled = enabled;
  }

  public boolean isScaleYEnabled() {
    return scaleYEnabled;
  }

  public void setScaleYEnabled(boolean enabled) {
    scaleYEnabled = enabled;
  }

  public void setPinchZoom(boolean enabled) {
    pinchZoom = enabled;
  }

  /** Accepted and ignored: the stand-in does not zoom. */
  public void zoom(float scaleX, float scaleY, float x, float y) {
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    this.listener = listener;
  }

  public void setNoDataTextColor(int color) {
    noDataTextColor = color;
    invalidate();
  }

  public void setVisibleXRange(float minXRange, float maxXRange) {
    visibleXRangeMinimum = minXRange;
    visibleXRangeMaximum = maxXRange;
    invalidate();
  }

  public void setVisibleXRangeMinimum(float minXRange) {
    visibleXRangeMinimum = minXRange;
    invalidate();
  }

  public MarkerView getMarkerView() {
    return markerView;
  }

  public void setMarkerView(MarkerView markerView) {
    this.markerView = markerView;
    invalidate();
  }

  /** Drops the data and the selection. */
  public void clear() {
    highlight = null;
    setData(null);
  }

  @Override
  protected float leftInset() {
    if (!axisLeft.isEnabled()) {
      return super.leftInset();
    }
    setYLabelPaint();
    float widest = 0f;
    int count = Math.max(2, axisLeft.getLabelCount());
    for (int i = 0; i < count; i++) {
      widest = Math.max(widest, paint.measureText(yLabel(i, count)));
    }
    return widest + dp(axisLeft.getXOffset()) + dp(4f);
  }

  @Override
  protected float adjustYMin(float dataYMin) {
    return axisLeft.isStartAtZero() ? 0f : dataYMin;
  }

  @Override
  protected void drawYAxis(Canvas canvas) {
    if (!axisLeft.isEnabled()) {
      return;
    }
    int count = Math.max(2, axisLeft.getLabelCount());
    for (int i = 0; i < count; i++) {
      // Labels sit at equal fractions of the drawn range, so their values are not rounded. The
      // library rounds the label interval to a round number.
      float y = toPixelY(yMin + i * (yMax - yMin) / (count - 1));
      if (axisLeft.isDrawGridLinesEnabled()) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axisLeft.getGridColor());
        paint.setPathEffect(axisLeft.getGridDashPathEffect());
        Path grid = new Path();
        grid.moveTo(content.left, y);
        grid.lineTo(content.right, y);
        canvas.drawPath(grid, paint);
      }
      setYLabelPaint();
      canvas.drawText(yLabel(i, count), content.left - dp(axisLeft.getXOffset()),
          y + dp(axisLeft.getTextSize()) / 3f, paint);
    }
    if (axisLeft.isDrawAxisLineEnabled()) {
      paint.reset();
      paint.setColor(Color.GRAY);
      paint.setStrokeWidth(dp(1f));
      canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
    }
  }

  private void setYLabelPaint() {
    paint.reset();
    paint.setAntiAlias(true);
    paint.setColor(axisLeft.getTextColor());
    paint.setTextSize(dp(axisLeft.getTextSize()));
    paint.setTextAlign(Paint.Align.RIGHT);
  }

  private String yLabel(int i, int count) {
    return format(axisLeft.getValueFormatter(), yMin + i * (yMax - yMin) / (count - 1));
  }

  @Override
  protected void drawData(Canvas canvas) {
    for (ILineDataSet set : getData().getDataSets()) {
      List<Entry> entries = set.getEntries();
      if (entries.isEmpty()) {
        continue;
      }
      Drawable fill = set.getFillDrawable();
      // A fill is drawn only from a drawable. When a set has no drawable, the library fills with
      // the set's fill colour instead.
      if (set.isDrawFilledEnabled() && fill != null) {
        Path area = new Path();
        area.moveTo(toPixelX(entries.get(0).getX()), content.bottom);
        for (Entry e : entries) {
          area.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
        }
        area.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), content.bottom);
        area.close();
        canvas.save();
        canvas.clipPath(area);
        fill.setBounds((int) content.left, (int) content.top, (int) content.right,
            (int) content.bottom);
        fill.draw(canvas);
        canvas.restore();
      }
      paint.reset();
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(dp(set.getLineWidth()));
      paint.setPathEffect(set.getDashPathEffect());
      for (int i = 0; i + 1 < entries.size(); i++) {
        Entry a = entries.get(i);
        Entry b = entries.get(i + 1);
        paint.setColor(set.getColor(i));
        // Segments are always straight lines. The library also draws cubic or stepped lines when
        // the set's mode asks for them.
        Path segment = new Path();
        segment.moveTo(toPixelX(a.getX()), toPixelY(a.getY()));
        segment.lineTo(toPixelX(b.getX()), toPixelY(b.getY()));
        canvas.drawPath(segment, paint);
      }
      for (Entry e : entries) {
        float px = toPixelX(e.getX());
        float py = toPixelY(e.getY());
        if (set.isDrawCirclesEnabled()) {
          paint.reset();
          paint.setAntiAlias(true);
          paint.setColor(set.getCircleColor());
          // This draws a solid disc. The library by default draws each circle with a hole in the
          // circle-hole colour.
          canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
        }
        Drawable icon = e.getIcon();
        if (set.isDrawIconsEnabled() && icon != null) {
          int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(8f);
          int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(8f);
          icon.setBounds((int) px - w / 2, (int) py - h / 2, (int) px + w - w / 2,
              (int) py + h - h / 2);
          icon.draw(canvas);
        }
        drawValue(canvas, set, e, px, py);
      }
    }
  }

  @Override
  protected void drawOverlay(Canvas canvas) {
    if (highlight == null || highlight.getDataSetIndex() >= getData().getDataSets().size()) {
      return;
    }
    ILineDataSet set = getData().getDataSets().get(highlight.getDataSetIndex());
    Entry entry = null;
    for (Entry e : set.getEntries()) {
      if (e.getX() == highlight.getX()) {
        entry = e;
        break;
      }
    }
    if (entry == null || !set.isHighlightEnabled()) {
      return;
    }
    float px = toPixelX(entry.getX());
    float py = toPixelY(entry.getY());
    if (px < content.left || px > content.right) {
      return;
    }
    paint.reset();
    paint.setColor(set.getHighLightColor());
    paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
    if (set.isVerticalHighlightIndicatorEnabled()) {
      canvas.drawLine(px, content.top, px, content.bottom, paint);
    }
    if (set.isHorizontalHighlightIndicatorEnabled()) {
      canvas.drawLine(content.left, py, content.right, py, paint);
    }
    if (markerView != null) {
      markerView.refreshContent(entry, highlight);
      MPPointF offset = markerView.getOffset();
      float left = Math.max(0f, Math.min(px + offset.x, getWidth() - markerView.getWidth()));
      float top = Math.max(0f, Math.min(py + offset.y, getHeight() - markerView.getHeight()));
      canvas.save();
      canvas.translate(left, top);
      markerView.draw(canvas);
      canvas.restore();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!touchEnabled || getData() == null || windowWidth <= 0f) {
      return false;
    }
    boolean canDrag = dragEnabled && dragXEnabled && windowWidth < xMax - xMin;
    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        lastX = downX;
        dragging = false;
        if (canDrag && getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        if (canDrag && Math.abs(event.getX() - downX) > slop) {
          dragging = true;
        }
        if (dragging) {
          float left = Math.max(xMin, Math.min(requestedLeftX, xMax - windowWidth));
          requestedLeftX = left - (event.getX() - lastX) / content.width() * windowWidth;
          lastX = event.getX();
          invalidate();
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (!dragging && Math.abs(event.getX() - downX) <= slop) {
          performClick();
          select(event.getX());
        }
        return true;
      default:
        return true;
    }
  }

  /** Selects the value nearest to the tapped x, or clears the selection if it is selected. */
  private void select(float touchX) {
    List<ILineDataSet> sets = getData().getDataSets();
    Entry best = null;
    int bestSet = -1;
    float bestDistance = Float.MAX_VALUE;
    for (int i = 0; i < sets.size(); i++) {
      if (!sets.get(i).isHighlightEnabled()) {
        continue;
      }
      for (Entry e : sets.get(i).getEntries()) {
        // Only the x distance counts, and there is no distance limit. The library uses the touch's
        // y to choose among sets at the closest x value, and ignores taps beyond a maximum
        // highlight distance.
        float distance = Math.abs(toPixelX(e.getX()) - touchX);
        if (distance < bestDistance) {
          best = e;
          bestSet = i;
          bestDistance = distance;
        }
      }
    }
    if (best == null) {
      return;
    }
    if (highlight != null && highlight.getDataSetIndex() == bestSet
        && highlight.getX() == best.getX()) {
      highlight = null;
      if (listener != null) {
        listener.onNothingSelected();
      }
    } else {
      highlight = new Highlight(best.getX(), best.getY(), bestSet);
      if (listener != null) {
        listener.onValueSelected(best, highlight);
      }
    }
    invalidate();
  }
}
