/*
 * Binds the layout_sensor_chart layout to thirteen typed children of its ConstraintLayout root:
 * backward, forward and landscape image buttons with their frames, a guideline, period, total
 * consumption, cost and kWh text views, a TabLayout and the vpCharter ViewPager. inflate inflates
 * the layout and always hands the root to bind. bind resolves every child by id in a fixed order
 * inside a labeled block and leaves it at the first lookup that returns null, so construction only
 * happens once all thirteen are found.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torberel.app.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutSensorChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three image buttons and their frames are separate views, each resolved on its own id, so a
   * layout that keeps a frame but drops its button still fails bind.
   */
  @NonNull
  public final ImageView btnBackward;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnLandscape;

  @NonNull
  public final FrameLayout frameBackward;

  @NonNull
  public final FrameLayout frameForward;

  @NonNull
  public final FrameLayout frameLandscape;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView period;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textTotalConsumption;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvKwh;

  @NonNull
  public final ViewPager vpCharter;

  private LayoutSensorChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackward, @NonNull ImageView btnForward,
      @NonNull ImageView btnLandscape, @NonNull FrameLayout frameBackward,
      @NonNull FrameLayout frameForward, @NonNull FrameLayout frameLandscape,
      @NonNull Guideline guidelineCenter, @NonNull TextView period, @NonNull TabLayout tabs,
      @NonNull TextView textTotalConsumption, @NonNull TextView tvCost, @NonNull TextView tvKwh,
      @NonNull ViewPager vpCharter) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnLandscape = btnLandscape;
    this.frameBackward = frameBackward;
    this.frameForward = frameForward;
    this.frameLandscape = frameLandscape;
    this.guidelineCenter = guidelineCenter;
    this.period = period;
    this.tabs = tabs;
    this.textTotalConsumption = textTotalConsumption;
    this.tvCost = tvCost;
    this.tvKwh = tvKwh;
    this.vpCharter = vpCharter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSensorChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither parent nor attaching, which leaves the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSensorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView does it only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_sensor_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSensorChartBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, which is what the throw below
    // reports.
    int id;
    missingId: {
      // Order matters only for the message: with btnBackward and tvKwh both absent, bind stops at
      // btnBackward and reports it.
      id = R.id.btnBackward;
      ImageView btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnLandscape;
      ImageView btnLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscape == null) {
        break missingId;
      }

      id = R.id.frameBackward;
      FrameLayout frameBackward = ViewBindings.findChildViewById(rootView, id);
      if (frameBackward == null) {
        break missingId;
      }

      id = R.id.frameForward;
      FrameLayout frameForward = ViewBindings.findChildViewById(rootView, id);
      if (frameForward == null) {
        break missingId;
      }

      id = R.id.frameLandscape;
      FrameLayout frameLandscape = ViewBindings.findChildViewById(rootView, id);
      if (frameLandscape == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // The TabLayout is bound with the same generic lookup as plain views; the result is cast to
      // the declared type, so a view with this id of another class fails with ClassCastException.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textTotalConsumption;
      TextView textTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (textTotalConsumption == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvKwh;
      TextView tvKwh = ViewBindings.findChildViewById(rootView, id);
      if (tvKwh == null) {
        break missingId;
      }

      id = R.id.vpCharter;
      ViewPager vpCharter = ViewBindings.findChildViewById(rootView, id);
      if (vpCharter == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since ViewBindings.findChildViewById searches only
      // below the root; a non-ConstraintLayout root throws ClassCastException.
      return new LayoutSensorChartBinding((ConstraintLayout) rootView, btnBackward, btnForward,
          btnLandscape, frameBackward, frameForward, frameLandscape, guidelineCenter, period, tabs,
          textTotalConsumption, tvCost, tvKwh, vpCharter);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example the one
    // for R.id.period when period was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
