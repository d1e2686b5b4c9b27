/*
 * Wraps the view_toolbar_sensor layout, a FrameLayout root with eleven children looked up by id.
 * These include the custom BatteryView and WiFiView alongside text, image and container views.
 * Both inflate overloads end in bind, which is the only route to the private constructor, so every
 * field is set exactly once and none is null. Callers that already hold an inflated tree can skip
 * inflate and call bind on it directly.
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
import com.torberel.app.widget.battery.BatteryView;
import com.torberel.app.widget.wifi.WiFiView;

public final class ViewToolbarSensorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final TextView batteryPercent;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final FrameLayout options;

  @NonNull
  public final ImageView optionsMenu;

  @NonNull
  public final FrameLayout pause;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView sync;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wifiStrength;

  @NonNull
  public final WiFiView wifiView;

  /**
   * The constructor is private, so the only way in is through bind, which has already checked each
   * argument for null.
   */
  private ViewToolbarSensorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull TextView batteryPercent, @NonNull BatteryView batteryView,
      @NonNull FrameLayout options, @NonNull ImageView optionsMenu, @NonNull FrameLayout pause,
      @NonNull TextView state, @NonNull TextView sync, @NonNull TextView title,
      @NonNull TextView wifiStrength, @NonNull WiFiView wifiView) {
    this.rootView = rootView;
    this.back = back;
    this.batteryPercent = batteryPercent;
    this.batteryView = batteryView;
    this.options = options;
    this.optionsMenu = optionsMenu;
    this.pause = pause;
    this.state = state;
    this.sync = sync;
    this.title = title;
    this.wifiStrength = wifiStrength;
    this.wifiView = wifiView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   * With false, parent may be null and only influences layout params.
   */
  @NonNull
  public static ViewToolbarSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarSensorBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in the constructor's parameter order. The first one that returns null
    // stops the chain, and its id is the one reported.
    missingId: {
      FrameLayout back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      TextView batteryPercent = ViewBindings.findChildViewById(rootView, R.id.batteryPercent);
      if (batteryPercent == null) {
        id = R.id.batteryPercent;
        break missingId;
      }

      // The generic lookup result is assigned to BatteryView without a visible cast. If that id
      // belonged to another view type, the ClassCastException would arise here rather than later.
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, R.id.batteryView);
      if (batteryView == null) {
        id = R.id.batteryView;
        break missingId;
      }

      FrameLayout options = ViewBindings.findChildViewById(rootView, R.id.options);
      if (options == null) {
        id = R.id.options;
        break missingId;
      }

      ImageView optionsMenu = ViewBindings.findChildViewById(rootView, R.id.optionsMenu);
      if (optionsMenu == null) {
        id = R.id.optionsMenu;
        break missingId;
      }

      FrameLayout pause = ViewBindings.findChildViewById(rootView, R.id.pause);
      if (pause == null) {
        id = R.id.pause;
        break missingId;
      }

      TextView state = ViewBindings.findChildViewById(rootView, R.id.state);
      if (state == null) {
        id = R.id.state;
        break missingId;
      }

      TextView sync = ViewBindings.findChildViewById(rootView, R.id.sync);
      if (sync == null) {
        id = R.id.sync;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView wifiStrength = ViewBindings.findChildViewById(rootView, R.id.wifiStrength);
      if (wifiStrength == null) {
        id = R.id.wifiStrength;
        break missingId;
      }

      // The same applies to this WiFiView lookup, the last in the chain; reaching the return below
      // means all eleven views were found.
      WiFiView wifiView = ViewBindings.findChildViewById(rootView, R.id.wifiView);
      if (wifiView == null) {
        id = R.id.wifiView;
        break missingId;
      }

      return new ViewToolbarSensorBinding((FrameLayout) rootView, back, batteryPercent, batteryView,
          options, optionsMenu, pause, state, sync, title, wifiStrength, wifiView);
    }
    // The resource name makes the message identify the missing view, which the bare integer id
    // would not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
