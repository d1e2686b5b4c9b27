/*
 * Wraps the fragment_sensor_consumption layout: a NestedScrollView, a RecyclerView, a TextView,
 * and a header that is exposed as its own nested binding. bind looks up the four ids in order and
 * stops at the first one that is missing, then throws with its resource name. When the header view
 * is found, it is passed straight to LayoutSensorDataHeaderBinding.bind, and that nested binding
 * is what this class stores.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class FragmentSensorConsumptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Holds a binding object rather than a view, so the header's own child views are reached through
   * it.
   */
  @NonNull
  public final LayoutSensorDataHeaderBinding sensorDataHeader;

  @NonNull
  public final TextView tvNoData;

  private FragmentSensorConsumptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvData,
      @NonNull LayoutSensorDataHeaderBinding sensorDataHeader, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.rvData = rvData;
    this.sensorDataHeader = sensorDataHeader;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sensor_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorConsumptionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is nestedScrollView, rvData, sensorDataHeader, tvNoData. If rvData is
    // missing, for example, id stays R.id.rvData and the header and tvNoData are never examined.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.sensorDataHeader;
      // The header is fetched as a plain View because it is handed whole to the nested binding's
      // bind, not stored directly.
      View sensorDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (sensorDataHeader == null) {
        break missingId;
      }
      // This nested bind runs before tvNoData is checked, so it happens even when tvNoData turns
      // out to be missing and this method throws.
      LayoutSensorDataHeaderBinding binding_sensorDataHeader = LayoutSensorDataHeaderBinding.bind(sensorDataHeader);

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSensorConsumptionBinding((ConstraintLayout) rootView, nestedScrollView,
          rvData, binding_sensorDataHeader, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
