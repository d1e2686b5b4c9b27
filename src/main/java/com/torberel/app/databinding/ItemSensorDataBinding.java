/*
 * Binds the item_sensor_data layout, a ConstraintLayout row with consumption, cost and date
 * labels. inflate creates the views, and bind resolves the three children in the order
 * consumption, cost, date. Only a complete set reaches the private constructor. The first absent
 * child stops the scan and is named in a NullPointerException.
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

public final class ItemSensorDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConsumption;

  /**
   * Extra cost label that the analytic-data row does not have; bind fails for a layout missing it.
   */
  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDate;

  private ItemSensorDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvConsumption, @NonNull TextView tvCost, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvConsumption = tvConsumption;
    this.tvCost = tvCost;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params; the explicit
    // addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sensor_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each check overwrites id before its lookup, so on a break id holds exactly the view that was
    // not found; with tvCost and tvDate both missing, tvCost is reported.
    missingId: {
      id = R.id.tvConsumption;
      TextView tvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemSensorDataBinding((ConstraintLayout) rootView, tvConsumption, tvCost, tvDate);
    }
    // Resource name of the failed id, for example package:id/tvCost, becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
