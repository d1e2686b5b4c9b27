/*
 * Gives typed access to the views of the fragment_location_detail layout. A caller either inflates
 * the layout through one of the inflate methods, which end in bind, or hands an already inflated
 * root to bind directly. bind looks up twelve child views by resource id in a fixed order and
 * stops at the first one that is absent. When all twelve are present, it wraps them together with
 * the root in an instance whose final public fields are never null. getRoot returns that root.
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
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SectionDivider;
import com.torberel.app.widget.customview.SectionView;

public final class FragmentLocationDetailBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionView deleteLocation;

  @NonNull
  public final SectionDivider inviteSectionDivider;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final SectionView sectionAddress;

  @NonNull
  public final SectionView sectionChartView;

  @NonNull
  public final SectionView sectionCurrency;

  @NonNull
  public final SectionView sectionInvite;

  @NonNull
  public final SectionView sectionName;

  @NonNull
  public final SectionView sectionPrice;

  @NonNull
  public final SectionView sectionSensors;

  @NonNull
  public final SectionView sectionZone;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentLocationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionView deleteLocation, @NonNull SectionDivider inviteSectionDivider,
      @NonNull ProgressView progress, @NonNull SectionView sectionAddress,
      @NonNull SectionView sectionChartView, @NonNull SectionView sectionCurrency,
      @NonNull SectionView sectionInvite, @NonNull SectionView sectionName,
      @NonNull SectionView sectionPrice, @NonNull SectionView sectionSensors,
      @NonNull SectionView sectionZone, @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.deleteLocation = deleteLocation;
    this.inviteSectionDivider = inviteSectionDivider;
    this.progress = progress;
    this.sectionAddress = sectionAddress;
    this.sectionChartView = sectionChartView;
    this.sectionCurrency = sectionCurrency;
    this.sectionInvite = sectionInvite;
    this.sectionName = sectionName;
    this.sectionPrice = sectionPrice;
    this.sectionSensors = sectionSensors;
    this.sectionZone = sectionZone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container and the result is left detached.
   */
  @NonNull
  public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build the root's layout parameters;
    // attaching, when asked, happens through addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either way the binding comes from bind, so a layout that lacks any required id fails here
    // with the exception bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDetailBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress so that, after a break, the exception names the
      // first view that was not found.
      int id;
      // The labeled block gives one shared failure path: each missing view jumps past the return
      // to the code below the block.
      missingId: {
          id = R.id.deleteLocation;
          // findChildViewById searches the descendants of rootView, and its result is cast to the
          // variable's type here, so a view with this id but of another class throws
          // ClassCastException rather than breaking.
          SectionView deleteLocation = ViewBindings.findChildViewById(rootView, id);
          if (deleteLocation == null) {
              break missingId;
          }

          // Order matters only for which id is reported: if both deleteLocation and this divider
          // were missing, the message would name deleteLocation.
          id = R.id.inviteSectionDivider;
          SectionDivider inviteSectionDivider = ViewBindings.findChildViewById(rootView, id);
          if (inviteSectionDivider == null) {
              break missingId;
          }

          id = R.id.progress;
          ProgressView progress = ViewBindings.findChildViewById(rootView, id);
          if (progress == null) {
              break missingId;
          }

          id = R.id.sectionAddress;
          SectionView sectionAddress = ViewBindings.findChildViewById(rootView, id);
          if (sectionAddress == null) {
              break missingId;
          }

          id = R.id.sectionChartView;
          SectionView sectionChartView = ViewBindings.findChildViewById(rootView, id);
          if (sectionChartView == null) {
              break missingId;
          }

          id = R.id.sectionCurrency;
          SectionView sectionCurrency = ViewBindings.findChildViewById(rootView, id);
          if (sectionCurrency == null) {
              break missingId;
          }

          id = R.id.sectionInvite;
          SectionView sectionInvite = ViewBindings.findChildViewById(rootView, id);
          if (sectionInvite == null) {
              break missingId;
          }

          id = R.id.sectionName;
          SectionView sectionName = ViewBindings.findChildViewById(rootView, id);
          if (sectionName == null) {
              break missingId;
          }

          id = R.id.sectionPrice;
          SectionView sectionPrice = ViewBindings.findChildViewById(rootView, id);
          if (sectionPrice == null) {
              break missingId;
          }

          id = R.id.sectionSensors;
          SectionView sectionSensors = ViewBindings.findChildViewById(rootView, id);
          if (sectionSensors == null) {
              break missingId;
          }

          id = R.id.sectionZone;
          SectionView sectionZone = ViewBindings.findChildViewById(rootView, id);
          if (sectionZone == null) {
              break missingId;
          }

          // Last check; reaching the return below means all twelve lookups succeeded.
          id = R.id.toolbar;
          TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar == null) {
              break missingId;
          }

          // The cast assumes the layout root is a ConstraintLayout; any other root type throws
          // ClassCastException here.
          return new FragmentLocationDetailBinding((ConstraintLayout) rootView, deleteLocation,
              inviteSectionDivider, progress, sectionAddress, sectionChartView, sectionCurrency,
              sectionInvite, sectionName, sectionPrice, sectionSensors, sectionZone, toolbar);
      }
      // Reached only through a break. The message uses the full resource name, in the form
      // com.torberel.app:id/sectionZone.
      String missingId = rootView.getResources().getResourceName(id);
      // The caller gets no binding and no partial result; the missing view is reported only
      // through this exception.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
