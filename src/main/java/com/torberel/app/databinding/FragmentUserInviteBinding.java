/*
 * Binds the user invite screen: a send-link button, an email edit field, a progress view and a
 * toolbar under a ConstraintLayout root. Callers get it from inflate, which builds
 * R.layout.fragment_user_invite and forwards the root to bind, or from bind on an existing tree.
 * bind looks up the four views in a fixed order and throws on the first one that is absent, so
 * every public field of a returned binding is set.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.EditFieldView;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

/**
 * All views are fixed at construction; the class holds no other state and does nothing beyond
 * exposing them.
 */
public final class FragmentUserInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendLink;

  @NonNull
  public final EditFieldView fieldEmail;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  private FragmentUserInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendLink, @NonNull EditFieldView fieldEmail,
      @NonNull ProgressView progress, @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.btnSendLink = btnSendLink;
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
  public static FragmentUserInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the caller must add getRoot() to its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order is btnSendLink, fieldEmail, progress, toolbar. If both fieldEmail and toolbar
      // were absent, the error would name only fieldEmail.
      id = R.id.btnSendLink;
      AppCompatButton btnSendLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLink == null) {
        break missingId;
      }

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

      return new FragmentUserInviteBinding((ConstraintLayout) rootView, btnSendLink, fieldEmail,
          progress, toolbar);
    }
    // The name comes from the root's Resources, so the message reads like
    // com.torberel.app:id/toolbar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
