/*
 * Wraps the inflated reset-password layout and exposes eight of its child views as typed final
 * fields. The inflate overloads inflate without attaching, attach by hand on request, and hand the
 * root to bind. bind checks each ID in a fixed order, builds the binding only when all are found,
 * and otherwise throws with the first missing ID's resource name. The root is cast to
 * ConstraintLayout.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.InputFieldView;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

/**
 * Created only through bind. The constructor is private and every field is final.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Typed as a TextView rather than a button class, so only TextView members are reachable without
   * a cast.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout containerFlow;

  @NonNull
  public final LinearLayout containerSignUp;

  /**
   * Typed as the project's InputFieldView. bind requires the view under this ID to be assignable
   * to that type.
   */
  @NonNull
  public final InputFieldView inputEmail;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvResetHint;

  /**
   * Assigns the already-checked views. No lookup or validation happens here.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView btnLogin,
      @NonNull LinearLayout containerFlow, @NonNull LinearLayout containerSignUp,
      @NonNull InputFieldView inputEmail, @NonNull ProgressView progress,
      @NonNull LargeToolbar toolbar, @NonNull TextView tvResetHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnLogin = btnLogin;
    this.containerFlow = containerFlow;
    this.containerSignUp = containerSignUp;
    this.inputEmail = inputEmail;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvResetHint = tvResetHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, even though the parameter is
      // marked Nullable.
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup leaves this block early, skipping the constructor call, with id holding
    // the failed ID.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.containerFlow;
      LinearLayout containerFlow = ViewBindings.findChildViewById(rootView, id);
      if (containerFlow == null) {
        break missingId;
      }

      id = R.id.containerSignUp;
      LinearLayout containerSignUp = ViewBindings.findChildViewById(rootView, id);
      if (containerSignUp == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      InputFieldView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvResetHint;
      TextView tvResetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHint == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is another layout type.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, btnConfirm, btnLogin,
          containerFlow, containerSignUp, inputEmail, progress, toolbar, tvResetHint);
    }
    // For example, if btnConfirm, btnLogin and containerFlow are found but containerSignUp is not,
    // id is R.id.containerSignUp and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
