/*
 * Gives typed access to the item_notification layout: the sensorInfoIcon image and four text views
 * (tvDeviceLocation, tvDeviceName, tvSensorStatus, tvTime) under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind resolves the five children in order and builds the
 * holder only when all exist. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemNotificationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sensorInfoIcon;

  @NonNull
  public final TextView tvDeviceLocation;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSensorStatus;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sensorInfoIcon, @NonNull TextView tvDeviceLocation,
      @NonNull TextView tvDeviceName, @NonNull TextView tvSensorStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.sensorInfoIcon = sensorInfoIcon;
    this.tvDeviceLocation = tvDeviceLocation;
    this.tvDeviceName = tvDeviceName;
    this.tvSensorStatus = tvSensorStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params; the view is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in constructor order. If only tvSensorStatus is missing, the first three
    // succeed, id is set to R.id.tvSensorStatus, and tvTime is never searched.
    missingId: {
      id = R.id.sensorInfoIcon;
      // The view at sensorInfoIcon must be an ImageView, or the assignment throws
      // ClassCastException.
      ImageView sensorInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (sensorInfoIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceLocation;
      TextView tvDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLocation == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSensorStatus;
      TextView tvSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Three TextView parameters sit next to each other here, so their order must match the
      // constructor for each field to hold the right view.
      return new ItemNotificationBinding((ConstraintLayout) rootView, sensorInfoIcon,
          tvDeviceLocation, tvDeviceName, tvSensorStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id holding the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
