/*
 * Binds the fragment_app_about layout. The inflate overloads create the view tree and pass it to
 * bind, which resolves the toolbar and three text views below the root before the private
 * constructor stores them. If any of the four is absent, no instance is made and a
 * NullPointerException names the first missing ID. Once built, every field is non-null and never
 * changes.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;

public final class FragmentAppAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUrl;

  private FragmentAppAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TorberelToolbar toolbar, @NonNull TextView tvAppVersion, @NonNull TextView tvInfo,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAppVersion = tvAppVersion;
    this.tvInfo = tvInfo;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case; attaching is done separately so that root
    // stays the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_app_about, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the view that failed. The checks
    // run toolbar, tvAppVersion, tvInfo, tvUrl, which decides what is reported when several are
    // missing.
    missingId: {
      id = R.id.toolbar;
      // Here R.id.toolbar is an TorberelToolbar, while fragment_add_location binds the same ID as
      // LargeToolbar, so the type follows each layout.
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, since the lookups above search only below it
      // and never check its type.
      return new FragmentAppAboutBinding((ConstraintLayout) rootView, toolbar, tvAppVersion, tvInfo,
          tvUrl);
    }
    // getResourceName yields the package:id/name form, so the message shows the ID's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
