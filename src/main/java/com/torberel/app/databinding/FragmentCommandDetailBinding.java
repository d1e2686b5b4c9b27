/*
 * Holds typed references to the command-detail layout: a cancel button, a divider, a toolbar and
 * five text views. Callers either inflate the layout or hand an inflated root to bind. bind looks
 * up the eight children by ID in the order the fields are declared. It builds the object only when
 * all eight are found; otherwise it throws, naming the first missing ID.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;

public final class FragmentCommandDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as AppCompatButton, so the element with this ID must be an AppCompatButton or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * divider is typed as TextView here, so the layout element with this ID must be a TextView or a
   * subclass; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final TextView divider;

  /**
   * The toolbar here is a LargeToolbar, not the TorberelToolbar used by the power-limit,
   * sensor-name and voltage bindings.
   */
  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCreated;

  @NonNull
  public final TextView tvSensor;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSyncMoment;

  private FragmentCommandDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull TextView divider,
      @NonNull LargeToolbar toolbar, @NonNull TextView tvAuthor, @NonNull TextView tvCreated,
      @NonNull TextView tvSensor, @NonNull TextView tvStatus, @NonNull TextView tvSyncMoment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.divider = divider;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvCreated = tvCreated;
    this.tvSensor = tvSensor;
    this.tvStatus = tvStatus;
    this.tvSyncMoment = tvSyncMoment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the explicit addView, so bind
    // always gets the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_command_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommandDetailBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      // Lookups follow field order. If btnCancel is found but tvAuthor and tvStatus are missing,
      // the exception names tvAuthor and the remaining lookups are skipped.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCreated;
      TextView tvCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvCreated == null) {
        break missingId;
      }

      id = R.id.tvSensor;
      TextView tvSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvSensor == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSyncMoment;
      TextView tvSyncMoment = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncMoment == null) {
        break missingId;
      }

      return new FragmentCommandDetailBinding((ConstraintLayout) rootView, btnCancel, divider,
          toolbar, tvAuthor, tvCreated, tvSensor, tvStatus, tvSyncMoment);
    }
    // Reached only through a break. Because the object is never partly built, callers get either
    // all eight views or this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
