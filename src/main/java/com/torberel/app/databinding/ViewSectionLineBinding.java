/*
 * Wraps the view_section_line layout, whose root is a FrameLayout. bind looks up no children, so
 * getRoot is the only view this binding exposes. Both inflate overloads inflate the layout and
 * hand it to bind, which rejects a null root and casts the rest.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberel.app.R;

public final class ViewSectionLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewSectionLineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Actual attachment happens in the next step, so
    // a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_section_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionLineBinding bind(@NonNull View rootView) {
    // Needed because a null would pass the cast unchanged and end up as the stored root. Rejecting
    // it here reports the problem where it starts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException.
    return new ViewSectionLineBinding((FrameLayout) rootView);
  }
}
