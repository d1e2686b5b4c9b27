/*
 * Holds the views of the chooser-location layout as typed fields, so callers need no id lookups.
 * inflate builds the view tree and passes its root to bind. bind looks up the one required child
 * and either returns a new instance or throws a NullPointerException naming the missing id. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

/**
 * Views of R.layout.activity_chooser_location, LocationChooserActivity's layout: the container its
 * fragment is put in.
 */
public final class ActivityChooserLocationBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView chooserContainer;

  private ActivityChooserLocationBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView chooserContainer) {
    this.rootView = rootView;
    this.chooserContainer = chooserContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooserLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chooser_location, parent, false);
    // Inflating detached and adding the view afterwards keeps root as the layout's own view.
    // Inflating attached would return the parent instead, and bind would then search the wrong
    // tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooserLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chooserContainer;
      FragmentContainerView chooserContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooserContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityChooserLocationBinding((FrameLayout) rootView, chooserContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
