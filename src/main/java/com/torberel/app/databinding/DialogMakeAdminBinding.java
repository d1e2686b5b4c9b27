/*
 * Inflates or wraps the make-admin layout and collects its LinearLayout root, two buttons and
 * content text into one immutable holder. Both inflate overloads end in bind, which can also take
 * a view that is already inflated. bind looks up the three children in a fixed order. It returns
 * the holder only when all are found, and otherwise throws, naming the first missing id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

/**
 * Views of R.layout.dialog_make_admin, the make-admin confirmation: a text set from code and two
 * buttons.
 */
public final class DialogMakeAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * Reached only from bind after every lookup succeeds, so all fields are non-null for the life of
   * the instance.
   */
  private DialogMakeAdminBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogMakeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root on its own, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_make_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // Any break skips the return and reaches the throw, with id still naming the lookup that
    // failed.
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

      id = R.id.tvContent;
      // The lookup is generic, so if a view with this id exists but is not a TextView, the
      // assignment throws ClassCastException.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogMakeAdminBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvContent);
    }
    // For example, if both buttons are found but tvContent is not, the message ends in
    // id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, not returning null, surfaces a layout without a required view as soon as it
    // is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
