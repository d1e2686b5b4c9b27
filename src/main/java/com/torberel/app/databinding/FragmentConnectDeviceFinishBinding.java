/*
 * Holds typed references to the connect-device finish layout: a finish button, a toolbar, a step
 * label, a divider and ten text views in pairs such as deviceName and deviceNameInfo. Both inflate
 * overloads end in bind. bind finds fourteen children by ID in field order, casts the root to
 * ConstraintLayout and returns the filled object. If an ID cannot be found, it throws a
 * NullPointerException naming the first such ID. The object keeps only these references.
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

public final class FragmentConnectDeviceFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as AppCompatButton, so the layout element with this ID must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton btnFinish;

  /**
   * deviceName and deviceNameInfo are two distinct IDs, and each is required; the same holds for
   * the macAddress, phase, voltage and wifiName pairs.
   */
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNameInfo;

  /**
   * Typed as TextView, as in the command-detail binding, so this ID must map to a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final TextView macAddressInfo;

  @NonNull
  public final TextView phase;

  @NonNull
  public final TextView phaseInfo;

  /**
   * A LargeToolbar, matching the command-detail binding rather than the TorberelToolbar used by
   * the change and calibration bindings.
   */
  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView voltage;

  @NonNull
  public final TextView voltageInfo;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final TextView wifiNameInfo;

  private FragmentConnectDeviceFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull TextView deviceName,
      @NonNull TextView deviceNameInfo, @NonNull TextView divider, @NonNull TextView macAddress,
      @NonNull TextView macAddressInfo, @NonNull TextView phase, @NonNull TextView phaseInfo,
      @NonNull LargeToolbar toolbar, @NonNull TextView tvStep, @NonNull TextView voltage,
      @NonNull TextView voltageInfo, @NonNull TextView wifiName, @NonNull TextView wifiNameInfo) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.deviceName = deviceName;
    this.deviceNameInfo = deviceNameInfo;
    this.divider = divider;
    this.macAddress = macAddress;
    this.macAddressInfo = macAddressInfo;
    this.phase = phase;
    this.phaseInfo = phaseInfo;
    this.toolbar = toolbar;
    this.tvStep = tvStep;
    this.voltage = voltage;
    this.voltageInfo = voltageInfo;
    this.wifiName = wifiName;
    this.wifiNameInfo = wifiNameInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectDeviceFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root is inflated without container layout params and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectDeviceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. If it were true, the inflater
    // would return the parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.fragment_connect_device_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectDeviceFinishBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      // Lookups run in field order. With btnFinish found and both phase and wifiName missing, id
      // is R.id.phase at the break, and the later lookups never run.
      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNameInfo;
      TextView deviceNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.macAddressInfo;
      TextView macAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (macAddressInfo == null) {
        break missingId;
      }

      id = R.id.phase;
      TextView phase = ViewBindings.findChildViewById(rootView, id);
      if (phase == null) {
        break missingId;
      }

      id = R.id.phaseInfo;
      TextView phaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (phaseInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      id = R.id.voltageInfo;
      TextView voltageInfo = ViewBindings.findChildViewById(rootView, id);
      if (voltageInfo == null) {
        break missingId;
      }

      id = R.id.wifiName;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifiNameInfo;
      TextView wifiNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameInfo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The cast then requires the
      // layout root to be a ConstraintLayout.
      return new FragmentConnectDeviceFinishBinding((ConstraintLayout) rootView, btnFinish,
          deviceName, deviceNameInfo, divider, macAddress, macAddressInfo, phase, phaseInfo,
          toolbar, tvStep, voltage, voltageInfo, wifiName, wifiNameInfo);
    }
    // The same fixed prefix is used in every binding, followed by the resource name of the single
    // ID that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from getResourceName, for example "Missing required view with ID:
    // com.torberel.app:id/wifiName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
