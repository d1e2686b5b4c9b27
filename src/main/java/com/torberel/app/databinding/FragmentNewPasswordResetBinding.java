/*
 * Binds the fragment_new_password_reset layout, which exposes two InputPasswordView fields, a
 * button, a TextView, two LinearLayouts, a ProgressView and a LargeToolbar. inflate creates the
 * tree and forwards it to bind. bind resolves eight ids in a fixed order and builds an instance
 * only when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.torberel.app.widget.customview.InputPasswordView;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentNewPasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final LinearLayout containerFlow;

  @NonNull
  public final LinearLayout containerSignUp;

  /**
   * Both password fields share the InputPasswordView type and are told apart only by their ids, so
   * swapping those ids in the layout swaps what these fields point at.
   */
  @NonNull
  public final InputPasswordView inputPassword;

  @NonNull
  public final InputPasswordView inputPasswordConfirm;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final LargeToolbar toolbar;

  /**
   * Private; bind is the only caller, so no field can end up null.
   */
  private FragmentNewPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView btnResend,
      @NonNull LinearLayout containerFlow, @NonNull LinearLayout containerSignUp,
      @NonNull InputPasswordView inputPassword, @NonNull InputPasswordView inputPasswordConfirm,
      @NonNull ProgressView progress, @NonNull LargeToolbar toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.containerFlow = containerFlow;
    this.containerSignUp = containerSignUp;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the addView below does the attaching and
    // requires parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_new_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordResetBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the code after the block knows which id failed.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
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

      // Example: if inputPassword and inputPasswordConfirm are both absent, the break happens here
      // and the message names inputPassword; the confirm field is never looked up.
      id = R.id.inputPassword;
      InputPasswordView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPasswordConfirm;
      InputPasswordView inputPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordConfirm == null) {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNewPasswordResetBinding((ConstraintLayout) rootView, btnConfirm, btnResend,
          containerFlow, containerSignUp, inputPassword, inputPasswordConfirm, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; the message carries the full resource name that getResourceName
    // returns for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
