/*
 * Binds the power-limit layout's views into one object of typed, non-null references. A caller
 * either inflates the layout through one of the two inflate overloads or passes an already
 * inflated root to bind. Both routes end in bind, which looks up five children by ID in a fixed
 * order and stops at the first one it cannot find. The finished object holds only these
 * references.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentChangePowerLimitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView rvLimits;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentChangePowerLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTitle, @NonNull ProgressView progress, @NonNull RecyclerView rvLimits,
      @NonNull TorberelToolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
    this.progress = progress;
    this.rvLimits = rvLimits;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePowerLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no layout params from a container. With attachToParent
    // false, that null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePowerLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachToRoot is always false, so bind always
    // receives the layout's own root. Attaching, when asked for, is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_change_power_limit, parent, false);
    // A true attachToParent with a null parent would call addView on null, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePowerLimitBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      // The order matters for the message: if dividerTitle and rvLimits are both missing, the
      // block is left at dividerTitle and rvLimits is never looked up.
      id = R.id.dividerTitle;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvLimits;
      RecyclerView rvLimits = ViewBindings.findChildViewById(rootView, id);
      if (rvLimits == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentChangePowerLimitBinding((ConstraintLayout) rootView, dividerTitle,
          progress, rvLimits, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example "Missing required view with ID:
    // com.torberel.app:id/progress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
