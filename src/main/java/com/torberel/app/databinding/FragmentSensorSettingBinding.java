/*
 * Binds the views of the fragment_sensor_setting layout to typed fields: a LinearLayout container,
 * ten SectionView rows and a SensorSettingsToolbar. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the twelve views one after another in a fixed order and
 * throws NullPointerException naming the first one that is missing. Because every lookup is
 * checked, each public field is non-null on any instance it creates, and the fields never change
 * after construction.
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
import com.torberel.app.widget.customview.SectionView;
import com.torberel.app.widget.customview.SensorSettingsToolbar;

public final class FragmentSensorSettingBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerProfileSection;

  @NonNull
  public final SectionView sectionCableGauge;

  @NonNull
  public final SectionView sectionIdleCurrent;

  @NonNull
  public final SectionView sectionOffset;

  @NonNull
  public final SectionView sectionPhase;

  @NonNull
  public final SectionView sectionPowerFactor;

  @NonNull
  public final SectionView sectionPowerLimit;

  @NonNull
  public final SectionView sectionSchedule;

  /**
   * The name is spelled sectionSensoreName here, matching the R.id constant that bind looks up, so
   * renaming one without the other breaks compilation.
   */
  @NonNull
  public final SectionView sectionSensoreName;

  @NonNull
  public final SectionView sectionVoltage;

  @NonNull
  public final SectionView sectionWireType;

  @NonNull
  public final SensorSettingsToolbar toolbar;

  /**
   * Private; bind calls it only after all twelve lookups have returned non-null.
   */
  private FragmentSensorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerProfileSection, @NonNull SectionView sectionCableGauge,
      @NonNull SectionView sectionIdleCurrent, @NonNull SectionView sectionOffset,
      @NonNull SectionView sectionPhase, @NonNull SectionView sectionPowerFactor,
      @NonNull SectionView sectionPowerLimit, @NonNull SectionView sectionSchedule,
      @NonNull SectionView sectionSensoreName, @NonNull SectionView sectionVoltage,
      @NonNull SectionView sectionWireType, @NonNull SensorSettingsToolbar toolbar) {
    this.rootView = rootView;
    this.containerProfileSection = containerProfileSection;
    this.sectionCableGauge = sectionCableGauge;
    this.sectionIdleCurrent = sectionIdleCurrent;
    this.sectionOffset = sectionOffset;
    this.sectionPhase = sectionPhase;
    this.sectionPowerFactor = sectionPowerFactor;
    this.sectionPowerLimit = sectionPowerLimit;
    this.sectionSchedule = sectionSchedule;
    this.sectionSensoreName = sectionSensoreName;
    this.sectionVoltage = sectionVoltage;
    this.sectionWireType = sectionWireType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is left unattached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentSensorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching would make the inflater return parent and bind
    // needs the new root; parent only supplies layout parameters until addView runs.
    View root = inflater.inflate(R.layout.fragment_sensor_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorSettingBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The checks run from containerProfileSection through toolbar; the first absent view ends
      // the block, and later views are not looked up at all.
      id = R.id.containerProfileSection;
      LinearLayout containerProfileSection = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileSection == null) {
        break missingId;
      }

      id = R.id.sectionCableGauge;
      SectionView sectionCableGauge = ViewBindings.findChildViewById(rootView, id);
      if (sectionCableGauge == null) {
        break missingId;
      }

      id = R.id.sectionIdleCurrent;
      SectionView sectionIdleCurrent = ViewBindings.findChildViewById(rootView, id);
      if (sectionIdleCurrent == null) {
        break missingId;
      }

      id = R.id.sectionOffset;
      SectionView sectionOffset = ViewBindings.findChildViewById(rootView, id);
      if (sectionOffset == null) {
        break missingId;
      }

      id = R.id.sectionPhase;
      SectionView sectionPhase = ViewBindings.findChildViewById(rootView, id);
      if (sectionPhase == null) {
        break missingId;
      }

      id = R.id.sectionPowerFactor;
      SectionView sectionPowerFactor = ViewBindings.findChildViewById(rootView, id);
      if (sectionPowerFactor == null) {
        break missingId;
      }

      id = R.id.sectionPowerLimit;
      SectionView sectionPowerLimit = ViewBindings.findChildViewById(rootView, id);
      if (sectionPowerLimit == null) {
        break missingId;
      }

      id = R.id.sectionSchedule;
      SectionView sectionSchedule = ViewBindings.findChildViewById(rootView, id);
      if (sectionSchedule == null) {
        break missingId;
      }

      id = R.id.sectionSensoreName;
      SectionView sectionSensoreName = ViewBindings.findChildViewById(rootView, id);
      if (sectionSensoreName == null) {
        break missingId;
      }

      id = R.id.sectionVoltage;
      SectionView sectionVoltage = ViewBindings.findChildViewById(rootView, id);
      if (sectionVoltage == null) {
        break missingId;
      }

      id = R.id.sectionWireType;
      SectionView sectionWireType = ViewBindings.findChildViewById(rootView, id);
      if (sectionWireType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SensorSettingsToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentSensorSettingBinding((ConstraintLayout) rootView, containerProfileSection,
          sectionCableGauge, sectionIdleCurrent, sectionOffset, sectionPhase, sectionPowerFactor,
          sectionPowerLimit, sectionSchedule, sectionSensoreName, sectionVoltage, sectionWireType,
          toolbar);
    }
    // Turns the numeric id of the failed lookup into its resource name so the message names the
    // view, e.g. "com.torberel.app:id/sectionVoltage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
