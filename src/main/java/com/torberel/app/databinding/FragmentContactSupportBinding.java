/*
 * Wraps the contact-support layout in a holder of typed view references. Either inflate overload
 * builds the tree from R.layout.fragment_contact_support and passes its root to bind. bind finds
 * the toolbar and three TextViews by id and returns an instance whose fields never change
 * afterwards.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;

public final class FragmentContactSupportBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContactUs;

  @NonNull
  public final TextView btnSupportEmail;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvHintGetInTouch;

  private FragmentContactSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContactUs, @NonNull TextView btnSupportEmail,
      @NonNull TorberelToolbar toolbar, @NonNull TextView tvHintGetInTouch) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnSupportEmail = btnSupportEmail;
    this.toolbar = toolbar;
    this.tvHintGetInTouch = tvHintGetInTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attaching by hand afterwards keeps root as the
    // layout's own top view, which bind expects. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Views are searched in declaration order. The first absent one exits the block with id still
    // set to it, so later views are never looked for.
    missingId: {
      id = R.id.btnContactUs;
      TextView btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnSupportEmail;
      TextView btnSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHintGetInTouch;
      TextView tvHintGetInTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvHintGetInTouch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new FragmentContactSupportBinding((ConstraintLayout) rootView, btnContactUs,
          btnSupportEmail, toolbar, tvHintGetInTouch);
    }
    // Turns the int id into its full resource name, so the message names the absent view, for
    // example the toolbar's entry when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
