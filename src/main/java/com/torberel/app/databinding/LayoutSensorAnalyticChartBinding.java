/*
 * Binds the layout_sensor_analytic_chart layout: a ConstraintLayout root with a guidelineCenter
 * Guideline and a vpCharter ViewPager. inflate always funnels into bind, which requires both
 * children and throws NullPointerException naming the first one it cannot find.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torberel.app.R;

public final class LayoutSensorAnalyticChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ViewPager vpCharter;

  private LayoutSensorAnalyticChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull ViewPager vpCharter) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.vpCharter = vpCharter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSensorAnalyticChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSensorAnalyticChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView afterwards, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sensor_analytic_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSensorAnalyticChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is looked up first, so when both views are absent the error names
      // guidelineCenter.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.vpCharter;
      ViewPager vpCharter = ViewBindings.findChildViewById(rootView, id);
      if (vpCharter == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      return new LayoutSensorAnalyticChartBinding((ConstraintLayout) rootView, guidelineCenter,
          vpCharter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
