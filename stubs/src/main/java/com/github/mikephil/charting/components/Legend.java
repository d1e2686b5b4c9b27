/*
 * Stand-in for MPAndroidChart, which no registry reached here serves: the app only switches the
 * legend off, and no legend is drawn.
 */
package com.github.mikephil.charting.components;

public class Legend {
  private boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
