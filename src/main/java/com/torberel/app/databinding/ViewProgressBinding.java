/*
 * Wraps the view_progress layout, whose root is a ConstraintLayout, and gives typed references to
 * a FrameLayout backgroundView, a LinearLayout loaderContainer, a LottieAnimationView and a
 * TextView tvLoading. Both inflate overloads end in bind, which also accepts a view inflated by
 * other means. bind resolves the four children once, in declaration order, and the resulting final
 * fields then hold them for the life of the binding.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torberel.app.R;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final LinearLayout loaderContainer;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so every instance comes through bind with all four views already found.
   */
  private ViewProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull LinearLayout loaderContainer,
      @NonNull LottieAnimationView lottie, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.loaderContainer = loaderContainer;
    this.lottie = lottie;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attach, so the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it in a separate step when
    // attachToParent is true. A null parent combined with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves id at the child's resource id and breaks to the throw. The order
    // backgroundView, loaderContainer, lottie, tvLoading fixes which one is named when several are
    // absent.
    missingId: {
      id = R.id.backgroundView;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      LinearLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ViewProgressBinding((ConstraintLayout) rootView, backgroundView, loaderContainer,
          lottie, tvLoading);
    }
    // The thrown message carries the resource name of the first id that was not found, such as
    // "com.torberel.app:id/lottie".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
