/*
 * Wraps the fragment_sensor_events layout, exposing a RecyclerView and a TextView as non-null
 * fields. The inflate overloads inflate the layout and pass it to bind. bind looks up rvEvents and
 * then tvNoEvents, and it creates the binding only if both are found.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class FragmentSensorEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvNoEvents;

  /**
   * Private, so only bind creates instances, after both lookups succeeded.
   */
  private FragmentSensorEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEvents, @NonNull TextView tvNoEvents) {
    this.rootView = rootView;
    this.rvEvents = rvEvents;
    this.tvNoEvents = tvNoEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sensor_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorEventsBinding bind(@NonNull View rootView) {
    int id;
    // If rvEvents is absent, the break fires at once with id left at R.id.tvEvents's predecessor
    // R.id.rvEvents, and tvNoEvents is never looked up.
    missingId: {
      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tvNoEvents;
      TextView tvNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEvents == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSensorEventsBinding((ConstraintLayout) rootView, rvEvents, tvNoEvents);
    }
    // id is whichever of the two ids failed, resolved to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
