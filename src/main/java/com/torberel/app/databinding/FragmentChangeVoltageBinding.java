/*
 * Holds typed references to the voltage layout's edit field, progress view and toolbar. The object
 * is created only by bind, either directly from an inflated root or through inflate. Lookups run
 * in a fixed order, and the first missing view aborts with an exception naming it.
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

public final class FragmentChangeVoltageBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the root to ConstraintLayout, a layout whose root is
   * another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditFieldView fieldVoltage;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  private FragmentChangeVoltageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditFieldView fieldVoltage, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldVoltage = fieldVoltage;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_voltage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeVoltageBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      // If fieldVoltage is present and progress is absent, id holds R.id.progress when the block
      // is left, and toolbar is not looked up.
      id = R.id.fieldVoltage;
      EditFieldView fieldVoltage = ViewBindings.findChildViewById(rootView, id);
      if (fieldVoltage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new FragmentChangeVoltageBinding((ConstraintLayout) rootView, fieldVoltage, progress,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
