/*
 * Gives typed access to the views of the fragment_otp_sign_up layout, holding the same nine child
 * views as FragmentOtpResetPasswordBinding but inflating its own layout resource. Either inflate
 * overload creates the tree and hands its root to bind, and bind can also be called on a root
 * built elsewhere. bind looks each required id up once and builds the object only when all are
 * present; otherwise it throws with the name of the first missing id. The fields are final, so the
 * object stays tied to the one tree it was bound to.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.OtpView;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentOtpSignUpBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as ConstraintLayout because bind casts the root it receives.
   */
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
   * Typed as the custom OtpView, so bind requires the view with id otp to be an OtpView or a
   * subclass of it.
   */
  @NonNull
  public final OtpView otp;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvOtpHint;

  private FragmentOtpSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView btnResend,
      @NonNull LinearLayout containerFlow, @NonNull LinearLayout containerSignUp,
      @NonNull OtpView otp, @NonNull ProgressView progress, @NonNull ScrollView scrollView2,
      @NonNull LargeToolbar toolbar, @NonNull TextView tvOtpHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.containerFlow = containerFlow;
    this.containerSignUp = containerSignUp;
    this.otp = otp;
    this.progress = progress;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
    this.tvOtpHint = tvOtpHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; because attachToRoot
    // is false, the root itself is returned rather than the parent.
    View root = inflater.inflate(R.layout.fragment_otp_sign_up, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpSignUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the id of the lookup in progress, which is
      // what the code after the block reads.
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

      id = R.id.otp;
      OtpView otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOtpHint;
      TextView tvOtpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpHint == null) {
        break missingId;
      }

      // All nine views were found; the root is cast to ConstraintLayout, so a root of any other
      // class throws ClassCastException here.
      return new FragmentOtpSignUpBinding((ConstraintLayout) rootView, btnConfirm, btnResend,
          containerFlow, containerSignUp, otp, progress, scrollView2, toolbar, tvOtpHint);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
