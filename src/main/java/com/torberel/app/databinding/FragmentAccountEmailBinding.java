/*
 * Binds the fragment_account_email layout's EditFieldView, ProgressView and TorberelToolbar under
 * a ConstraintLayout root. Both inflate methods feed bind, which fails with NullPointerException
 * naming the first missing id, so a returned binding has every field set.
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
import com.torberel.app.widget.customview.EditFieldView;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentAccountEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditFieldView fieldEmail;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  private FragmentAccountEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditFieldView fieldEmail, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldEmail = fieldEmail;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root. The view is added
    // to parent afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run fieldEmail, then progress, then toolbar. id is updated before each one, so the
    // break that skips the constructor leaves the missing view's id for the message below.
    missingId: {
      id = R.id.fieldEmail;
      EditFieldView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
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

      return new FragmentAccountEmailBinding((ConstraintLayout) rootView, fieldEmail, progress,
          toolbar);
    }
    // For a missing progress view the message ends with :id/progress, taken from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
