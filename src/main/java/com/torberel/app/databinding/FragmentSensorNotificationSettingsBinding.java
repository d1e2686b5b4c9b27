/*
 * Binds the views of the fragment_sensor_notification_settings layout to typed fields: a
 * LinearLayout container, a progress view, two SectionView rows, a SwitchSectionView and a
 * toolbar. The two inflate overloads both hand the inflated root to bind. bind looks up the six
 * views in declaration order and throws NullPointerException naming the first missing one, so
 * every public field is non-null on any instance it returns.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SectionView;
import com.torberel.app.widget.customview.SwitchSectionView;

public final class FragmentSensorNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerAccountSection;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final SectionView sectionContactPeriod;

  @NonNull
  public final SectionView sectionTime;

  @NonNull
  public final SwitchSectionView switchSectionOnOff;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views whose lookups
   * returned non-null.
   */
  private FragmentSensorNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerAccountSection, @NonNull ProgressView progress,
      @NonNull SectionView sectionContactPeriod, @NonNull SectionView sectionTime,
      @NonNull SwitchSectionView switchSectionOnOff, @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.containerAccountSection = containerAccountSection;
    this.progress = progress;
    this.sectionContactPeriod = sectionContactPeriod;
    this.sectionTime = sectionTime;
    this.switchSectionOnOff = switchSectionOnOff;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root view that bind was given, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller is responsible for adding getRoot to a
   * container.
   */
  @NonNull
  public static FragmentSensorNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, because inflating with attach set would return parent
    // and bind would then search the wrong view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorNotificationSettingsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The lookup order decides which id appears in the error: if both containerAccountSection
      // and toolbar are absent, only containerAccountSection is reported.
      id = R.id.containerAccountSection;
      LinearLayout containerAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (containerAccountSection == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sectionContactPeriod;
      SectionView sectionContactPeriod = ViewBindings.findChildViewById(rootView, id);
      if (sectionContactPeriod == null) {
        break missingId;
      }

      id = R.id.sectionTime;
      SectionView sectionTime = ViewBindings.findChildViewById(rootView, id);
      if (sectionTime == null) {
        break missingId;
      }

      id = R.id.switchSectionOnOff;
      SwitchSectionView switchSectionOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchSectionOnOff == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentSensorNotificationSettingsBinding((ConstraintLayout) rootView,
          containerAccountSection, progress, sectionContactPeriod, sectionTime, switchSectionOnOff,
          toolbar);
    }
    // Resolves the numeric id of the failed lookup to its resource name so the message identifies
    // the view, e.g. "com.torberel.app:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
