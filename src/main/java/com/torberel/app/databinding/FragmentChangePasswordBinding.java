/*
 * Binds the fragment_change_password layout to three InputPasswordView fields, a ProgressView and
 * a TorberelToolbar. The inflate overloads build the tree and delegate to bind. bind looks up each
 * view and returns an instance only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Instances hold nothing beyond the root and
 * these references, and none of them change.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.InputPasswordView;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three password fields share one type, so only their IDs tell them apart. The constructor
   * and bind pass them in confirm, new, old order, and swapping two arguments would compile but
   * mix up the fields.
   */
  @NonNull
  public final InputPasswordView fieldPasswordConfirm;

  @NonNull
  public final InputPasswordView fieldPasswordNew;

  @NonNull
  public final InputPasswordView fieldPasswordOld;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputPasswordView fieldPasswordConfirm, @NonNull InputPasswordView fieldPasswordNew,
      @NonNull InputPasswordView fieldPasswordOld, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldPasswordConfirm = fieldPasswordConfirm;
    this.fieldPasswordNew = fieldPasswordNew;
    this.fieldPasswordOld = fieldPasswordOld;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root is this layout, not parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break reports the first view absent.
    // fieldPasswordConfirm is checked first, so it is named even if fieldPasswordOld is also
    // missing.
    missingId: {
      id = R.id.fieldPasswordConfirm;
      InputPasswordView fieldPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fieldPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.fieldPasswordNew;
      InputPasswordView fieldPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (fieldPasswordNew == null) {
        break missingId;
      }

      id = R.id.fieldPasswordOld;
      InputPasswordView fieldPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (fieldPasswordOld == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The lookup result is cast to TorberelToolbar. A view of another type at this ID fails with
      // ClassCastException, not with the missing-view message below.
      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, fieldPasswordConfirm,
          fieldPasswordNew, fieldPasswordOld, progress, toolbar);
    }
    // Shows the resource name in package:id/name form, so the message identifies the view without
    // decoding a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
