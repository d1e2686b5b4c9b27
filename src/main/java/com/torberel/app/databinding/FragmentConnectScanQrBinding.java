/*
 * Maps the fragment_connect_scan_qr layout to a binding that exposes seven child views: a code
 * input, a scan control, a next button, a toolbar and three text views. Callers obtain it either
 * through inflate, which inflates the layout detached and delegates to bind, or by calling bind on
 * a view that is already inflated. bind fails fast on the first absent id, so a returned binding
 * always has every field set.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.InputFieldView;

public final class FragmentConnectScanQrBinding implements ViewBinding {
  /**
   * Exposed only as the return value of getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and non-null once bind returns.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final InputFieldView inputCode;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after its null checks have passed.
   */
  private FragmentConnectScanQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull TextView btnScan,
      @NonNull InputFieldView inputCode, @NonNull TorberelToolbar toolbar, @NonNull TextView tvOr,
      @NonNull TextView tvStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnScan = btnScan;
    this.inputCode = inputCode;
    this.toolbar = toolbar;
    this.tvOr = tvOr;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded, so root stays the layout's own top view, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_connect_scan_qr, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectScanQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnScan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.inputCode;
      InputFieldView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout, even after every
      // child was found.
      return new FragmentConnectScanQrBinding((ConstraintLayout) rootView, btnNext, btnScan,
          inputCode, toolbar, tvOr, tvStep, tvTitle);
    }
    // For example, a layout without tvOr breaks out with id equal to R.id.tvOr, and the exception
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
