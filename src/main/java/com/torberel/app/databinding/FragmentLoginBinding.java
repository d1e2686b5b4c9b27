/*
 * Binds the fragment_login layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind resolves eleven ids in a fixed order, turns the view found under the social id into
 * its own binding through LayoutSocialBinding.bind, and returns an instance only when every lookup
 * succeeds. On the first failed lookup it throws a NullPointerException naming that id.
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
import com.torberel.app.widget.customview.TorberelLogo;
import com.torberel.app.widget.customview.InputFieldView;
import com.torberel.app.widget.customview.InputPasswordView;
import com.torberel.app.widget.customview.ProgressView;

/**
 * Binds fragment_login. social is a nested binding for an included layout rather than a plain
 * view. toolbar is typed TorberelLogo despite its name.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final LinearLayout containerFlow;

  @NonNull
  public final LinearLayout containerInput;

  @NonNull
  public final LinearLayout containerSignUp;

  @NonNull
  public final InputFieldView inputEmail;

  @NonNull
  public final InputPasswordView inputPassword;

  @NonNull
  public final ProgressView progress;

  /**
   * Holds the result of LayoutSocialBinding.bind on the view found with id social, so any failure
   * inside that call surfaces from this class's bind.
   */
  @NonNull
  public final LayoutSocialBinding social;

  @NonNull
  public final TorberelLogo toolbar;

  /**
   * Only bind calls this constructor, and only after checking every view for null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnForgotPassword, @NonNull AppCompatButton btnLogin,
      @NonNull TextView btnSignUp, @NonNull LinearLayout containerFlow,
      @NonNull LinearLayout containerInput, @NonNull LinearLayout containerSignUp,
      @NonNull InputFieldView inputEmail, @NonNull InputPasswordView inputPassword,
      @NonNull ProgressView progress, @NonNull LayoutSocialBinding social,
      @NonNull TorberelLogo toolbar) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.containerFlow = containerFlow;
    this.containerInput = containerInput;
    this.containerSignUp = containerSignUp;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.progress = progress;
    this.social = social;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only provides layout parameters, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; after a break it selects the resource name used in the
    // exception message.
    int id;
    missingId: {
      id = R.id.btnForgotPassword;
      // Lookups search the descendants of rootView and are cast to the declared local type, so a
      // matching id on a view of another class throws ClassCastException instead of breaking.
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.inputEmail;
      InputFieldView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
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

      id = R.id.social;
      // Kept as a plain View; typed access to its contents comes from the nested binding built on
      // the next line.
      View social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }
      // Runs before toolbar is checked, so an exception thrown by LayoutSocialBinding.bind reaches
      // the caller even when toolbar is also missing.
      LayoutSocialBinding socialBinding = LayoutSocialBinding.bind(social);

      id = R.id.toolbar;
      TorberelLogo toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw social view; the cast requires a ConstraintLayout
      // root.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnForgotPassword, btnLogin,
          btnSignUp, containerFlow, containerInput, containerSignUp, inputEmail, inputPassword,
          progress, socialBinding, toolbar);
    }
    // Example: a layout with every view but inputEmail leaves id at R.id.inputEmail, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
