/*
 * Binds the views of the fragment_sensor_landscape_detail layout to typed fields so callers can
 * reach them without repeating id lookups. Both inflate methods end in bind, and a caller holding
 * an already inflated root can call bind directly. bind looks up each view by id in a fixed order
 * and stops at the first missing required view, reporting it by resource name. If every required
 * view is found, it builds an instance whose fields never change afterwards. Five fields (btnPlay,
 * caseAnalyticMode, caseCharter, framePlay, tvRealTimeAnalytic) are never checked by bind and may
 * hold null.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torberel.app.R;
import com.torberel.app.widget.customview.ProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSensorLandscapeDetailBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBackward;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnLandscape;

  /**
   * Nullable because bind stores whatever the lookup returns for this view and the other four
   * nullable fields without checking it, so any code using them must handle null.
   */
  @Nullable
  public final ImageView btnPlay;

  @Nullable
  public final ConstraintLayout caseAnalyticMode;

  @Nullable
  public final ConstraintLayout caseCharter;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameBackward;

  @NonNull
  public final FrameLayout frameForward;

  @NonNull
  public final FrameLayout frameLandscape;

  @Nullable
  public final FrameLayout framePlay;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TabLayout tabsData;

  @Nullable
  public final TextView tvRealTimeAnalytic;

  @NonNull
  public final ViewPager vpCharter;

  @NonNull
  public final ViewPager vpData;

  private FragmentSensorLandscapeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBackward, @NonNull ImageView btnForward,
      @NonNull ImageView btnLandscape, @Nullable ImageView btnPlay,
      @Nullable ConstraintLayout caseAnalyticMode, @Nullable ConstraintLayout caseCharter,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frameBackward,
      @NonNull FrameLayout frameForward, @NonNull FrameLayout frameLandscape,
      @Nullable FrameLayout framePlay, @NonNull Guideline guidelineCenter, @NonNull TextView period,
      @NonNull ProgressView progress, @NonNull TabLayout tabsData,
      @Nullable TextView tvRealTimeAnalytic, @NonNull ViewPager vpCharter,
      @NonNull ViewPager vpData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnLandscape = btnLandscape;
    this.btnPlay = btnPlay;
    this.caseAnalyticMode = caseAnalyticMode;
    this.caseCharter = caseCharter;
    this.container = container;
    this.frameBackward = frameBackward;
    this.frameForward = frameForward;
    this.frameLandscape = frameLandscape;
    this.framePlay = framePlay;
    this.guidelineCenter = guidelineCenter;
    this.period = period;
    this.progress = progress;
    this.tabsData = tabsData;
    this.tvRealTimeAnalytic = tvRealTimeAnalytic;
    this.vpCharter = vpCharter;
    this.vpData = vpData;
  }

  /**
   * Returns the root given to bind; when inflate is called with attachToParent true, this is also
   * the view that was added to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSensorLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because inflating with attach set returns parent
    // rather than the new root, and bind must receive the root; parent here only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_sensor_landscape_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorLandscapeDetailBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The lookups run in this order, so if several required views are absent, the exception
      // names the first one checked, for example appBar before container.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBackward;
      ImageView btnBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnBackward == null) {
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

      // No null check follows, so an absent btnPlay does not stop the block and the field is
      // simply left null.
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.caseAnalyticMode;
      ConstraintLayout caseAnalyticMode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.caseCharter;
      ConstraintLayout caseCharter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frameBackward;
      FrameLayout frameBackward = ViewBindings.findChildViewById(rootView, id);
      if (frameBackward == null) {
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

      id = R.id.framePlay;
      FrameLayout framePlay = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabsData;
      TabLayout tabsData = ViewBindings.findChildViewById(rootView, id);
      if (tabsData == null) {
        break missingId;
      }

      id = R.id.tvRealTimeAnalytic;
      TextView tvRealTimeAnalytic = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vpCharter;
      ViewPager vpCharter = ViewBindings.findChildViewById(rootView, id);
      if (vpCharter == null) {
        break missingId;
      }

      id = R.id.vpData;
      ViewPager vpData = ViewBindings.findChildViewById(rootView, id);
      if (vpData == null) {
        break missingId;
      }

      // Reached only after every required lookup has returned non-null; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSensorLandscapeDetailBinding((ConstraintLayout) rootView, appBar,
          btnBackward, btnForward, btnLandscape, btnPlay, caseAnalyticMode, caseCharter, container,
          frameBackward, frameForward, frameLandscape, framePlay, guidelineCenter, period, progress,
          tabsData, tvRealTimeAnalytic, vpCharter, vpData);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form, giving a
    // message such as "Missing required view with ID: com.torberel.app:id/appBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
