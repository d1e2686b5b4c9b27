/*
 * Gives typed access to the item_location_add layout: a btnAddLocation text view and a FrameLayout
 * divider under a LinearLayout root. inflate builds the tree and passes it to bind. bind finds
 * both children and builds the holder only if both are present. Otherwise it throws a
 * NullPointerException naming the first id it failed on.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemLocationAddBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddLocation;

  @NonNull
  public final FrameLayout divider;

  private ItemLocationAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddLocation, @NonNull FrameLayout divider) {
    this.rootView = rootView;
    this.btnAddLocation = btnAddLocation;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_location_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationAddBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // btnAddLocation is looked up first, so if both children are absent the message names
    // btnAddLocation.
    missingId: {
      id = R.id.btnAddLocation;
      TextView btnAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLocation == null) {
        break missingId;
      }

      id = R.id.divider;
      // The view at divider must be a FrameLayout, or the assignment throws ClassCastException.
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemLocationAddBinding((LinearLayout) rootView, btnAddLocation, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
