/*
 * Wraps the inflated send-to-support layout and exposes five child views, a send button, three
 * EditText fields and a toolbar, as typed final fields. The inflate overloads inflate without
 * attaching, attach on request, then call bind. bind looks up each ID in order and builds the
 * binding only if all five exist; otherwise it throws with the first missing ID's name. The root
 * is cast to ConstraintLayout.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;

/**
 * Instances come only from bind, through the private constructor. All fields are final.
 */
public final class FragmentSendToSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * One of three EditText fields. Each has its own ID and each must be present for bind to
   * succeed.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Stores the views bind found. No lookup or check is done here.
   */
  private FragmentSendToSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull EditText etEmail, @NonNull EditText etMessage,
      @NonNull EditText etName, @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.etMessage = etMessage;
    this.etName = etName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendToSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendToSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here. Attaching is done below.
    View root = inflater.inflate(R.layout.fragment_send_to_support, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendToSupportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // A null lookup leaves this block with id set to the missing view's ID.
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast fails with ClassCastException for
      // any other root type.
      return new FragmentSendToSupportBinding((ConstraintLayout) rootView, btnSend, etEmail,
          etMessage, etName, toolbar);
    }
    // For example, if btnSend and etEmail are found but etMessage is not, id is R.id.etMessage and
    // its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
