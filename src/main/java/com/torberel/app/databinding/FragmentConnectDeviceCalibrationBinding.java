/*
 * Holds typed references to the device-calibration layout: next and skip controls, a LineChart and
 * its ConstraintLayout, current and target value groups, a progress view, a toolbar and a title.
 * Both inflate overloads lead to bind. bind resolves sixteen children by ID in the order the
 * fields are declared, casts the root to ConstraintLayout and builds the object. The first ID not
 * found stops the lookups and is reported by resource name in a NullPointerException. Once the
 * object is built, every public field is non-null and final.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentConnectDeviceCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Current and current are separate views whose IDs differ only in letter case. Current is bound
   * as a plain View, while current must be a TextView.
   */
  @NonNull
  public final View Current;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * btnSkip is typed as TextView rather than a button type, so the element with this ID must be a
   * TextView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ConstraintLayout caseCharter;

  /**
   * charter is a LineChart from com.github.mikephil.charting, and caseCharter is a
   * ConstraintLayout. Each is looked up under the root by its own ID, so how the two are nested
   * does not affect binding.
   */
  @NonNull
  public final LineChart charter;

  @NonNull
  public final LinearLayout containerCurrent;

  @NonNull
  public final LinearLayout containerTarget;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final View dividerTarget;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final ConstraintLayout tabValueContainer;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView targetValue;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentConnectDeviceCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View Current, @NonNull AppCompatButton btnNext, @NonNull TextView btnSkip,
      @NonNull ConstraintLayout caseCharter, @NonNull LineChart charter,
      @NonNull LinearLayout containerCurrent, @NonNull LinearLayout containerTarget,
      @NonNull TextView current, @NonNull TextView currentValue, @NonNull View dividerTarget,
      @NonNull ProgressView progress, @NonNull ConstraintLayout tabValueContainer,
      @NonNull TextView target, @NonNull TextView targetValue, @NonNull TorberelToolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.Current = Current;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.caseCharter = caseCharter;
    this.charter = charter;
    this.containerCurrent = containerCurrent;
    this.containerTarget = containerTarget;
    this.current = current;
    this.currentValue = currentValue;
    this.dividerTarget = dividerTarget;
    this.progress = progress;
    this.tabValueContainer = tabValueContainer;
    this.target = target;
    this.targetValue = targetValue;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectDeviceCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectDeviceCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the
    // root, while bind still receives the layout root. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_connect_device_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectDeviceCalibrationBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      // Current is looked up first, so a layout missing both Current and tvTitle reports Current
      // and never reaches tvTitle.
      id = R.id.Current;
      View Current = ViewBindings.findChildViewById(rootView, id);
      if (Current == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.caseCharter;
      ConstraintLayout caseCharter = ViewBindings.findChildViewById(rootView, id);
      if (caseCharter == null) {
        break missingId;
      }

      id = R.id.charter;
      LineChart charter = ViewBindings.findChildViewById(rootView, id);
      if (charter == null) {
        break missingId;
      }

      id = R.id.containerCurrent;
      LinearLayout containerCurrent = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrent == null) {
        break missingId;
      }

      id = R.id.containerTarget;
      LinearLayout containerTarget = ViewBindings.findChildViewById(rootView, id);
      if (containerTarget == null) {
        break missingId;
      }

      // R.id.current is a different ID from R.id.Current checked above, so a layout holding only
      // one of them still fails binding.
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.currentValue;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.dividerTarget;
      View dividerTarget = ViewBindings.findChildViewById(rootView, id);
      if (dividerTarget == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // tabValueContainer is typed ConstraintLayout. A layout using another ViewGroup for this ID
      // makes the assignment throw ClassCastException before the null check is reached.
      id = R.id.tabValueContainer;
      ConstraintLayout tabValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabValueContainer == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.targetValue;
      TextView targetValue = ViewBindings.findChildViewById(rootView, id);
      if (targetValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded here. The only remaining failure is the cast, which
      // requires the layout root itself to be a ConstraintLayout.
      return new FragmentConnectDeviceCalibrationBinding((ConstraintLayout) rootView, Current,
          btnNext, btnSkip, caseCharter, charter, containerCurrent, containerTarget, current,
          currentValue, dividerTarget, progress, tabValueContainer, target, targetValue, toolbar,
          tvTitle);
    }
    // getResourceName turns the integer ID back into its package:type/entry form, so the message
    // shows the XML name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.torberel.app:id/charter".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
