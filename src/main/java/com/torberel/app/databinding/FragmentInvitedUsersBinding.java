/*
 * Binds the invited-users screen, which has a progress indicator, a RecyclerView and a toolbar, to
 * typed fields. Both inflate methods create the layout and then call bind. bind can also wrap a
 * root that was inflated elsewhere. bind searches for the three views in a fixed order and returns
 * a holder only when all three exist; otherwise it throws with the name of the first missing ID.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Only bind calls this constructor, so each field of a returned binding is guaranteed to be
   * non-null.
   */
  private FragmentInvitedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressView progress, @NonNull RecyclerView rvUsers,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvUsers = rvUsers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller receives a detached root and must place it in
    // the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root, not the parent; a supplied
    // parent is used only for layout params until the manual add below.
    View root = inflater.inflate(R.layout.fragment_invited_users, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails with NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitedUsersBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that after a break it names the view that was not found;
    // with rvUsers absent, progress is found first and the failure reports rvUsers.
    missingId: {
      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups succeed.
      return new FragmentInvitedUsersBinding((ConstraintLayout) rootView, progress, rvUsers,
          toolbar);
    }
    // The exception message carries the full resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
