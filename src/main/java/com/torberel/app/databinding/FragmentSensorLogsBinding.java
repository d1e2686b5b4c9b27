/*
 * Binds the views of the fragment_sensor_logs layout (a progress view, a RecyclerView and a
 * toolbar) to typed fields. Both inflate methods funnel into bind, which looks up all three views
 * in turn and throws NullPointerException naming the first one that is absent. All three views are
 * required, so every public field is non-null on a constructed instance.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentSensorLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView rvLogs;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private, so instances come only from bind after all three lookups have succeeded.
   */
  private FragmentSensorLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressView progress, @NonNull RecyclerView rvLogs,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvLogs = rvLogs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root rather than parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sensor_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorLogsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Checked in the order progress, rvLogs, toolbar, and only the first absent view appears in
      // the error.
      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvLogs;
      RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvLogs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentSensorLogsBinding((ConstraintLayout) rootView, progress, rvLogs, toolbar);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
