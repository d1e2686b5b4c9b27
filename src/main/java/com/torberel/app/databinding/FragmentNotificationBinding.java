/*
 * Binds the fragment_notification layout, exposing a SwipeRefreshLayout, a RecyclerView, two
 * containers, a ProgressView and a LargeToolbar. inflate builds the tree and passes it to bind,
 * which resolves six ids in order and wraps the views with the root. The first id not found ends
 * binding with a NullPointerException that names it.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout; only the outer one is returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final LinearLayout notificationEmptyContainer;

  @NonNull
  public final ProgressView progressNotification;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LargeToolbar toolbar;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyState, @NonNull LinearLayout notificationEmptyContainer,
      @NonNull ProgressView progressNotification, @NonNull RecyclerView rvNotification,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LargeToolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.notificationEmptyContainer = notificationEmptyContainer;
    this.progressNotification = progressNotification;
    this.rvNotification = rvNotification;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; parent only supplies layout parameters, and the addView
    // below attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the block names the id that failed.
    int id;
    missingId: {
      id = R.id.emptyState;
      // The result is cast to ConstraintLayout at this assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.notificationEmptyContainer;
      LinearLayout notificationEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyContainer == null) {
        break missingId;
      }

      id = R.id.progressNotification;
      ProgressView progressNotification = ViewBindings.findChildViewById(rootView, id);
      if (progressNotification == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      // The lookup searches every descendant of rootView, so swipeRefresh and rvNotification are
      // found even if one sits inside the other.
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

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, emptyState,
          notificationEmptyContainer, progressNotification, rvNotification, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
