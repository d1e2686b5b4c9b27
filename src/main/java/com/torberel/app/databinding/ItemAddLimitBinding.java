/*
 * Binds a list item layout that has a LinearLayout root and a single required text view,
 * btnAddRange. inflate builds R.layout.item_add_limit, and bind either finds btnAddRange or throws
 * with its resource name.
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

public final class ItemAddLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddRange;

  private ItemAddLimitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddRange) {
    this.rootView = rootView;
    this.btnAddRange = btnAddRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a parent with attachToParent false so the root gets layout params from that parent yet
   * stays detached; passing true adds it to parent at once.
   */
  @NonNull
  public static ItemAddLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddRange;
      TextView btnAddRange = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRange == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ItemAddLimitBinding((LinearLayout) rootView, btnAddRange);
    }
    // Reached only through the break, so id is R.id.btnAddRange and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
