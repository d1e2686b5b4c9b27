/*
 * Binds one picker row: a LinearLayout root holding a divider and the item text view tvPickerItem.
 * inflate builds R.layout.item_bottom_picker and passes the root to bind. bind requires both
 * children and throws on the first missing one, checking divider before tvPickerItem.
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

public final class ItemBottomPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View; the binding checks only that a view with this id exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvPickerItem;

  private ItemBottomPickerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvPickerItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvPickerItem = tvPickerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached so that bind sees the row root. With attachToParent true, the row
   * is then added to parent, which must be non-null.
   */
  @NonNull
  public static ItemBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvPickerItem;
      TextView tvPickerItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerItem == null) {
        break missingId;
      }

      // Both children have been found; the row root must be a LinearLayout for this cast to hold.
      return new ItemBottomPickerBinding((LinearLayout) rootView, divider, tvPickerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
