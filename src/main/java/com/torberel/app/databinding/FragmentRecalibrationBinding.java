/*
 * Wraps the inflated recalibration layout and exposes sixteen of its child views as typed final
 * fields, so callers reach them without their own lookups. Both inflate overloads inflate the
 * layout without attaching it, optionally attach it by hand, then pass the root to bind. bind
 * looks up each required ID in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first absent ID. The root must be a ConstraintLayout, because
 * bind casts it to one.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the views of the one inflation it was built from.
 */
public final class FragmentRecalibrationBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.Current, which is a separate ID from R.id.current behind the TextView field
   * current. The two differ only in the case of the first letter, so a rename must keep them
   * distinct.
   */
  @NonNull
  public final View Current;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Typed as a plain TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ConstraintLayout caseCharter;

  /**
   * A LineChart from the MPAndroidChart library. It is a separate ID from the ConstraintLayout
   * caseCharter above.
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

  /**
   * Stores the views exactly as bind found them. No lookup or check happens here, so every
   * argument must already be non-null.
   */
  private FragmentRecalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull View Current,
      @NonNull AppCompatButton btnNext, @NonNull TextView btnSkip,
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
    // Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentRecalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build the root's layout params
    // for that parent type. The actual attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_recalibration, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent even though the
      // parameter is marked Nullable.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecalibrationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Any failed lookup jumps past the constructor call to the code after this block, with id
    // still holding the ID that failed.
    missingId: {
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

      // Reached only when all sixteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRecalibrationBinding((ConstraintLayout) rootView, Current, btnNext,
          btnSkip, caseCharter, charter, containerCurrent, containerTarget, current, currentValue,
          dividerTarget, progress, tabValueContainer, target, targetValue, toolbar, tvTitle);
    }
    // For example, if Current and btnNext are found but btnSkip is not, id still equals
    // R.id.btnSkip here and getResourceName returns its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The IDs after the missing one are never looked up, so only the first gap in the fixed order
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
