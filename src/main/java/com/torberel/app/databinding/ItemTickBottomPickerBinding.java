/*
 * Binds the item_tick_bottom_picker layout, a LinearLayout row with a top divider, a tick
 * ImageView and an item TextView. inflate builds the tree and bind looks up dividerTop, ivTick and
 * tvPickerItem in that order. The constructor is reached only when all three are found. The first
 * missing one is named in a NullPointerException.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ItemTickBottomPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Must be an ImageView or subclass under the ivTick id, or the lookup assignment in bind fails.
   */
  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView tvPickerItem;

  private ItemTickBottomPickerBinding(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull ImageView ivTick, @NonNull TextView tvPickerItem) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.ivTick = ivTick;
    this.tvPickerItem = tvPickerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTickBottomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTickBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent is used only for layout params; addView below attaches the
    // row on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tick_bottom_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTickBottomPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id naming that view. Because dividerTop is
    // checked first, a layout missing both it and ivTick reports dividerTop.
    missingId: {
      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvPickerItem;
      TextView tvPickerItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerItem == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemTickBottomPickerBinding((LinearLayout) rootView, dividerTop, ivTick,
          tvPickerItem);
    }
    // The failing id becomes a resource name such as package:id/ivTick in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
