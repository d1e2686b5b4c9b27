/*
 * Gives typed access to the item_limit layout under a ConstraintLayout root: a btnDelete text
 * view, a plain dividerMin view, two edit fields (etMin, etMax) and seven text views. inflate
 * builds the tree and hands it to bind. bind resolves the eleven children in declaration order and
 * builds the holder only when none is missing. The first missing one is reported by resource name
 * in a NullPointerException.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemLimitBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named like a button, this child is bound as a TextView, so the layout may use any
   * TextView subclass for it.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * Bound as a plain View, so the layout may use any view type at this id.
   */
  @NonNull
  public final View dividerMin;

  @NonNull
  public final EditText etMax;

  @NonNull
  public final EditText etMin;

  @NonNull
  public final TextView tvErrorMax;

  @NonNull
  public final TextView tvErrorMin;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoSkip;

  @NonNull
  public final TextView tvLimitType;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  private ItemLimitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull View dividerMin, @NonNull EditText etMax, @NonNull EditText etMin,
      @NonNull TextView tvErrorMax, @NonNull TextView tvErrorMin, @NonNull TextView tvInfo,
      @NonNull TextView tvInfoSkip, @NonNull TextView tvLimitType, @NonNull TextView tvMax,
      @NonNull TextView tvMin) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.dividerMin = dividerMin;
    this.etMax = etMax;
    this.etMin = etMin;
    this.tvErrorMax = tvErrorMax;
    this.tvErrorMin = tvErrorMin;
    this.tvInfo = tvInfo;
    this.tvInfoSkip = tvInfoSkip;
    this.tvLimitType = tvLimitType;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is added to it only in the branch below.
    View root = inflater.inflate(R.layout.item_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven lookups share one failure exit. For example, if only tvInfoSkip is missing, the first
    // seven succeed, id becomes R.id.tvInfoSkip, and the break skips tvLimitType, tvMax and tvMin
    // entirely.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.dividerMin;
      // The target type View accepts whatever the layout places at dividerMin, so this lookup
      // fails only when the id is absent.
      View dividerMin = ViewBindings.findChildViewById(rootView, id);
      if (dividerMin == null) {
        break missingId;
      }

      id = R.id.etMax;
      // The view at etMax must be an EditText; any other type throws ClassCastException on
      // assignment rather than reaching the null check.
      EditText etMax = ViewBindings.findChildViewById(rootView, id);
      if (etMax == null) {
        break missingId;
      }

      id = R.id.etMin;
      EditText etMin = ViewBindings.findChildViewById(rootView, id);
      if (etMin == null) {
        break missingId;
      }

      id = R.id.tvErrorMax;
      TextView tvErrorMax = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMax == null) {
        break missingId;
      }

      id = R.id.tvErrorMin;
      TextView tvErrorMin = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMin == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoSkip;
      TextView tvInfoSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSkip == null) {
        break missingId;
      }

      id = R.id.tvLimitType;
      TextView tvLimitType = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitType == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters. Most are TextViews, so a swapped pair
      // would compile silently and bind the wrong views.
      return new ItemLimitBinding((ConstraintLayout) rootView, btnDelete, dividerMin, etMax, etMin,
          tvErrorMax, tvErrorMin, tvInfo, tvInfoSkip, tvLimitType, tvMax, tvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
