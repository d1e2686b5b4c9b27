/*
 * Binds the location list screen's RecyclerView, its SwipeRefreshLayout and its toolbar to fields
 * of one holder. inflate creates the layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up the three views in the order rvLocations, swipeRefresh, toolbar. It builds
 * the binding only when each lookup succeeds, and otherwise throws naming the first ID it missed.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;

public final class FragmentListLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private so instances come only from bind, whose null checks ensure none of the three fields is
   * null.
   */
  private FragmentListLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLocations, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.rvLocations = rvLocations;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a null parent and no attaching, which gives the root no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, which keeps root equal to the layout's top view;
    // attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_list_locations, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListLocationsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps the last assigned id; if swipeRefresh and toolbar are both
    // missing, the search ends at swipeRefresh and only it is reported.
    missingId: {
      id = R.id.rvLocations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout fails
      // the cast here with ClassCastException.
      return new FragmentListLocationsBinding((ConstraintLayout) rootView, rvLocations,
          swipeRefresh, toolbar);
    }
    // Turns the failing ID into its resource name so the thrown message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
