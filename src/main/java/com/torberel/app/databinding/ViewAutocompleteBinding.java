/*
 * Binds the error TextView, FrameLayout, TextInputLayout and AppCompatAutoCompleteTextView of
 * view_autocomplete to final fields. Either inflate overload creates the tree detached, attaches
 * it only when asked, and passes the root to bind. bind checks the four ids in field order and
 * throws with the resource name of the first absent one. Otherwise it wraps them with the root
 * cast to ConstraintLayout, and no other state is kept.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewAutocompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextInputLayout textInputContainer;

  @NonNull
  public final AppCompatAutoCompleteTextView textInputField;

  private ViewAutocompleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView error,
      @NonNull FrameLayout frame, @NonNull TextInputLayout textInputContainer,
      @NonNull AppCompatAutoCompleteTextView textInputField) {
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
  public static ViewAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutocompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error;
      // R.id.error is also looked up by ViewEditInputBinding. Each bind searches only under its
      // own root, so the two layouts do not interfere when both are on screen.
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
      // Needs AppCompatAutoCompleteTextView or a subclass at this id; a plain AutoCompleteTextView
      // would fail the cast with ClassCastException rather than count as missing.
      AppCompatAutoCompleteTextView textInputField = ViewBindings.findChildViewById(rootView, id);
      if (textInputField == null) {
        break missingId;
      }

      // Argument order follows the constructor; the four have distinct types, so a swap would not
      // compile.
      return new ViewAutocompleteBinding((ConstraintLayout) rootView, error, frame,
          textInputContainer, textInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
