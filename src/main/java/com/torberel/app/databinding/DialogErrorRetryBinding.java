/*
 * Inflates or wraps the error-retry layout and collects its LinearLayout root, two buttons, bottom
 * row and error text into one immutable holder. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that is already inflated. bind looks up each child by id in a
 * fixed order. It either builds the holder or throws, naming the first view it could not find, so
 * a returned binding never has a null field.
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
 * Views of R.layout.dialog_error_retry, the error dialog with cancel and retry buttons in a bottom
 * row.
 */
public final class DialogErrorRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all four
   * lookups succeed.
   */
  private DialogErrorRetryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRetry,
      @NonNull LinearLayout llBottom, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.llBottom = llBottom;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorRetryBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup's id.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the descendants of rootView, so the root itself is never
      // matched.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogErrorRetryBinding((LinearLayout) rootView, btnCancel, btnRetry, llBottom,
          tvError);
    }
    // getResourceName returns a package:type/entry name, so if btnCancel and btnRetry are found
    // but llBottom is not, the message ends in id/llBottom.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout without a required view fail at bind
    // time, not at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
