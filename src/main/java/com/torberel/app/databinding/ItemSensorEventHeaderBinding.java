/*
 * Binds item_sensor_event_header, a layout whose root is itself a TextView, so there are no
 * children to look up and the binding exposes only getRoot.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberel.app.R;

public final class ItemSensorEventHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSensorEventHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_sensor_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorEventHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is bind's only check; a non-null root that is not a
    // TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSensorEventHeaderBinding((TextView) rootView);
  }
}
