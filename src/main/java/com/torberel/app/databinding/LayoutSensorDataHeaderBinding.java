/*
 * Binds the three TextViews of layout_sensor_data_header (textPower, textPrice and textTime) to
 * final fields. Both inflate paths end in bind, which checks the three ids in that order and stops
 * at the first one not found, throwing with its resource name. Only when all three exist does it
 * cast the root to ConstraintLayout and build the binding, so fields are never null on a returned
 * instance.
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

public final class LayoutSensorDataHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTime;

  private LayoutSensorDataHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textPower, @NonNull TextView textPrice, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textPower = textPower;
    this.textPrice = textPrice;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSensorDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSensorDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sensor_data_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSensorDataHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textPower;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's. All three are TextViews, so a swap would
      // compile yet put, for example, the price view in textPower.
      return new LayoutSensorDataHeaderBinding((ConstraintLayout) rootView, textPower, textPrice,
          textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
