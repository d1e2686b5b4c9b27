/*
 * Holds typed references into the fragment_recalibrate_unloads layout: a private root and five
 * public children, including a ProgressBar and three TextViews. The layout is inflated detached
 * and optionally added to a parent before bind runs. bind then resolves the five ids in order and
 * constructs the binding only when none is missing.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class FragmentRecalibrateUnloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final LinearLayout llSensor;

  @NonNull
  public final TextView percent;

  /**
   * The platform ProgressBar; its range and value stay as the layout sets them, since this class
   * only looks it up.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView unloadsTittle;

  private FragmentRecalibrateUnloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull LinearLayout llSensor, @NonNull TextView percent,
      @NonNull ProgressBar progressBar, @NonNull TextView unloadsTittle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.llSensor = llSensor;
    this.percent = percent;
    this.progressBar = progressBar;
    this.unloadsTittle = unloadsTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecalibrateUnloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecalibrateUnloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_recalibrate_unloads, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecalibrateUnloadsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id set to the missing view; for
      // example, it holds R.id.percent if btnStart and llSensor were found but percent was not.
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.llSensor;
      LinearLayout llSensor = ViewBindings.findChildViewById(rootView, id);
      if (llSensor == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.unloadsTittle;
      TextView unloadsTittle = ViewBindings.findChildViewById(rootView, id);
      if (unloadsTittle == null) {
        break missingId;
      }

      // All five views are present; the root must be a ConstraintLayout for this cast.
      return new FragmentRecalibrateUnloadsBinding((ConstraintLayout) rootView, btnStart, llSensor,
          percent, progressBar, unloadsTittle);
    }
    // Produces a name like "com.torberel.app:id/unloadsTittle" for the message, rather than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
