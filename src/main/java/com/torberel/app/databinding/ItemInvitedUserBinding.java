/*
 * Gives typed access to the item_invited_user layout: two image views (btnAddAdmin, btnDelete) and
 * two text views (tvAdmin, tvEmail) under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind looks up the four children in order and constructs the holder only when
 * all four are found. Otherwise it throws a NullPointerException naming the first id it failed on.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemInvitedUserBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddAdmin;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvEmail;

  private ItemInvitedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddAdmin, @NonNull ImageView btnDelete, @NonNull TextView tvAdmin,
      @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnAddAdmin = btnAddAdmin;
    this.btnDelete = btnDelete;
    this.tvAdmin = tvAdmin;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but is not attached to here; the attachToParent branch below
    // decides that.
    View root = inflater.inflate(R.layout.item_invited_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run btnAddAdmin, btnDelete, tvAdmin, tvEmail. If btnDelete and tvEmail were both
    // absent, only btnDelete would be reported, because the first failure breaks out.
    missingId: {
      id = R.id.btnAddAdmin;
      // The view found under this id must be an ImageView; the generic return is cast on
      // assignment and throws ClassCastException for any other type.
      ImageView btnAddAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAdmin == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvAdmin;
      TextView tvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemInvitedUserBinding((ConstraintLayout) rootView, btnAddAdmin, btnDelete,
          tvAdmin, tvEmail);
    }
    // id holds the id that failed, so the exception names that view rather than a generic one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
