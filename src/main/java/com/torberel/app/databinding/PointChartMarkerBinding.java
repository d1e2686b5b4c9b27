/*
 * Binds point_chart_marker, whose root is a RelativeLayout, to its single TextView pointValue.
 * inflate builds the tree and passes the root to bind. bind looks up pointValue and either returns
 * a binding holding the root and that view, or throws naming the missing id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class PointChartMarkerBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, and getRoot returns that type, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pointValue;

  private PointChartMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView pointValue) {
    this.rootView = rootView;
    this.pointValue = pointValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout's RelativeLayout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.point_chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointChartMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pointValue;
      TextView pointValue = ViewBindings.findChildViewById(rootView, id);
      if (pointValue == null) {
        break missingId;
      }

      // There is a single lookup, so the break path can only ever report pointValue.
      return new PointChartMarkerBinding((RelativeLayout) rootView, pointValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
