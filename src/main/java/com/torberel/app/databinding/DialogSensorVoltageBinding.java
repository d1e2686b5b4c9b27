/*
 * Wraps the voltage sheet's inflated root with direct references to its cancel and confirm buttons
 * and its voltage wheel. Both inflate overloads inflate unattached, optionally add the root to a
 * parent, then hand it to bind. bind checks each required child id in turn and throws on the first
 * miss. So an instance exists only when the layout has all three views and a LinearLayout root.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Views of R.layout.dialog_sensor_voltage, the voltage bottom sheet: a wheel and cancel/confirm
 * buttons.
 */
public final class DialogSensorVoltageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Non-null in every instance, since bind calls the constructor only after all three lookups
   * succeed.
   */
  @NonNull
  public final WheelPicker wheelVoltage;

  private DialogSensorVoltageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull WheelPicker wheelVoltage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelVoltage = wheelVoltage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensorVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSensorVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sensor_voltage, parent, false);
    // Attaching after inflation keeps root as the inflated layout. With attach set to true,
    // inflate would return the parent, and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSensorVoltageBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheelVoltage;
      WheelPicker wheelVoltage = ViewBindings.findChildViewById(rootView, id);
      if (wheelVoltage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogSensorVoltageBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          wheelVoltage);
    }
    // getResourceName yields the full package:type/entry form of the id, so the message names the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
