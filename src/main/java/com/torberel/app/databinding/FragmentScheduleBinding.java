/*
 * Wraps the inflated schedule layout and exposes thirteen of its child views, including two
 * NumberPickers and a SwitchCompat, as typed final fields. The inflate overloads inflate without
 * attaching, attach by hand on request, then delegate to bind. bind looks up each ID in a fixed
 * order and constructs the binding only when every lookup succeeds; otherwise it throws with the
 * first missing ID's resource name. The root view is cast to ConstraintLayout.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

/**
 * Only bind creates instances, since the constructor is private. Fields are final and point at the
 * views of one inflation.
 */
public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Typed as the AppCompat LinearLayoutCompat, not the framework LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  /**
   * One of two NumberPicker fields, bound to R.id.minute. The other is timePicker, bound to its
   * own ID, so each picker must be found separately.
   */
  @NonNull
  public final NumberPicker minute;

  @NonNull
  public final ProgressView progress;

  /**
   * Typed as SwitchCompat, so the view under this ID must be assignable to that class.
   */
  @NonNull
  public final SwitchCompat switchDisableSync;

  @NonNull
  public final ConstraintLayout timePeriod;

  /**
   * The second NumberPicker, separate from minute. Missing either one makes bind throw.
   */
  @NonNull
  public final NumberPicker timePicker;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemainingPeriod;

  /**
   * Assigns the checked views in the same order bind passes them. Nothing is validated here.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull LinearLayoutCompat container, @NonNull TextView description, @NonNull TextView label,
      @NonNull NumberPicker minute, @NonNull ProgressView progress,
      @NonNull SwitchCompat switchDisableSync, @NonNull ConstraintLayout timePeriod,
      @NonNull NumberPicker timePicker, @NonNull LargeToolbar toolbar, @NonNull TextView tvHint,
      @NonNull TextView tvRemainingPeriod) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.container = container;
    this.description = description;
    this.label = label;
    this.minute = minute;
    this.progress = progress;
    this.switchDisableSync = switchDisableSync;
    this.timePeriod = timePeriod;
    this.timePicker = timePicker;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.tvRemainingPeriod = tvRemainingPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences the root's layout params at this step. Attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, even though the parameter is
      // marked Nullable.
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws only after the root has been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // A failed lookup breaks out here with id still holding that view's ID. The constructor call
    // is then skipped.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.minute;
      NumberPicker minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.switchDisableSync;
      SwitchCompat switchDisableSync = ViewBindings.findChildViewById(rootView, id);
      if (switchDisableSync == null) {
        break missingId;
      }

      id = R.id.timePeriod;
      ConstraintLayout timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      id = R.id.timePicker;
      NumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvRemainingPeriod;
      TextView tvRemainingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingPeriod == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, btnCancel, btnSave, container,
          description, label, minute, progress, switchDisableSync, timePeriod, timePicker, toolbar,
          tvHint, tvRemainingPeriod);
    }
    // For example, if btnCancel through minute are found but progress is not, id equals
    // R.id.progress and its full resource name is reported. The later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
