/*
 * Stand-in for the wheel picker widget (com.aigestudio.wheelpicker), which no registry reached
 * here serves: the members that the app's wheel dialogs call. It draws the items around the
 * selected one; dragging up or down moves the selection by whole items and reports it.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
  /** Told the item under the middle line once a drag has settled on it. */
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private static final int VISIBLE_ITEMS = 5;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private List<?> data = new ArrayList<>();
  private boolean cyclic;
  private int selected;
  private OnItemSelectedListener listener;
  private float downY;
  private int downSelected;

  public WheelPicker(Context context) {
    this(context, null);
  }

  /**
   * The attributes go only to View here, while the library widget reads its own wheel attributes
   * from them, such as data, cyclic and text size.
   */
  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
  }

  public List<?> getData() {
    return data;
  }

  public void setData(List<?> data) {
    this.data = data == null ? new ArrayList<>() : data;
    selected = Math.min(selected, Math.max(0, this.data.size() - 1));
    invalidate();
  }

  public boolean isCyclic() {
    return cyclic;
  }

  public void setCyclic(boolean cyclic) {
    this.cyclic = cyclic;
    invalidate();
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public int getCurrentItemPosition() {
    return selected;
  }

  /** Moves to the item at once; animation is not drawn by this stand-in. */
  public void setSelectedItemPosition(int position, boolean animated) {
    selected = clamp(position);
    invalidate();
  }

  private int clamp(int position) {
    int size = data.size();
    if (size == 0) {
      return 0;
    }
    if (cyclic) {
      return ((position % size) + size) % size;
    }
    return Math.max(0, Math.min(size - 1, position));
  }

  private float itemHeight() {
    return paint.getTextSize() * 2;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float middle = getHeight() / 2f;
    float x = getWidth() / 2f;
    for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
      int index = selected + offset;
      if (cyclic && !data.isEmpty()) {
        index = clamp(index);
      } else if (index < 0 || index >= data.size()) {
        continue;
      }
      paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
      float y = middle + offset * itemHeight() - (paint.ascent() + paint.descent()) / 2;
      canvas.drawText(String.valueOf(data.get(index)), x, y, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        downSelected = selected;
        return true;
      case MotionEvent.ACTION_MOVE:
        selected = clamp(downSelected + Math.round((downY - event.getY()) / itemHeight()));
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
        if (listener != null && !data.isEmpty()) {
          listener.onItemSelected(this, data.get(selected), selected);
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }
}
