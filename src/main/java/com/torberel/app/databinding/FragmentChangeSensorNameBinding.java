/*
 * Holds typed references to the sensor-name layout's edit field, progress view and toolbar. Both
 * inflate overloads end in bind, which resolves the three views by ID in order and throws on the
 * first one missing, so a built object never holds a null field.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.EditFieldView;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentChangeSensorNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as EditFieldView, so the layout element with this ID must be that type or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditFieldView fieldSensorName;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  private FragmentChangeSensorNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditFieldView fieldSensorName, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldSensorName = fieldSensorName;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeSensorNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeSensorNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. When attachToParent
    // is true, the root is added by addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_sensor_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeSensorNameBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      // fieldSensorName is checked first: if it and toolbar are both absent, the exception names
      // fieldSensorName.
      id = R.id.fieldSensorName;
      EditFieldView fieldSensorName = ViewBindings.findChildViewById(rootView, id);
      if (fieldSensorName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChangeSensorNameBinding((ConstraintLayout) rootView, fieldSensorName,
          progress, toolbar);
    }
    // The full name (package, type and entry) is appended to the fixed prefix and thrown as a
    // NullPointerException, so a partly bound object is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
