/*
 * Holds typed references to every view of the home screen layout: buttons, filter and sort
 * controls, two progress indicators, the list, the empty-state containers and the toolbar. The two
 * inflate methods create the layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves all twenty views one by one in the order the constructor
 * takes them. The holder exists only if every lookup succeeds, so code using a FragmentHomeBinding
 * never needs null checks on its fields. A single absent view makes bind throw instead of
 * returning a partial binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its declared type fixes which root class bind accepts, since
   * bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddLocations;

  @NonNull
  public final AppCompatButton btnAddSensors;

  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final LinearLayout containerFilters;

  /**
   * In this layout emptyState is a SwipeRefreshLayout, while FragmentListSensorsBinding types a
   * view with the same ID name as ConstraintLayout; each binding's field types follow its own
   * layout, so code working with both screens must not assume one type.
   */
  @NonNull
  public final SwipeRefreshLayout emptyState;

  @NonNull
  public final ImageView ivSensorsEmpty;

  @NonNull
  public final LinearLayout notificationEmptyContainer;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final ProgressView progressSensor;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final ConstraintLayout sensorsEmptyContainer;

  @NonNull
  public final ConstraintLayout sensorsEmptyState;

  /**
   * A second, separate SwipeRefreshLayout; refresh listeners and indicator state set on one do not
   * reach emptyState.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as LargeToolbar here, whereas the other bindings in this package declare toolbar as
   * TorberelToolbar, so the same ID name resolves to different classes depending on the screen.
   */
  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarSubstrate;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSensorsEmpty;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTotalConsumption;

  /**
   * Private so the constructor can only be reached from bind, after each of the twenty references
   * has been checked for null; the argument order must match the call at the end of bind exactly.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddLocations, @NonNull AppCompatButton btnAddSensors,
      @NonNull LinearLayout btnFilter, @NonNull LinearLayout btnSort,
      @NonNull LinearLayout containerFilters, @NonNull SwipeRefreshLayout emptyState,
      @NonNull ImageView ivSensorsEmpty, @NonNull LinearLayout notificationEmptyContainer,
      @NonNull ProgressView progress, @NonNull ProgressView progressSensor,
      @NonNull RecyclerView rvHome, @NonNull ConstraintLayout sensorsEmptyContainer,
      @NonNull ConstraintLayout sensorsEmptyState, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LargeToolbar toolbar, @NonNull FrameLayout toolbarSubstrate,
      @NonNull TextView tvFilter, @NonNull TextView tvSensorsEmpty, @NonNull TextView tvSort,
      @NonNull TextView tvTotalConsumption) {
    this.rootView = rootView;
    this.btnAddLocations = btnAddLocations;
    this.btnAddSensors = btnAddSensors;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.containerFilters = containerFilters;
    this.emptyState = emptyState;
    this.ivSensorsEmpty = ivSensorsEmpty;
    this.notificationEmptyContainer = notificationEmptyContainer;
    this.progress = progress;
    this.progressSensor = progressSensor;
    this.rvHome = rvHome;
    this.sensorsEmptyContainer = sensorsEmptyContainer;
    this.sensorsEmptyState = sensorsEmptyState;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarSubstrate = toolbarSubstrate;
    this.tvFilter = tvFilter;
    this.tvSensorsEmpty = tvSensorsEmpty;
    this.tvSort = tvSort;
    this.tvTotalConsumption = tvTotalConsumption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root without parent-derived
    // layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, so the value returned here is always the
    // layout's root and never the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, even though
      // the parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be turned into
    // the error message.
    int id;
    // The lookups run in a fixed alphabetical-by-name order and stop at the first failure; if
    // tvSort and btnFilter were both missing, btnFilter is checked first and would be the only ID
    // named in the exception.
    missingId: {
      id = R.id.btnAddLocations;
      // findChildViewById is generic, and its result type is taken from the local variable, so a
      // view that has the right ID but the wrong class fails with ClassCastException at this
      // assignment rather than returning null.
      AppCompatButton btnAddLocations = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLocations == null) {
        break missingId;
      }

      id = R.id.btnAddSensors;
      AppCompatButton btnAddSensors = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSensors == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      LinearLayout btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSort;
      LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.containerFilters;
      LinearLayout containerFilters = ViewBindings.findChildViewById(rootView, id);
      if (containerFilters == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SwipeRefreshLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.ivSensorsEmpty;
      ImageView ivSensorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorsEmpty == null) {
        break missingId;
      }

      id = R.id.notificationEmptyContainer;
      LinearLayout notificationEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressSensor;
      ProgressView progressSensor = ViewBindings.findChildViewById(rootView, id);
      if (progressSensor == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.sensorsEmptyContainer;
      ConstraintLayout sensorsEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorsEmptyContainer == null) {
        break missingId;
      }

      id = R.id.sensorsEmptyState;
      ConstraintLayout sensorsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (sensorsEmptyState == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSubstrate;
      FrameLayout toolbarSubstrate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubstrate == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSensorsEmpty;
      TextView tvSensorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorsEmpty == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvTotalConsumption;
      TextView tvTotalConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsumption == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast then requires the root
      // itself to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnAddLocations, btnAddSensors,
          btnFilter, btnSort, containerFilters, emptyState, ivSensorsEmpty,
          notificationEmptyContainer, progress, progressSensor, rvHome, sensorsEmptyContainer,
          sensorsEmptyState, swipeRefresh, toolbar, toolbarSubstrate, tvFilter, tvSensorsEmpty,
          tvSort, tvTotalConsumption);
    }
    // Resolves the ID left by the failed step into its resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
