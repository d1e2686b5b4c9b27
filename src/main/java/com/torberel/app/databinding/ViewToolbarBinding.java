/*
 * Wraps the view_toolbar layout: a ConstraintLayout root holding seven children looked up by id,
 * namely two action TextViews, two FrameLayout containers, two ImageViews and a title. Callers get
 * a binding either by inflating, where the three-argument inflate does the work for both
 * overloads, or by calling bind on a view that is already inflated. Either way, bind is the single
 * place where children are resolved, and it refuses to build a partial binding.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout containerCancel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconCancel;

  @NonNull
  public final TextView title;

  private ViewToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull TextView actionCancel, @NonNull FrameLayout back,
      @NonNull FrameLayout containerCancel, @NonNull ImageView icon,
      @NonNull ImageView iconCancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionCancel = actionCancel;
    this.back = back;
    this.containerCancel = containerCancel;
    this.icon = icon;
    this.iconCancel = iconCancel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. Attaching by hand afterwards keeps the returned view
    // as the layout root itself, since inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out with its id. If
    // both action and title were absent, the exception would name only action.
    missingId: {
      TextView action = ViewBindings.findChildViewById(rootView, R.id.action);
      if (action == null) {
        id = R.id.action;
        break missingId;
      }

      TextView actionCancel = ViewBindings.findChildViewById(rootView, R.id.actionCancel);
      if (actionCancel == null) {
        id = R.id.actionCancel;
        break missingId;
      }

      FrameLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      FrameLayout containerCancel = ViewBindings.findChildViewById(rootView, R.id.containerCancel);
      if (containerCancel == null) {
        id = R.id.containerCancel;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      ImageView iconCancel = ViewBindings.findChildViewById(rootView, R.id.iconCancel);
      if (iconCancel == null) {
        id = R.id.iconCancel;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ViewToolbarBinding((ConstraintLayout) rootView, action, actionCancel, back,
          containerCancel, icon, iconCancel, title);
    }
    // This point is reached only through a break, so id has always been assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
