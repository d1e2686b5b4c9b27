/*
 * Holds typed references to the pending analytic-mode dialog's views: two buttons, the torch icon
 * and the text view. Both inflate overloads end in bind, which looks up the four children in a
 * fixed order and builds the instance only if all of them exist. The three-argument inflate
 * matches the (LayoutInflater, ViewGroup, Boolean) shape that BaseDialogFragment and
 * BaseBottomSheetDialog take as their inflater. Fields are final and public, so callers use them
 * directly and cannot swap them.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

/**
 * Views of R.layout.dialog_analytic_mode_pending, the pending analytic-mode dialog: a text set from
 * code, a blinking torch icon and two buttons.
 */
public final class DialogAnalyticModePendingBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView icTorch;

  @NonNull
  public final TextView tvPressButtonSensor;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private DialogAnalyticModePendingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull ImageView icTorch, @NonNull TextView tvPressButtonSensor) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.icTorch = icTorch;
    this.tvPressButtonSensor = tvPressButtonSensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalyticModePendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalyticModePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_analytic_mode_pending, parent, false);
    // When true, the root is added as a child of parent after inflation, so bind runs on a view
    // that is already in the hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalyticModePendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, and id still holds the id of the lookup that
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

      id = R.id.icTorch;
      ImageView icTorch = ViewBindings.findChildViewById(rootView, id);
      if (icTorch == null) {
        break missingId;
      }

      // Checked last, so it is named in the exception only when the three views above were all
      // found.
      id = R.id.tvPressButtonSensor;
      TextView tvPressButtonSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvPressButtonSensor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogAnalyticModePendingBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          icTorch, tvPressButtonSensor);
    }
    // The int id becomes a readable resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
