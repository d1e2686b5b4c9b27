/*
 * Wraps the splash layout, whose root is itself a ProgressView, so the binding exposes only that
 * root and does no child lookups. inflate builds R.layout.fragment_splash and passes its root to
 * bind, which checks it for null and then casts it.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ProgressView rootView;

  private FragmentSplashBinding(@NonNull ProgressView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // An explicit guard is needed because no child lookup would otherwise fail on a null root; the
    // message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ProgressView.
    return new FragmentSplashBinding((ProgressView) rootView);
  }
}
