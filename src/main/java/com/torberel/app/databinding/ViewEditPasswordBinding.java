/*
 * Wraps the view_edit_password layout, whose root is a FrameLayout, and gives typed references to
 * four of its children: a plain View, a TextInputEditText, a TextView and a TextInputLayout. Both
 * inflate overloads end in bind, and callers holding an already inflated view can call bind
 * directly. bind resolves every child once, so the public final fields can then be read repeatedly
 * without more lookups. An instance holds nothing beyond these references and the root.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewEditPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * every argument was found.
   */
  private ViewEditPasswordBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextInputEditText editText, @NonNull TextView error,
      @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.divider = divider;
    this.editText = editText;
    this.error = error;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, but parent is still passed so the inflater can build layout
    // params from it. Attaching is done separately by addView. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw below, and id still
    // holds the resource id that was last tried. Only when all four lookups succeed does control
    // reach the return.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ViewEditPasswordBinding((FrameLayout) rootView, divider, editText, error,
          tilPassword);
    }
    // For example, a layout without editText gives "Missing required view with ID:
    // com.torberel.app:id/editText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
