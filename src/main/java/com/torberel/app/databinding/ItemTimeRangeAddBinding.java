/*
 * Binds the item_time_range_add layout, a LinearLayout holding one add-range TextView. inflate
 * builds the tree and bind checks for btnAddRange before wrapping the views, throwing a
 * NullPointerException naming the id if it is absent.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemTimeRangeAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddRange;

  /**
   * Private so instances come only from bind, which checks the child exists first.
   */
  private ItemTimeRangeAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddRange) {
    this.rootView = rootView;
    this.btnAddRange = btnAddRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeRangeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeRangeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies only layout params; attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_range_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeRangeAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing btnAddRange breaks out of this block, bypassing construction and keeping id for
    // the error.
    missingId: {
      id = R.id.btnAddRange;
      TextView btnAddRange = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRange == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new ItemTimeRangeAddBinding((LinearLayout) rootView, btnAddRange);
    }
    // Resolves the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
