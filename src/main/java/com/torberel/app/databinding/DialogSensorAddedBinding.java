/*
 * Wraps the sensor-already-added layout, whose one required child is the retry button. inflate
 * creates the tree, and bind checks that btnRetry resolves before calling the private constructor.
 * If it does not, bind throws a NullPointerException naming the id's resource. The three-argument
 * inflate fits the container-and-false call of BaseDialogFragment and BaseBottomSheetDialog.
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

/**
 * Views of R.layout.dialog_sensor_added, the sensor-already-added notice with a retry button.
 */
public final class DialogSensorAddedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  private DialogSensorAddedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensorAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSensorAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sensor_added, parent, false);
    // Adding after a detached inflate passes the layout root to bind; an attached inflate would
    // return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSensorAddedBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has another type.
      return new DialogSensorAddedBinding((LinearLayout) rootView, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
