/*
 * Binds the layout_options_kwh layout: a FrameLayout root holding delete and select text views, a
 * divider and an llDialog LinearLayout. Inflation always goes through bind, which looks up the
 * four children in order and stops at the first one absent, throwing with that view's resource
 * name.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class LayoutOptionsKwhBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final FrameLayout options;

  private LayoutOptionsKwhBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnSelect, @NonNull View divider, @NonNull LinearLayout llDialog,
      @NonNull FrameLayout options) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSelect = btnSelect;
    this.divider = divider;
    this.llDialog = llDialog;
    this.options = options;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionsKwhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionsKwhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_options_kwh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionsKwhBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it naming the view not found; for
    // example a missing llDialog reports R.id.llDialog's name.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llDialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      // options is the root view itself, so it is taken by cast instead of a child lookup and can
      // never be missing; options and getRoot() return the same object.
      FrameLayout options = (FrameLayout) rootView;

      return new LayoutOptionsKwhBinding((FrameLayout) rootView, btnDelete, btnSelect, divider,
          llDialog, options);
    }
    // getResourceName yields the package-qualified name, so the message identifies exactly which
    // view of the layout was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
