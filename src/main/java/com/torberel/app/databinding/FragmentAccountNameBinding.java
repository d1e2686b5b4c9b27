/*
 * Binds the fragment_account_name layout, whose EditFieldView, ProgressView and TorberelToolbar
 * sit beneath a ConstraintLayout root. Either inflate method leads to bind. bind builds an
 * instance only after all three lookups return non-null, so the public fields can be used without
 * null checks.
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

public final class FragmentAccountNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditFieldView fieldName;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  private FragmentAccountNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditFieldView fieldName, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldName = fieldName;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, and falls through
    // to the error path. At that point id holds the last id attempted.
    missingId: {
      id = R.id.fieldName;
      EditFieldView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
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

      // The root is cast to ConstraintLayout only here, after the three child lookups, so a root
      // of another type fails with ClassCastException at this point.
      return new FragmentAccountNameBinding((ConstraintLayout) rootView, fieldName, progress,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
