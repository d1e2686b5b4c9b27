/*
 * Wraps the view_password_input layout, whose root is a ConstraintLayout, and gives typed
 * references to an error TextView, a FrameLayout, a TextInputLayout and a TextInputEditText. Both
 * inflate overloads funnel into bind, which can also be called on a view that was inflated
 * elsewhere. bind resolves each child once and stores it in a final field, so later reads cost
 * nothing. The only other state is the root, which getRoot returns.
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

public final class ViewPasswordInputBinding implements ViewBinding {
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

  /**
   * Private. Instances come only from bind, after every child has been found.
   */
  private ViewPasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView error,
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
  public static ViewPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params during inflation. Adding the view to the
    // parent happens in the next step, and only when attachToParent is true. Asking to attach with
    // a null parent fails with NullPointerException from addView.
    View root = inflater.inflate(R.layout.view_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each null result breaks here with id set to the child that was not found. The lookup order
    // error, frame, textInputContainer, textInputField decides which one is reported when several
    // are absent.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.textInputContainer;
      TextInputLayout textInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInputContainer == null) {
        break missingId;
      }

      id = R.id.textInputField;
      TextInputEditText textInputField = ViewBindings.findChildViewById(rootView, id);
      if (textInputField == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewPasswordInputBinding((ConstraintLayout) rootView, error, frame,
          textInputContainer, textInputField);
    }
    // The integer id is turned back into its resource name, so a missing frame is reported by name
    // rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
