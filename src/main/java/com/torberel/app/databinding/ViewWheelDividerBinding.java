/*
 * Wraps the view_wheel_divider layout, whose root is a LinearLayout; no child views are exposed,
 * so the binding carries only that root.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberel.app.R;

public final class ViewWheelDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWheelDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWheelDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWheelDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent so it can supply layout params for the root. Attaching is
    // done only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_wheel_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWheelDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so bind checks for null itself. With no children to
    // look up, this check and the LinearLayout cast are the only validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewWheelDividerBinding((LinearLayout) rootView);
  }
}
