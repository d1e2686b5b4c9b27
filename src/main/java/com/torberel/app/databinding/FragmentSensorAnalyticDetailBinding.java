/*
 * Wraps the inflated sensor analytic detail layout and exposes an app bar, a progress view, a
 * RecyclerView, a toolbar, and a nested binding for the included chart layout. The inflate
 * overloads inflate without attaching, attach on request, then call bind. bind finds each view in
 * order and wraps the chart view with LayoutSensorAnalyticChartBinding.bind before going on. Any
 * missing view makes it throw with that view's resource name. The root is cast to
 * ConstraintLayout.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SensorToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Created only by bind. The constructor is private and all fields are final.
 */
public final class FragmentSensorAnalyticDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds a nested binding object, not a View. Code reaches the chart's own child views through
   * this field's members.
   */
  @NonNull
  public final LayoutSensorAnalyticChartBinding chart;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SensorToolbar toolbar;

  /**
   * Receives the nested chart binding already built, together with the views bind checked.
   */
  private FragmentSensorAnalyticDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutSensorAnalyticChartBinding chart,
      @NonNull ProgressView progress, @NonNull RecyclerView rvData,
      @NonNull SensorToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chart = chart;
    this.progress = progress;
    this.rvData = rvData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorAnalyticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorAnalyticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_sensor_analytic_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorAnalyticDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chart;
      // Looked up as a plain View, because the field stores the nested binding built from it
      // rather than the view itself.
      View chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws surfaces before progress,
      // rvData or toolbar are checked.
      LayoutSensorAnalyticChartBinding binding_chart = LayoutSensorAnalyticChartBinding.bind(chart);

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SensorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentSensorAnalyticDetailBinding((ConstraintLayout) rootView, appBar,
          binding_chart, progress, rvData, toolbar);
    }
    // For example, if appBar and chart are found but progress is not, id equals R.id.progress and
    // its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
