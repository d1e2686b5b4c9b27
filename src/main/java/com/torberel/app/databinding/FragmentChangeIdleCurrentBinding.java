/*
 * Binds the fragment_change_idle_current layout to three required views: an EditFieldView, a
 * ProgressView and a TorberelToolbar. Inflation always goes through bind, which checks the views
 * in that order. On the first one absent, bind throws a NullPointerException naming its resource.
 * Only when all three exist does the private constructor store them as non-null final fields.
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
import com.torberel.app.widget.customview.EditFieldView;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentChangeIdleCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditFieldView fieldIdleCurrent;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private so that every instance passes through the null checks in bind.
   */
  private FragmentChangeIdleCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditFieldView fieldIdleCurrent, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldIdleCurrent = fieldIdleCurrent;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeIdleCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeIdleCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent contributes only layout parameters and root is the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_change_idle_current, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeIdleCurrentBinding bind(@NonNull View rootView) {
    int id;
    // If fieldIdleCurrent exists but progress does not, the break leaves id at R.id.progress and
    // the message names progress; toolbar is then never searched.
    missingId: {
      id = R.id.fieldIdleCurrent;
      EditFieldView fieldIdleCurrent = ViewBindings.findChildViewById(rootView, id);
      if (fieldIdleCurrent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // In this layout R.id.toolbar is an TorberelToolbar. A different type there throws
      // ClassCastException instead of reporting a missing view.
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws after all lookups have
      // passed.
      return new FragmentChangeIdleCurrentBinding((ConstraintLayout) rootView, fieldIdleCurrent,
          progress, toolbar);
    }
    // Builds the message from the resource name, not the number, so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
