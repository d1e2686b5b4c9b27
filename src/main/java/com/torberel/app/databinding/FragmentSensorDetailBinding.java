/*
 * Wraps the fragment_sensor_detail layout, exposing an AppBarLayout, a CoordinatorLayout, a
 * SwipeRefreshLayout, a TabLayout, a ViewPager, a ProgressView, a SensorToolbar and a nested chart
 * binding. bind resolves eight ids in a fixed order and throws with the first missing id's name.
 * Two fields need no lookup of their own. The swipe field is the root itself, cast to
 * ConstraintLayout, and the chart field wraps the found chart view in LayoutSensorChartNewBinding.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SensorToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSensorDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding built from the view with id chart, not the view itself.
   */
  @NonNull
  public final LayoutSensorChartNewBinding chart;

  @NonNull
  public final CoordinatorLayout containerCoordinator;

  @NonNull
  public final ProgressView progress;

  /**
   * The same object as rootView, so swipe and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout swipe;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabsData;

  @NonNull
  public final SensorToolbar toolbar;

  @NonNull
  public final ViewPager vpData;

  private FragmentSensorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutSensorChartNewBinding chart,
      @NonNull CoordinatorLayout containerCoordinator, @NonNull ProgressView progress,
      @NonNull ConstraintLayout swipe, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabsData, @NonNull SensorToolbar toolbar, @NonNull ViewPager vpData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.chart = chart;
    this.containerCoordinator = containerCoordinator;
    this.progress = progress;
    this.swipe = swipe;
    this.swipeRefresh = swipeRefresh;
    this.tabsData = tabsData;
    this.toolbar = toolbar;
    this.vpData = vpData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. A true
    // attachToParent adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorDetailBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in this order: appBar, chart, containerCoordinator, progress,
    // swipeRefresh, tabsData, toolbar, vpData. A break leaves id on the failing one. For example,
    // a missing tabsData leaves id at R.id.tabsData and skips toolbar and vpData.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chart;
      View chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      // The nested bind runs at this point, before the remaining lookups, so it has already
      // happened if a later view turns out to be missing.
      LayoutSensorChartNewBinding binding_chart = LayoutSensorChartNewBinding.bind(chart);

      id = R.id.containerCoordinator;
      CoordinatorLayout containerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (containerCoordinator == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot break out. A root of another type fails with
      // ClassCastException at this cast, before swipeRefresh is checked.
      ConstraintLayout swipe = (ConstraintLayout) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabsData;
      TabLayout tabsData = ViewBindings.findChildViewById(rootView, id);
      if (tabsData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SensorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpData;
      ViewPager vpData = ViewBindings.findChildViewById(rootView, id);
      if (vpData == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as swipe, so both fields share one
      // object.
      return new FragmentSensorDetailBinding((ConstraintLayout) rootView, appBar, binding_chart,
          containerCoordinator, progress, swipe, swipeRefresh, tabsData, toolbar, vpData);
    }
    // The message names the first view in lookup order that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
