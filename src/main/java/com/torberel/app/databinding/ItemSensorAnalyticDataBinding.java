/*
 * Binds the item_sensor_analytic_data layout, a ConstraintLayout row with a consumption label and
 * a date label. Both inflate overloads delegate to bind. bind resolves tvConsumption and then
 * tvDate, and constructs the binding only if both are present. Otherwise it throws with the
 * resource name of the first missing view.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemSensorAnalyticDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConsumption;

  @NonNull
  public final TextView tvDate;

  private ItemSensorAnalyticDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConsumption, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvConsumption = tvConsumption;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorAnalyticDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorAnalyticDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here because it is only used for layout params; addView on it is reached
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sensor_analytic_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorAnalyticDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order matters only for the error message: a layout lacking tvConsumption fails before
    // tvDate is searched.
    missingId: {
      id = R.id.tvConsumption;
      TextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; bind given any other root type throws
      // ClassCastException.
      return new ItemSensorAnalyticDataBinding((ConstraintLayout) rootView, tvConsumption, tvDate);
    }
    // The id left by the failing check is turned into its resource name, for example
    // package:id/tvDate, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
