/*
 * Wraps the view_wheel_divider_range layout, holding just its LinearLayout root because no child
 * views are exposed. inflate feeds bind, which only checks the root and casts it.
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

public final class ViewWheelDividerRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWheelDividerRangeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWheelDividerRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWheelDividerRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout root; the addView call
    // afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_wheel_divider_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWheelDividerRangeBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, hence this explicit check. A root that
    // is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewWheelDividerRangeBinding((LinearLayout) rootView);
  }
}
