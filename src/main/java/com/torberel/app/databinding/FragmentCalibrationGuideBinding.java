/*
 * Binds the fragment_calibration_guide layout to sixteen required views besides the root. The
 * inflate overloads create the tree and pass it to bind, which looks up each view in a fixed
 * order. bind stops at the first view that is absent and throws a NullPointerException naming it;
 * otherwise the private constructor stores all sixteen as final fields. Field names follow the
 * IDs, except for the step indicators: their IDs carry an underscore that the fields drop, so
 * ivStep_1 becomes ivStep1.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.CircleProgressBar;
import com.torberel.app.widget.customview.LargeToolbar;

public final class FragmentCalibrationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backStep;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnProceed;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView description;

  /**
   * The first four step indicators are CircleProgressBar, while ivStep5 is a plain ImageView, so
   * code that handles all five must treat the last one apart.
   */
  @NonNull
  public final CircleProgressBar ivStep1;

  @NonNull
  public final CircleProgressBar ivStep2;

  @NonNull
  public final CircleProgressBar ivStep3;

  @NonNull
  public final CircleProgressBar ivStep4;

  @NonNull
  public final ImageView ivStep5;

  @NonNull
  public final ImageView nextStep;

  @NonNull
  public final LinearLayout progressCase;

  @NonNull
  public final VideoView sensorVideoView;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final LargeToolbar toolbar;

  /**
   * Parameters follow the alphabetical order of the IDs, and bind passes its locals in that same
   * order. Several parameters share a type, so swapping two TextView or CircleProgressBar
   * arguments would compile but bind the wrong views.
   */
  private FragmentCalibrationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backStep, @NonNull FrameLayout background, @NonNull TextView btnNext,
      @NonNull TextView btnProceed, @NonNull TextView btnSkip, @NonNull TextView description,
      @NonNull CircleProgressBar ivStep1, @NonNull CircleProgressBar ivStep2,
      @NonNull CircleProgressBar ivStep3, @NonNull CircleProgressBar ivStep4,
      @NonNull ImageView ivStep5, @NonNull ImageView nextStep, @NonNull LinearLayout progressCase,
      @NonNull VideoView sensorVideoView, @NonNull TextView stepNumber,
      @NonNull LargeToolbar toolbar) {
    this.rootView = rootView;
    this.backStep = backStep;
    this.background = background;
    this.btnNext = btnNext;
    this.btnProceed = btnProceed;
    this.btnSkip = btnSkip;
    this.description = description;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.ivStep5 = ivStep5;
    this.nextStep = nextStep;
    this.progressCase = progressCase;
    this.sensorVideoView = sensorVideoView;
    this.stepNumber = stepNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root without container layout parameters
    // and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passed, so root is always the layout's top
    // view.
    View root = inflater.inflate(R.layout.fragment_calibration_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the sixteen lookups, so a break leaves it naming the failed
    // one. If background and toolbar are both missing, the message names background, because it is
    // checked second.
    missingId: {
      id = R.id.backStep;
      ImageView backStep = ViewBindings.findChildViewById(rootView, id);
      if (backStep == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      TextView btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Looks up ID ivStep_1 though the field is ivStep1, and the next four lookups map the same
      // way. Renaming an ID means changing the R.id reference here, while callers keep using the
      // field name.
      id = R.id.ivStep_1;
      CircleProgressBar ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.ivStep_2;
      CircleProgressBar ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.ivStep_3;
      CircleProgressBar ivStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.ivStep_4;
      CircleProgressBar ivStep4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep4 == null) {
        break missingId;
      }

      // The lookup result is cast to ImageView here, unlike the four before it. A view at ivStep_5
      // that is not an ImageView throws ClassCastException rather than being reported as missing.
      id = R.id.ivStep_5;
      ImageView ivStep5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep5 == null) {
        break missingId;
      }

      id = R.id.nextStep;
      ImageView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.progressCase;
      LinearLayout progressCase = ViewBindings.findChildViewById(rootView, id);
      if (progressCase == null) {
        break missingId;
      }

      id = R.id.sensorVideoView;
      VideoView sensorVideoView = ViewBindings.findChildViewById(rootView, id);
      if (sensorVideoView == null) {
        break missingId;
      }

      id = R.id.stepNumber;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentCalibrationGuideBinding((ConstraintLayout) rootView, backStep, background,
          btnNext, btnProceed, btnSkip, description, ivStep1, ivStep2, ivStep3, ivStep4, ivStep5,
          nextStep, progressCase, sensorVideoView, stepNumber, toolbar);
    }
    // Converts the failing numeric ID to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
