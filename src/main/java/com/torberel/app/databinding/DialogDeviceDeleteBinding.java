/*
 * Turns the inflated delete-sensor layout into an object with typed cancel and delete buttons.
 * inflate creates the tree and hands it to bind. bind resolves btnCancel and then btnDelete under
 * the root, stopping at the first one that is absent. Only when both are present does it call the
 * private constructor. The three-argument inflate fits the inflater shape used by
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
 * Views of R.layout.dialog_device_delete, the full-screen delete-sensor step that sends the delete
 * command.
 */
public final class DialogDeviceDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDelete;

  private DialogDeviceDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDelete) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_delete, parent, false);
    // Attaching separately keeps root as the layout root; inflating attached would hand bind the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only after btnCancel was found. If btnCancel is missing, btnDelete is never looked
      // up and the message names btnCancel.
      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root is not a LinearLayout.
      return new DialogDeviceDeleteBinding((LinearLayout) rootView, btnCancel, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
