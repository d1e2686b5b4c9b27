/*
 * Wraps the view_torberel_logo layout, whose root is a LinearLayout. The inflate overloads inflate
 * the layout and pass it to bind, which refuses a null root and otherwise only casts it.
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

/**
 * Binding for view_torberel_logo. It looks up no children, so it exposes only the LinearLayout root.
 */
public final class ViewTorberelLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTorberelLogoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTorberelLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attach, so the caller must insert the returned root into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTorberelLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Adding the view to it is a separate addView step,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_torberel_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTorberelLogoBinding bind(@NonNull View rootView) {
    // Needed at run time because the NonNull annotation enforces nothing and a null would pass the
    // cast unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new ViewTorberelLogoBinding((LinearLayout) rootView);
  }
}
