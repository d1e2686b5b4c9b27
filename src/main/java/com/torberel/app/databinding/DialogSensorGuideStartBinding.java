/*
 * Turns the calibration-guide offer layout into an object with typed skip and start buttons.
 * inflate builds the tree and passes its root to bind. bind resolves btnSkip and then btnStart,
 * creating the instance only when both exist. On the first miss it throws a NullPointerException
 * with that id's resource name. The three-argument inflate fits the inflater shape of
 * BaseDialogFragment and BaseBottomSheetDialog.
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
 * Views of R.layout.dialog_sensor_guide_start, the calibration guide offer: skip or start.
 */
public final class DialogSensorGuideStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSkip;

  @NonNull
  public final AppCompatButton btnStart;

  private DialogSensorGuideStartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSkip, @NonNull AppCompatButton btnStart) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensorGuideStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSensorGuideStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sensor_guide_start, parent, false);
    // Attaching after a detached inflate keeps the layout root for bind; inflate(..., true) would
    // return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSensorGuideStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnSkip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Reached only when btnSkip is found, so with both buttons missing only btnSkip is named.
      id = R.id.btnStart;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new DialogSensorGuideStartBinding((LinearLayout) rootView, btnSkip, btnStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
