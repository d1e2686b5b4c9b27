/*
 * Binds the item_sensor_log layout, whose ConstraintLayout root holds one SectionView. inflate
 * builds the tree and passes it to bind. bind requires the sectionLog child before wrapping the
 * views, and throws a NullPointerException naming the id when it is absent.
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
import com.torberel.app.widget.customview.SectionView;

public final class ItemSensorLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project custom view; the view under the sectionLog id must be a SectionView for bind to
   * succeed.
   */
  @NonNull
  public final SectionView sectionLog;

  private ItemSensorLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionView sectionLog) {
    this.rootView = rootView;
    this.sectionLog = sectionLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent contributes only layout params; the explicit addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sensor_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing sectionLog breaks out here, skipping the return and leaving id set for the error.
    missingId: {
      id = R.id.sectionLog;
      SectionView sectionLog = ViewBindings.findChildViewById(rootView, id);
      if (sectionLog == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemSensorLogBinding((ConstraintLayout) rootView, sectionLog);
    }
    // Turns the id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
