/*
 * Wraps the fragment_sensor_charter layout so callers get six child views as typed, non-null
 * fields: a LineChart, two FrameLayouts and three TextViews. Both inflate overloads funnel into
 * bind. bind looks up each child by id in a fixed order and builds the binding only once every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. The inflated root
 * must be a ConstraintLayout, because bind casts it.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentSensorCharterBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart charter;

  @NonNull
  public final FrameLayout errorCase;

  @NonNull
  public final TextView measureHeader;

  @NonNull
  public final FrameLayout noErrorCase;

  @NonNull
  public final TextView timeHeader;

  @NonNull
  public final TextView tvErrorState;

  private FragmentSensorCharterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart charter, @NonNull FrameLayout errorCase,
      @NonNull TextView measureHeader, @NonNull FrameLayout noErrorCase,
      @NonNull TextView timeHeader, @NonNull TextView tvErrorState) {
    this.rootView = rootView;
    this.charter = charter;
    this.errorCase = errorCase;
    this.measureHeader = measureHeader;
    this.noErrorCase = noErrorCase;
    this.timeHeader = timeHeader;
    this.tvErrorState = tvErrorState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorCharterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorCharterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from parent without adding it. Attaching happens separately below, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sensor_charter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorCharterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id being
    // sought. For example, if charter and errorCase are found but measureHeader is not, id stays
    // R.id.measureHeader and the lookups for noErrorCase, timeHeader and tvErrorState never run.
    missingId: {
      id = R.id.charter;
      LineChart charter = ViewBindings.findChildViewById(rootView, id);
      if (charter == null) {
        break missingId;
      }

      id = R.id.errorCase;
      FrameLayout errorCase = ViewBindings.findChildViewById(rootView, id);
      if (errorCase == null) {
        break missingId;
      }

      id = R.id.measureHeader;
      TextView measureHeader = ViewBindings.findChildViewById(rootView, id);
      if (measureHeader == null) {
        break missingId;
      }

      id = R.id.noErrorCase;
      FrameLayout noErrorCase = ViewBindings.findChildViewById(rootView, id);
      if (noErrorCase == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.tvErrorState;
      TextView tvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorState == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentSensorCharterBinding((ConstraintLayout) rootView, charter, errorCase,
          measureHeader, noErrorCase, timeHeader, tvErrorState);
    }
    // This is reached only through a break, so id is the first id in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
