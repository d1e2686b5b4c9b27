/*
 * Collects typed references to the developer screen's layout, which holds twelve SectionView
 * entries and a toolbar. inflate builds the tree from R.layout.fragment_dev and hands the root to
 * bind. bind resolves each child by id in a fixed order and stops at the first one it cannot find.
 * The resulting instance is read through its public final fields, and getRoot supplies the whole
 * tree for a fragment to display.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.SectionView;

public final class FragmentDevBinding implements ViewBinding {
  /**
   * Top of the inflated tree; private so that only getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each SectionView field below is non-null once bind returns, because bind throws before
   * constructing the object if any lookup fails.
   */
  @NonNull
  public final SectionView devDeleteUser;

  @NonNull
  public final SectionView devError;

  @NonNull
  public final SectionView devFilter;

  @NonNull
  public final SectionView devLocations;

  @NonNull
  public final SectionView devLogout;

  @NonNull
  public final SectionView devLogs;

  @NonNull
  public final SectionView devRange;

  @NonNull
  public final SectionView devRetry;

  @NonNull
  public final SectionView devSent;

  @NonNull
  public final SectionView devSort;

  @NonNull
  public final SectionView devUnsaved;

  @NonNull
  public final SectionView devWheel;

  /**
   * The toolbar is looked up last, after all twelve section entries.
   */
  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Only stores references. Twelve parameters share the SectionView type, so a swapped argument
   * would still compile. The order bind passes them in must match this list exactly.
   */
  private FragmentDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionView devDeleteUser, @NonNull SectionView devError,
      @NonNull SectionView devFilter, @NonNull SectionView devLocations,
      @NonNull SectionView devLogout, @NonNull SectionView devLogs, @NonNull SectionView devRange,
      @NonNull SectionView devRetry, @NonNull SectionView devSent, @NonNull SectionView devSort,
      @NonNull SectionView devUnsaved, @NonNull SectionView devWheel,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.devDeleteUser = devDeleteUser;
    this.devError = devError;
    this.devFilter = devFilter;
    this.devLocations = devLocations;
    this.devLogout = devLogout;
    this.devLogs = devLogs;
    this.devRange = devRange;
    this.devRetry = devRetry;
    this.devSent = devSent;
    this.devSort = devSort;
    this.devUnsaved = devUnsaved;
    this.devWheel = devWheel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build the root's LayoutParams. Attaching is
    // done separately so the returned view is always the layout's root, not the parent. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Thirteen lookups run in field order, each typed by the local it is assigned to; a view of
    // another class fails with ClassCastException there. Example: if devLogs is absent while the
    // five views before it exist, the block exits with id equal to R.id.devLogs. The message then
    // names that entry, and devRange onward are never searched.
    missingId: {
      id = R.id.devDeleteUser;
      SectionView devDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (devDeleteUser == null) {
        break missingId;
      }

      id = R.id.devError;
      SectionView devError = ViewBindings.findChildViewById(rootView, id);
      if (devError == null) {
        break missingId;
      }

      id = R.id.devFilter;
      SectionView devFilter = ViewBindings.findChildViewById(rootView, id);
      if (devFilter == null) {
        break missingId;
      }

      id = R.id.devLocations;
      SectionView devLocations = ViewBindings.findChildViewById(rootView, id);
      if (devLocations == null) {
        break missingId;
      }

      id = R.id.devLogout;
      SectionView devLogout = ViewBindings.findChildViewById(rootView, id);
      if (devLogout == null) {
        break missingId;
      }

      id = R.id.devLogs;
      SectionView devLogs = ViewBindings.findChildViewById(rootView, id);
      if (devLogs == null) {
        break missingId;
      }

      id = R.id.devRange;
      SectionView devRange = ViewBindings.findChildViewById(rootView, id);
      if (devRange == null) {
        break missingId;
      }

      id = R.id.devRetry;
      SectionView devRetry = ViewBindings.findChildViewById(rootView, id);
      if (devRetry == null) {
        break missingId;
      }

      id = R.id.devSent;
      SectionView devSent = ViewBindings.findChildViewById(rootView, id);
      if (devSent == null) {
        break missingId;
      }

      id = R.id.devSort;
      SectionView devSort = ViewBindings.findChildViewById(rootView, id);
      if (devSort == null) {
        break missingId;
      }

      id = R.id.devUnsaved;
      SectionView devUnsaved = ViewBindings.findChildViewById(rootView, id);
      if (devUnsaved == null) {
        break missingId;
      }

      id = R.id.devWheel;
      SectionView devWheel = ViewBindings.findChildViewById(rootView, id);
      if (devWheel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentDevBinding((ConstraintLayout) rootView, devDeleteUser, devError, devFilter,
          devLocations, devLogout, devLogs, devRange, devRetry, devSent, devSort, devUnsaved,
          devWheel, toolbar);
    }
    // Converts the id left by the failed lookup into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
