/*
 * Gives typed access to the item_home_location_add_sensor layout: its ConstraintLayout root, the
 * imagePlus image and the tvAddDevice label. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by id in a fixed order and builds the holder only when
 * every one is found. The first child it cannot find stops the lookups and is reported by resource
 * name in a NullPointerException.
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

public final class ItemHomeLocationAddSensorBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlus;

  @NonNull
  public final TextView tvAddDevice;

  private ItemHomeLocationAddSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePlus, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.imagePlus = imagePlus;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLocationAddSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLocationAddSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the inflater take layout params from parent.
    // Adding the view to parent is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.item_home_location_add_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLocationAddSensorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed.
    // Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.imagePlus;
      ImageView imagePlus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlus == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemHomeLocationAddSensorBinding((ConstraintLayout) rootView, imagePlus,
          tvAddDevice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
