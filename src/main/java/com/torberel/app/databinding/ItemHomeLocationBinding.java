/*
 * Gives typed access to the item_home_location layout: a BatteryView, the icSync image and six
 * text views (tvDeviceName, tvKwh, tvNotActive, tvPrice, tvSyncTime, tvUptime) under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind finds the eight
 * children one at a time in declaration order and builds the holder only once all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.torberel.app.widget.battery.BatteryView;

public final class ItemHomeLocationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryView battery;

  @NonNull
  public final ImageView icSync;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvKwh;

  @NonNull
  public final TextView tvNotActive;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSyncTime;

  @NonNull
  public final TextView tvUptime;

  private ItemHomeLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryView battery, @NonNull ImageView icSync, @NonNull TextView tvDeviceName,
      @NonNull TextView tvKwh, @NonNull TextView tvNotActive, @NonNull TextView tvPrice,
      @NonNull TextView tvSyncTime, @NonNull TextView tvUptime) {
    this.rootView = rootView;
    this.battery = battery;
    this.icSync = icSync;
    this.tvDeviceName = tvDeviceName;
    this.tvKwh = tvKwh;
    this.tvNotActive = tvNotActive;
    this.tvPrice = tvPrice;
    this.tvSyncTime = tvSyncTime;
    this.tvUptime = tvUptime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the view is attached only by the addView
    // call below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup shares one exit. For example, if only tvPrice is absent, battery through
    // tvNotActive are found, id is set to R.id.tvPrice, the break jumps past the return, and the
    // message names tvPrice.
    missingId: {
      id = R.id.battery;
      // findChildViewById is generic, so the result is typed by its target variable. If the view
      // with this id is not a BatteryView, the assignment throws ClassCastException.
      BatteryView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.icSync;
      ImageView icSync = ViewBindings.findChildViewById(rootView, id);
      if (icSync == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvKwh;
      TextView tvKwh = ViewBindings.findChildViewById(rootView, id);
      if (tvKwh == null) {
        break missingId;
      }

      id = R.id.tvNotActive;
      TextView tvNotActive = ViewBindings.findChildViewById(rootView, id);
      if (tvNotActive == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSyncTime;
      TextView tvSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

      id = R.id.tvUptime;
      TextView tvUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvUptime == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list. Many parameters share the
      // TextView type, so swapping two would compile but bind the wrong views.
      return new ItemHomeLocationBinding((ConstraintLayout) rootView, battery, icSync, tvDeviceName,
          tvKwh, tvNotActive, tvPrice, tvSyncTime, tvUptime);
    }
    // id is certain to be assigned here, because each break follows an assignment of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
