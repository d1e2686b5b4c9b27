/*
 * Gives typed access to the item_invited_add layout, whose LinearLayout root holds one btnAddUser
 * text view. inflate builds the tree and hands it to bind. bind finds btnAddUser and wraps it with
 * the root. If the child is absent, a NullPointerException names it.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemInvitedAddBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddUser;

  private ItemInvitedAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddUser) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_invited_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, the block only routes a missing btnAddUser to the error path below.
    missingId: {
      id = R.id.btnAddUser;
      TextView btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemInvitedAddBinding((LinearLayout) rootView, btnAddUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
