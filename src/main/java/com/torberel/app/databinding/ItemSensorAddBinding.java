/*
 * Gives typed access to the item_sensor_add layout, a LinearLayout root with an add-sensor
 * TextView and a FrameLayout divider. Inflation goes through bind, which resolves btnAddSensor
 * first and divider second. The constructor runs only when both are found, so a returned instance
 * has no null fields.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemSensorAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddSensor;

  /**
   * Declared as FrameLayout, so the view under the divider id must be a FrameLayout or a subclass
   * of it for bind to succeed.
   */
  @NonNull
  public final FrameLayout divider;

  private ItemSensorAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddSensor,
      @NonNull FrameLayout divider) {
    this.rootView = rootView;
    this.btnAddSensor = btnAddSensor;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root keeps only the layout params the inflater can
    // give it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sensor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If both ids are missing, only btnAddSensor is reported, because the first failure ends the
    // block.
    missingId: {
      id = R.id.btnAddSensor;
      TextView btnAddSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSensor == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemSensorAddBinding((LinearLayout) rootView, btnAddSensor, divider);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
