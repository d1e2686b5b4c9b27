/*
 * Presents the error dialog's layout as typed fields: the OK button, the bottom row, and the title
 * and error texts. inflate creates the tree and passes its root to bind. bind resolves the four
 * ids one after another and builds the instance only when all are found. The first id that does
 * not resolve is reported in a NullPointerException. The three-argument inflate matches the
 * container-and-false call of BaseDialogFragment and BaseBottomSheetDialog.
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
 * Views of R.layout.dialog_error, the error dialog: a title, the error text and an OK button in a
 * bottom row.
 */
public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull LinearLayout llBottom, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llBottom = llBottom;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    // The view is added after a detached inflate, so bind gets the layout root; an attached
    // inflate returns the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Lookups run in the order btnOk, llBottom, tvError, tvTitle. For example, if tvError and
      // tvTitle are both missing, id still holds R.id.tvError when the block is left, so only
      // tvError is named.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new DialogErrorBinding((LinearLayout) rootView, btnOk, llBottom, tvError, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
