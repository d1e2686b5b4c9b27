/*
 * Binds the item_sensor layout, whose ConstraintLayout root holds one SectionView. inflate builds
 * the tree, and bind checks that the sectionSensor child exists before wrapping both views. A
 * missing child ends in a NullPointerException naming its id.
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

public final class ItemSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project custom view, so the view under the sectionSensor id must be a SectionView for bind
   * to succeed.
   */
  @NonNull
  public final SectionView sectionSensor;

  private ItemSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionView sectionSensor) {
    this.rootView = rootView;
    this.sectionSensor = sectionSensor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent contributes layout params only; attaching happens explicitly
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The single lookup breaks out of this block on failure, bypassing the return.
    missingId: {
      id = R.id.sectionSensor;
      SectionView sectionSensor = ViewBindings.findChildViewById(rootView, id);
      if (sectionSensor == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ItemSensorBinding((ConstraintLayout) rootView, sectionSensor);
    }
    // Resolves the numeric id to its resource name so the exception reads as text rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
