/*
 * Wraps the view_toolbar_sensor_settings layout, exposing its FrameLayout root along with back and
 * back2 containers, arrowBack and arrowBack2 images, a dropdown, an options container and a title.
 * The three-argument inflate is the common path for both inflate overloads and hands the inflated
 * tree to bind. bind resolves all seven children or throws before any binding object exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewToolbarSensorSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  /**
   * arrowBack2 and back2 are looked up under their own ids, separately from arrowBack and back.
   */
  @NonNull
  public final ImageView arrowBack2;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout back2;

  @NonNull
  public final FrameLayout dropdown;

  @NonNull
  public final FrameLayout options;

  @NonNull
  public final TextView title;

  private ViewToolbarSensorSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowBack, @NonNull ImageView arrowBack2, @NonNull FrameLayout back,
      @NonNull FrameLayout back2, @NonNull FrameLayout dropdown, @NonNull FrameLayout options,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.arrowBack2 = arrowBack2;
    this.back = back;
    this.back2 = back2;
    this.dropdown = dropdown;
    this.options = options;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarSensorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the return value is the layout's own root.
    // addView below performs the attach when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_sensor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarSensorSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either yields its view or records the id and leaves the block. The check order
    // matches the constructor's parameters, so a layout missing both back2 and title reports
    // back2.
    missingId: {
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, R.id.arrowBack);
      if (arrowBack == null) {
        id = R.id.arrowBack;
        break missingId;
      }

      ImageView arrowBack2 = ViewBindings.findChildViewById(rootView, R.id.arrowBack2);
      if (arrowBack2 == null) {
        id = R.id.arrowBack2;
        break missingId;
      }

      FrameLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      FrameLayout back2 = ViewBindings.findChildViewById(rootView, R.id.back2);
      if (back2 == null) {
        id = R.id.back2;
        break missingId;
      }

      FrameLayout dropdown = ViewBindings.findChildViewById(rootView, R.id.dropdown);
      if (dropdown == null) {
        id = R.id.dropdown;
        break missingId;
      }

      FrameLayout options = ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        id = R.id.options;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The cast of the root to FrameLayout is the last check, and none of the id lookups above
      // guards it.
      return new ViewToolbarSensorSettingsBinding((FrameLayout) rootView, arrowBack, arrowBack2,
          back, back2, dropdown, options, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's resource name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
