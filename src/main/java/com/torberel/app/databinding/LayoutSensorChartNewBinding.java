/*
 * Binds the views of the layout_sensor_chart_new layout to typed final fields, so callers reach
 * each child without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up all twenty-six children by id in a fixed order and passes them, with
 * the root, to the private constructor. If any child is absent, bind throws before an instance
 * exists, so every field of a returned binding is non-null. The instance holds only references set
 * once at construction and does nothing to the views itself.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torberel.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding only through getRoot; all other access goes through the public final
 * fields, which are never reassigned after construction.
 */
public final class LayoutSensorChartNewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the inflated root to ConstraintLayout, so the
   * layout's top element must be one, or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackward;

  @NonNull
  public final ImageView btnCancelAnalytic;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnLandscape;

  @NonNull
  public final ImageView btnLandscapeAnalytic;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPortrait;

  @NonNull
  public final ConstraintLayout caseAnalyticMode;

  @NonNull
  public final ConstraintLayout caseKwh;

  @NonNull
  public final LinearLayout casePeriod;

  @NonNull
  public final FrameLayout frameBackward;

  @NonNull
  public final FrameLayout frameCancel;

  @NonNull
  public final FrameLayout frameForward;

  @NonNull
  public final FrameLayout frameLandscape;

  @NonNull
  public final FrameLayout frameLandscapeAnalytic;

  @NonNull
  public final FrameLayout framePlay;

  @NonNull
  public final FrameLayout framePortrait;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView period;

  @NonNull
  public final FrameLayout swipe;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textTotalConsumption;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvKwh;

  @NonNull
  public final TextView tvRealTimeAnalytic;

  @NonNull
  public final ViewPager vpCharter;

  /**
   * Private, so an instance can only come from bind, which has already null-checked every
   * argument; the constructor itself checks nothing and only stores each reference.
   */
  private LayoutSensorChartNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackward, @NonNull ImageView btnCancelAnalytic,
      @NonNull ImageView btnForward, @NonNull ImageView btnLandscape,
      @NonNull ImageView btnLandscapeAnalytic, @NonNull ImageView btnPlay,
      @NonNull ImageView btnPortrait, @NonNull ConstraintLayout caseAnalyticMode,
      @NonNull ConstraintLayout caseKwh, @NonNull LinearLayout casePeriod,
      @NonNull FrameLayout frameBackward, @NonNull FrameLayout frameCancel,
      @NonNull FrameLayout frameForward, @NonNull FrameLayout frameLandscape,
      @NonNull FrameLayout frameLandscapeAnalytic, @NonNull FrameLayout framePlay,
      @NonNull FrameLayout framePortrait, @NonNull Guideline guidelineCenter,
      @NonNull TextView period, @NonNull FrameLayout swipe, @NonNull TabLayout tabs,
      @NonNull TextView textTotalConsumption, @NonNull TextView tvCost, @NonNull TextView tvKwh,
      @NonNull TextView tvRealTimeAnalytic, @NonNull ViewPager vpCharter) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnCancelAnalytic = btnCancelAnalytic;
    this.btnForward = btnForward;
    this.btnLandscape = btnLandscape;
    this.btnLandscapeAnalytic = btnLandscapeAnalytic;
    this.btnPlay = btnPlay;
    this.btnPortrait = btnPortrait;
    this.caseAnalyticMode = caseAnalyticMode;
    this.caseKwh = caseKwh;
    this.casePeriod = casePeriod;
    this.frameBackward = frameBackward;
    this.frameCancel = frameCancel;
    this.frameForward = frameForward;
    this.frameLandscape = frameLandscape;
    this.frameLandscapeAnalytic = frameLandscapeAnalytic;
    this.framePlay = framePlay;
    this.framePortrait = framePortrait;
    this.guidelineCenter = guidelineCenter;
    this.period = period;
    this.swipe = swipe;
    this.tabs = tabs;
    this.textTotalConsumption = textTotalConsumption;
    this.tvCost = tvCost;
    this.tvKwh = tvKwh;
    this.tvRealTimeAnalytic = tvRealTimeAnalytic;
    this.vpCharter = vpCharter;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use its methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build the root's LayoutParams from
   * and its layout_ attributes are dropped; use the three-argument form when the container is
   * known.
   */
  @NonNull
  public static LayoutSensorChartNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static LayoutSensorChartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // LayoutParams for the root. The inflater then returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_sensor_chart_new, parent, false);
    // Attaching happens here, after inflation, so the view that is added and the view handed to
    // bind are the same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere; it only finds children and never creates or
   * changes views.
   */
  @NonNull
  public static LayoutSensorChartNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if btnBackward is found
    // but btnCancelAnalytic is not, the block is left with id equal to R.id.btnCancelAnalytic, and
    // the remaining twenty-four lookups never run.
    missingId: {
      id = R.id.btnBackward;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the local's type, so a view with this id but of another class throws
      // ClassCastException here instead of counting as missing.
      ImageView btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btnCancelAnalytic;
      ImageView btnCancelAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAnalytic == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnLandscape;
      ImageView btnLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscape == null) {
        break missingId;
      }

      id = R.id.btnLandscapeAnalytic;
      ImageView btnLandscapeAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscapeAnalytic == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPortrait;
      ImageView btnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnPortrait == null) {
        break missingId;
      }

      id = R.id.caseAnalyticMode;
      ConstraintLayout caseAnalyticMode = ViewBindings.findChildViewById(rootView, id);
      if (caseAnalyticMode == null) {
        break missingId;
      }

      id = R.id.caseKwh;
      ConstraintLayout caseKwh = ViewBindings.findChildViewById(rootView, id);
      if (caseKwh == null) {
        break missingId;
      }

      id = R.id.casePeriod;
      LinearLayout casePeriod = ViewBindings.findChildViewById(rootView, id);
      if (casePeriod == null) {
        break missingId;
      }

      id = R.id.frameBackward;
      FrameLayout frameBackward = ViewBindings.findChildViewById(rootView, id);
      if (frameBackward == null) {
        break missingId;
      }

      id = R.id.frameCancel;
      FrameLayout frameCancel = ViewBindings.findChildViewById(rootView, id);
      if (frameCancel == null) {
        break missingId;
      }

      id = R.id.frameForward;
      FrameLayout frameForward = ViewBindings.findChildViewById(rootView, id);
      if (frameForward == null) {
        break missingId;
      }

      id = R.id.frameLandscape;
      FrameLayout frameLandscape = ViewBindings.findChildViewById(rootView, id);
      if (frameLandscape == null) {
        break missingId;
      }

      id = R.id.frameLandscapeAnalytic;
      FrameLayout frameLandscapeAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (frameLandscapeAnalytic == null) {
        break missingId;
      }

      id = R.id.framePlay;
      FrameLayout framePlay = ViewBindings.findChildViewById(rootView, id);
      if (framePlay == null) {
        break missingId;
      }

      id = R.id.framePortrait;
      FrameLayout framePortrait = ViewBindings.findChildViewById(rootView, id);
      if (framePortrait == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.swipe;
      FrameLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textTotalConsumption;
      TextView textTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (textTotalConsumption == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvKwh;
      TextView tvKwh = ViewBindings.findChildViewById(rootView, id);
      if (tvKwh == null) {
        break missingId;
      }

      id = R.id.tvRealTimeAnalytic;
      TextView tvRealTimeAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeAnalytic == null) {
        break missingId;
      }

      id = R.id.vpCharter;
      ViewPager vpCharter = ViewBindings.findChildViewById(rootView, id);
      if (vpCharter == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order. Swapping
      // two of the same type, such as two ImageViews, would still compile but bind the wrong
      // views.
      return new LayoutSensorChartNewBinding((ConstraintLayout) rootView, btnBackward,
          btnCancelAnalytic, btnForward, btnLandscape, btnLandscapeAnalytic, btnPlay, btnPortrait,
          caseAnalyticMode, caseKwh, casePeriod, frameBackward, frameCancel, frameForward,
          frameLandscape, frameLandscapeAnalytic, framePlay, framePortrait, guidelineCenter, period,
          swipe, tabs, textTotalConsumption, tvCost, tvKwh, tvRealTimeAnalytic, vpCharter);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails at bind time, not later at the first use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
