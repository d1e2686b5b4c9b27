/*
 * Wraps the fragment_connect_to_sensor_recalibration layout so that its four child views, a start
 * control, a sensor container, a progress view and a title, are reached through typed fields. Both
 * inflate overloads inflate detached and then call bind, which finds each child by id and throws
 * on the first one that is absent, so a returned binding holds no nulls.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentConnectToSensorRecalibrationBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final LinearLayout llSensor;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TextView tvTittle;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private FragmentConnectToSensorRecalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull LinearLayout llSensor, @NonNull ProgressView progress,
      @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llSensor = llSensor;
    this.progress = progress;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectToSensorRecalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectToSensorRecalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's top view rather than the
    // parent, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_connect_to_sensor_recalibration, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectToSensorRecalibrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.llSensor;
      LinearLayout llSensor = ViewBindings.findChildViewById(rootView, id);
      if (llSensor == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to the view passed in and throws ClassCastException if
      // that view is of another type.
      return new FragmentConnectToSensorRecalibrationBinding((ConstraintLayout) rootView, btnStart,
          llSensor, progress, tvTittle);
    }
    // For example, a layout lacking llSensor leaves id at R.id.llSensor, and the thrown message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
