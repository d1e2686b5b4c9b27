/*
 * Binds the fragment_notification_settings layout, exposing a LinearLayout container, a
 * ProgressView, a SectionView, a SwitchSectionView, a TorberelToolbar and a TextView. inflate
 * forwards the freshly inflated tree to bind. bind resolves those six ids in a fixed order and
 * returns a binding only when all are present; the first missing one produces a
 * NullPointerException naming it.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerAccountSection;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final SectionView sectionSensors;

  @NonNull
  public final SwitchSectionView switchSectionOnOff;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private and called only from bind, after all six null checks.
   */
  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerAccountSection, @NonNull ProgressView progress,
      @NonNull SectionView sectionSensors, @NonNull SwitchSectionView switchSectionOnOff,
      @NonNull TorberelToolbar toolbar, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.containerAccountSection = containerAccountSection;
    this.progress = progress;
    this.sectionSensors = sectionSensors;
    this.switchSectionOnOff = switchSectionOnOff;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; addView does it on request, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup; on a break it still holds the failing id.
    int id;
    missingId: {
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

      id = R.id.sectionSensors;
      SectionView sectionSensors = ViewBindings.findChildViewById(rootView, id);
      if (sectionSensors == null) {
        break missingId;
      }

      id = R.id.switchSectionOnOff;
      // The found view is cast to SwitchSectionView at this assignment, so a view with this id
      // that is not one throws ClassCastException.
      SwitchSectionView switchSectionOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchSectionOnOff == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: with tvLocation absent and every other view present, all five earlier checks
      // pass, id ends as R.id.tvLocation, and the message names it.
      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView,
          containerAccountSection, progress, sectionSensors, switchSectionOnOff, toolbar,
          tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
