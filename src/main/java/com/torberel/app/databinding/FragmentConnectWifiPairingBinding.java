/*
 * Exposes the six child views of the fragment_connect_wifi_pairing layout, a next button, a Wi-Fi
 * control, a toolbar and three title texts, as non-null typed fields. inflate produces a detached
 * root and hands it to bind, which resolves each id in turn and creates the binding only when all
 * six are present; otherwise it reports the first missing id in a NullPointerException.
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
import com.torberel.app.widget.customview.LargeToolbar;

public final class FragmentConnectWifiPairingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields stay fixed for the binding's life and point into the hierarchy under rootView.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView btnWiFi;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentConnectWifiPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull TextView btnWiFi, @NonNull LargeToolbar toolbar,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnWiFi = btnWiFi;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectWifiPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectWifiPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, because with attach set to true LayoutInflater
    // returns the parent, which bind would then search and cast in place of the layout root.
    View root = inflater.inflate(R.layout.fragment_connect_wifi_pairing, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectWifiPairingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnWiFi;
      TextView btnWiFi = ViewBindings.findChildViewById(rootView, id);
      if (btnWiFi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      // A view with this id that is not a TextView fails here with ClassCastException, since the
      // generic lookup's result is cast on assignment.
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast can still throw if the view is
      // not a ConstraintLayout.
      return new FragmentConnectWifiPairingBinding((ConstraintLayout) rootView, btnNext, btnWiFi,
          toolbar, tvTitle, tvTitle2, tvTitle3);
    }
    // For example, if tvTitle2 is absent, id equals R.id.tvTitle2 here, getResourceName yields its
    // full resource name, and tvTitle3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
