/*
 * Wraps the view tree of the fragment_otp_reset_password layout in an object whose public final
 * fields point straight at its named child views. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already inflated root to bind
 * directly. bind resolves every child id once, in a fixed order, and the resulting object never
 * looks views up again, so its fields keep referring to the one tree it was bound to. Construction
 * fails fast with an exception naming the first id it cannot find.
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

public final class FragmentOtpResetPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the child views below are public fields
   * that callers read directly.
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

  private FragmentOtpResetPasswordBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOtpResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // returned View is the layout's own root; attaching is then done by hand, so bind still
    // receives that root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_otp_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it names the view that was not
      // found; when several are missing, only the first in this order is reported.
      id = R.id.btnConfirm;
      // findChildViewById searches the children of rootView and returns null when no descendant
      // carries the id; a view of the wrong class here fails with ClassCastException at the
      // assignment instead of taking the break path.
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

      // Reached only when all nine lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentOtpResetPasswordBinding((ConstraintLayout) rootView, btnConfirm, btnResend,
          containerFlow, containerSignUp, otp, progress, scrollView2, toolbar, tvOtpHint);
    }
    // Turns the int id into a readable name such as "com.torberel.app:id/otp" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
