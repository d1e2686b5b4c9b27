/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: one point of a data set,
 * with an optional icon drawn at the point or an optional object the caller attaches.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
  private final float x;
  private final float y;
  private final Drawable icon;
  private final Object data;

  public Entry(float x, float y) {
    this(x, y, null, null);
  }

  public Entry(float x, float y, Drawable icon) {
    this(x, y, icon, null);
  }

  public Entry(float x, float y, Object data) {
    this(x, y, null, data);
  }

  private Entry(float x, float y, Drawable icon, Object data) {
    this.x = x;
    this.y = y;
    this.icon = icon;
    this.data = data;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public Drawable getIcon() {
    return icon;
  }

  public Object getData() {
    return data;
  }
}
