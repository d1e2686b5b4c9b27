/*
 * Binds the sensor list screen to typed fields: the list and its refresh layout, a floating action
 * button, the toolbar and the views of the empty-state area. Callers get an instance from one of
 * the inflate methods, which create the layout and pass it on, or by calling bind on an existing
 * root. bind resolves nine views one at a time in a fixed order and returns a holder only if none
 * is missing. The first missing view stops the search, and bind throws with that view's resource
 * name. Every field of a returned binding is therefore non-null.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.torberel.app.widget.customview.TorberelToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentListSensorsBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot; bind casts the supplied root to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddSensors;

  /**
   * Here emptyState is a plain ConstraintLayout, unlike the SwipeRefreshLayout that
   * FragmentHomeBinding binds under the same ID name; the field type comes from each screen's own
   * layout.
   */
  @NonNull
  public final ConstraintLayout emptyState;

  /**
   * The only FloatingActionButton among these bindings; it is found by ID like the others and must
   * be present for bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivSensorsEmpty;

  @NonNull
  public final RecyclerView rvSensors;

  /**
   * Separate from emptyState, with its own ID; both must exist in the layout or bind throws.
   */
  @NonNull
  public final ConstraintLayout sensorsEmptyContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvSensorsEmpty;

  /**
   * Private, so only bind can create an instance, and bind only does so after checking all nine
   * views; the argument order must match the call in bind.
   */
  private FragmentListSensorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddSensors, @NonNull ConstraintLayout emptyState,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivSensorsEmpty,
      @NonNull RecyclerView rvSensors, @NonNull ConstraintLayout sensorsEmptyContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TorberelToolbar toolbar,
      @NonNull TextView tvSensorsEmpty) {
    this.rootView = rootView;
    this.btnAddSensors = btnAddSensors;
    this.emptyState = emptyState;
    this.fab = fab;
    this.ivSensorsEmpty = ivSensorsEmpty;
    this.rvSensors = rvSensors;
    this.sensorsEmptyContainer = sensorsEmptyContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvSensorsEmpty = tvSensorsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root and not the parent; a given parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_list_sensors, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSensorsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed step is still available after the
    // break.
    int id;
    // Views are checked in the same order the constructor lists them; with both fab and
    // tvSensorsEmpty absent, fab comes third in the order and is the only one reported.
    missingId: {
      id = R.id.btnAddSensors;
      // The generic lookup takes its return type from this declaration, so a view with this ID but
      // another class throws ClassCastException here instead of yielding null.
      AppCompatButton btnAddSensors = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSensors == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivSensorsEmpty;
      ImageView ivSensorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivSensorsEmpty == null) {
        break missingId;
      }

      id = R.id.rvSensors;
      RecyclerView rvSensors = ViewBindings.findChildViewById(rootView, id);
      if (rvSensors == null) {
        break missingId;
      }

      id = R.id.sensorsEmptyContainer;
      ConstraintLayout sensorsEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorsEmptyContainer == null) {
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

      id = R.id.tvSensorsEmpty;
      TextView tvSensorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorsEmpty == null) {
        break missingId;
      }

      // Runs only once all nine lookups are non-null; the root itself must be a ConstraintLayout
      // or the cast throws.
      return new FragmentListSensorsBinding((ConstraintLayout) rootView, btnAddSensors, emptyState,
          fab, ivSensorsEmpty, rvSensors, sensorsEmptyContainer, swipeRefresh, toolbar,
          tvSensorsEmpty);
    }
    // Looks up the resource name of the ID left by the break, giving a message that names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
