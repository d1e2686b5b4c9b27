/*
 * Holds direct references to the sign-up screen's views so callers can use them without repeated
 * lookups. A caller gets an instance from an inflate overload, which builds
 * R.layout.fragment_sign_up and hands its root to bind, or from bind on a view tree that already
 * exists. bind resolves every child by id in a fixed order. It either returns a binding with every
 * field set or throws on the first missing view, so a built instance never holds a null field. The
 * included block under incSocial is wrapped in its own nested LayoutSocialBinding rather than kept
 * as a plain view.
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
import com.torberel.app.widget.customview.InputPasswordView;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

/**
 * Every field is final and set once by the private constructor, and bind is its only caller.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final AppCompatButton btnSignUp;

  @NonNull
  public final LinearLayout containerFlow;

  @NonNull
  public final LinearLayout containerInput;

  @NonNull
  public final LinearLayout containerSignUp;

  /**
   * Nested binding for the included layout, so that layout's own children are reached through
   * incSocial rather than through this class.
   */
  @NonNull
  public final LayoutSocialBinding incSocial;

  @NonNull
  public final InputFieldView inputEmail;

  @NonNull
  public final InputFieldView inputName;

  @NonNull
  public final InputPasswordView inputPassword;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final LargeToolbar toolbar;

  /**
   * Private so that the only way to get an instance runs through bind's checks.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull AppCompatButton btnSignUp, @NonNull LinearLayout containerFlow,
      @NonNull LinearLayout containerInput, @NonNull LinearLayout containerSignUp,
      @NonNull LayoutSocialBinding incSocial, @NonNull InputFieldView inputEmail,
      @NonNull InputFieldView inputName, @NonNull InputPasswordView inputPassword,
      @NonNull ProgressView progress, @NonNull LargeToolbar toolbar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.containerFlow = containerFlow;
    this.containerInput = containerInput;
    this.containerSignUp = containerSignUp;
    this.incSocial = incSocial;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind; this is the view a caller adds to
    // a hierarchy or returns as content.
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is asked for, so inflate
    // returns the new layout root rather than the parent. A parent, when given, still supplies the
    // layout params for that root.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation; with attachToParent true, parent must not be null or
      // this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so a break right after it reports that
      // exact view. Views are checked in this order, and only the first missing one is reported.
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.containerFlow;
      LinearLayout containerFlow = ViewBindings.findChildViewById(rootView, id);
      if (containerFlow == null) {
        break missingId;
      }

      id = R.id.containerInput;
      LinearLayout containerInput = ViewBindings.findChildViewById(rootView, id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.containerSignUp;
      LinearLayout containerSignUp = ViewBindings.findChildViewById(rootView, id);
      if (containerSignUp == null) {
        break missingId;
      }

      id = R.id.incSocial;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View incSocial = ViewBindings.findChildViewById(rootView, id);
      if (incSocial == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any exception thrown inside the nested bind
      // surfaces before inputEmail and the later views are checked.
      LayoutSocialBinding binding_incSocial = LayoutSocialBinding.bind(incSocial);

      id = R.id.inputEmail;
      InputFieldView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      InputFieldView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      InputPasswordView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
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

      // Reached only when all eleven lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, btnLogin, btnSignUp,
          containerFlow, containerInput, containerSignUp, binding_incSocial, inputEmail, inputName,
          inputPassword, progress, toolbar);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, for example
    // com.torberel.app:id/btnSignUp when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so a layout that lacks a view fails at bind time rather than
    // later, at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
