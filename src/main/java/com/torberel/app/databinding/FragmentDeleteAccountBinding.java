/*
 * Holds typed references into the delete-account layout: a password input, a progress view and the
 * toolbar. The inflate overloads create the tree from R.layout.fragment_delete_account and always
 * finish in bind. bind resolves the three children by id and fails fast with a named id if any is
 * absent.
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

public final class FragmentDeleteAccountBinding implements ViewBinding {
  /**
   * Private root of the tree; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputPasswordView fieldPasswordCurrent;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  private FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputPasswordView fieldPasswordCurrent, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldPasswordCurrent = fieldPasswordCurrent;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is left detached and gets no LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent.
    // That is the view bind must receive. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order password field, progress, toolbar. The first null stops the block
    // and leaves id naming that view.
    missingId: {
      id = R.id.fieldPasswordCurrent;
      InputPasswordView fieldPasswordCurrent = ViewBindings.findChildViewById(rootView, id);
      if (fieldPasswordCurrent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast; all three children are non-null
      // here.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, fieldPasswordCurrent,
          progress, toolbar);
    }
    // The resource name of the last id tried becomes part of the exception text, so a missing
    // progress view is reported by its own name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
