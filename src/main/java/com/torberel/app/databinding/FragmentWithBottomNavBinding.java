/*
 * Binds a layout that pairs a bottom navigation bar with a fragment container, plus a divider and
 * a progress view, all inside a ConstraintLayout root. inflate builds
 * R.layout.fragment_with_bottom_nav and passes the root to bind. bind resolves the four children
 * by id and throws on the first missing one. Callers reach the children through the public final
 * fields and the root only through getRoot.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentWithBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Typed as a plain View because only its presence is checked, not a particular widget class.
   */
  @NonNull
  public final View divider;

  /**
   * The FragmentContainerView that hosts child fragments; this binding only holds the reference
   * and does not touch its fragments.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressView progress;

  private FragmentWithBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull View divider,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressView progress) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.divider = divider;
    this.navHostFragment = navHostFragment;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent; attaching, if
    // asked for, is done by hand next.
    View root = inflater.inflate(R.layout.fragment_with_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithBottomNavBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentWithBottomNavBinding((ConstraintLayout) rootView, bottomNav, divider,
          navHostFragment, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
