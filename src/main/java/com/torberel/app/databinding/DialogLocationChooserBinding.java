/*
 * Inflates or wraps the location chooser layout and collects its FrameLayout root, cancel button,
 * progress view and RecyclerView into one immutable holder. Both inflate overloads end in bind,
 * and callers can also pass bind a view that is already inflated. bind looks up the three children
 * by id in a fixed order. It builds the holder only when every lookup succeeds, and otherwise
 * throws, naming the first missing id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;

/**
 * Views of R.layout.dialog_location_chooser, the location chooser screen: a list, a cancel button
 * and a progress overlay.
 */
public final class DialogLocationChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView rvSelection;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private DialogLocationChooserBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull ProgressView progress,
      @NonNull RecyclerView rvSelection) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progress = progress;
    this.rvSelection = rvSelection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the return type to FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static DialogLocationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_location_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // A break out of this block skips the return and lands on the throw, with id naming the lookup
    // that failed.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is generic, so if a view with this id exists but is not a ProgressView, the
      // assignment throws ClassCastException.
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvSelection;
      RecyclerView rvSelection = ViewBindings.findChildViewById(rootView, id);
      if (rvSelection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new DialogLocationChooserBinding((FrameLayout) rootView, btnCancel, progress,
          rvSelection);
    }
    // For example, if progress is found but rvSelection is not, id is R.id.rvSelection and the
    // message ends in id/rvSelection.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, not returning null, means a layout lacking a required view breaks as soon as
    // it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
