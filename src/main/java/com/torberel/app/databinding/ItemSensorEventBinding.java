/*
 * Binds the item_sensor_event layout, a ConstraintLayout row with a status icon, a date label and
 * an event label. Both inflate overloads end in bind. bind finds the icon, then the date, then the
 * event text, and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemSensorEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the view under ivStatusIcon must be an ImageView or subclass for bind
   * to succeed.
   */
  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEvent;

  private ItemSensorEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull TextView tvDate, @NonNull TextView tvEvent) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.tvDate = tvDate;
    this.tvEvent = tvEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the row is returned detached with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies only layout params; attaching is done below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sensor_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups break out of this block on the first failure, skipping construction; the icon is
    // checked first, so its absence hides any later gaps.
    missingId: {
      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or bind throws ClassCastException.
      return new ItemSensorEventBinding((ConstraintLayout) rootView, ivStatusIcon, tvDate, tvEvent);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
