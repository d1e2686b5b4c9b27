/*
 * Wraps the view_text_input layout, exposing its root ConstraintLayout and four children as final
 * fields: an error TextView, a FrameLayout, the TextInputLayout and its TextInputEditText. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout, optionally
 * attaches it and passes the root to bind. Because bind resolves every child or throws, a
 * constructed binding never holds a null field.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout textInputContainer;

  @NonNull
  public final TextInputEditText textInputField;

  private ViewTextInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView error,
      @NonNull FrameLayout frame, @NonNull TextInputLayout textInputContainer,
      @NonNull TextInputEditText textInputField) {
    this.rootView = rootView;
    this.error = error;
    this.frame = frame;
    this.textInputContainer = textInputContainer;
    this.textInputField = textInputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root whose layout params are left to
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and jumps past the return to the throw below. Only the
    // first missing id in this order is reported: error, frame, textInputContainer, then
    // textInputField.
    missingId: {
      TextView error = ViewBindings.findChildViewById(rootView, R.id.error);
      if (error == null) {
        id = R.id.error;
        break missingId;
      }

      FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        id = R.id.frame;
        break missingId;
      }

      TextInputLayout textInputContainer = ViewBindings.findChildViewById(rootView, R.id.textInputContainer);
      if (textInputContainer == null) {
        id = R.id.textInputContainer;
        break missingId;
      }

      TextInputEditText textInputField = ViewBindings.findChildViewById(rootView, R.id.textInputField);
      if (textInputField == null) {
        id = R.id.textInputField;
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException.
      return new ViewTextInputBinding((ConstraintLayout) rootView, error, frame,
          textInputContainer, textInputField);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
