/*
 * Wraps the view_toolbar_large layout, whose root is a FrameLayout holding an ImageView, three
 * FrameLayouts and a title TextView, all exposed as final fields. Instances come only from the
 * static factories: inflate builds the view tree and passes it to bind. Because bind fills every
 * field or throws, no binding can exist with an unresolved child.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewToolbarLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout dropdown;

  @NonNull
  public final FrameLayout options;

  @NonNull
  public final TextView title;

  private ViewToolbarLargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowBack,
      @NonNull FrameLayout back, @NonNull FrameLayout dropdown, @NonNull FrameLayout options,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.back = back;
    this.dropdown = dropdown;
    this.options = options;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, its layout params shape the root, even though attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.view_toolbar_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarLargeBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches beneath rootView for each id. A null result skips straight to the
    // throw, and the later lookups are never run.
    missingId: {
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, R.id.arrowBack);
      if (arrowBack == null) {
        id = R.id.arrowBack;
        break missingId;
      }

      FrameLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      FrameLayout dropdown = ViewBindings.findChildViewById(rootView, R.id.dropdown);
      if (dropdown == null) {
        id = R.id.dropdown;
        break missingId;
      }

      FrameLayout options = ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        id = R.id.options;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // rootView must itself be a FrameLayout, since nothing checks its type before this cast.
      return new ViewToolbarLargeBinding((FrameLayout) rootView, arrowBack, back, dropdown,
          options, title);
    }
    // id holds the first missing view's id, which is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
