/*
 * Wraps the fragment_sensor_commands layout, exposing six SectionView fields, a LinearLayout, a
 * ProgressView and a SensorToolbar, all non-null. Both inflate overloads inflate the layout
 * unattached, optionally add it to the given parent, and then hand the root to bind. bind checks
 * the nine ids in declaration order, so the first missing one decides the failure message. The
 * constructor runs only when all nine views are present, and the root is cast to ConstraintLayout.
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
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SectionView;
import com.torberel.app.widget.customview.SensorToolbar;

public final class FragmentSensorCommandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionView commandsAnalytic;

  @NonNull
  public final SectionView commandsArchive;

  @NonNull
  public final SectionView commandsDelete;

  @NonNull
  public final SectionView commandsRecalibration;

  @NonNull
  public final SectionView commandsSleepMode;

  @NonNull
  public final SectionView commandsUpdate;

  @NonNull
  public final LinearLayout containerCommandsSection;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final SensorToolbar toolbar;

  /**
   * Only bind calls this private constructor, and only after all nine lookups have succeeded.
   * Adding a field therefore means adding a matching lookup in bind, or the field would never be
   * set.
   */
  private FragmentSensorCommandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionView commandsAnalytic, @NonNull SectionView commandsArchive,
      @NonNull SectionView commandsDelete, @NonNull SectionView commandsRecalibration,
      @NonNull SectionView commandsSleepMode, @NonNull SectionView commandsUpdate,
      @NonNull LinearLayout containerCommandsSection, @NonNull ProgressView progress,
      @NonNull SensorToolbar toolbar) {
    this.rootView = rootView;
    this.commandsAnalytic = commandsAnalytic;
    this.commandsArchive = commandsArchive;
    this.commandsDelete = commandsDelete;
    this.commandsRecalibration = commandsRecalibration;
    this.commandsSleepMode = commandsSleepMode;
    this.commandsUpdate = commandsUpdate;
    this.containerCommandsSection = containerCommandsSection;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no parent to take layout params from.
    // The caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When attachToParent is true, the root is added here by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_commands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorCommandsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields. For example, if only toolbar is absent, the
    // first eight views are found, id is left at R.id.toolbar when the break fires, and no binding
    // is created.
    missingId: {
      id = R.id.commandsAnalytic;
      SectionView commandsAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (commandsAnalytic == null) {
        break missingId;
      }

      id = R.id.commandsArchive;
      SectionView commandsArchive = ViewBindings.findChildViewById(rootView, id);
      if (commandsArchive == null) {
        break missingId;
      }

      id = R.id.commandsDelete;
      SectionView commandsDelete = ViewBindings.findChildViewById(rootView, id);
      if (commandsDelete == null) {
        break missingId;
      }

      id = R.id.commandsRecalibration;
      SectionView commandsRecalibration = ViewBindings.findChildViewById(rootView, id);
      if (commandsRecalibration == null) {
        break missingId;
      }

      id = R.id.commandsSleepMode;
      SectionView commandsSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (commandsSleepMode == null) {
        break missingId;
      }

      id = R.id.commandsUpdate;
      SectionView commandsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (commandsUpdate == null) {
        break missingId;
      }

      id = R.id.containerCommandsSection;
      LinearLayout containerCommandsSection = ViewBindings.findChildViewById(rootView, id);
      if (containerCommandsSection == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SensorToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout raises ClassCastException here, even after every
      // child view was found.
      return new FragmentSensorCommandsBinding((ConstraintLayout) rootView, commandsAnalytic,
          commandsArchive, commandsDelete, commandsRecalibration, commandsSleepMode, commandsUpdate,
          containerCommandsSection, progress, toolbar);
    }
    // Turns the numeric id into its full resource name, for example com.torberel.app:id/toolbar, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from an incomplete layout must catch NullPointerException. The
    // message carries the resolved resource name rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
