/*
 * Binds the layout_social layout to an ImageView, a ConstraintLayout, a LinearLayout and a plain
 * View, each held in a final field. inflate creates the tree detached, optionally adds it to the
 * parent, and hands the root to bind. bind finds the four children under the root in order and
 * throws with the name of the first missing one; otherwise it builds the binding around the root
 * cast to ConstraintLayout.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class LayoutSocialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final ConstraintLayout containerDivider;

  @NonNull
  public final LinearLayout containerSocial;

  /**
   * Typed as plain View, so any view class with this id satisfies bind, but callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View view;

  private LayoutSocialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGoogle,
      @NonNull ConstraintLayout containerDivider, @NonNull LinearLayout containerSocial,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.containerDivider = containerDivider;
    this.containerSocial = containerSocial;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGoogle;
      // Only descendants of rootView are searched, so an id placed on the root element itself
      // would count as missing.
      ImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.containerDivider;
      ConstraintLayout containerDivider = ViewBindings.findChildViewById(rootView, id);
      if (containerDivider == null) {
        break missingId;
      }

      id = R.id.containerSocial;
      LinearLayout containerSocial = ViewBindings.findChildViewById(rootView, id);
      if (containerSocial == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutSocialBinding((ConstraintLayout) rootView, btnGoogle, containerDivider,
          containerSocial, view);
    }
    // id was last set by the failing step, so a missing containerSocial gives a message ending in
    // id/containerSocial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
