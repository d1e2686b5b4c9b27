/*
 * Binds a dropdown item whose whole layout is one TextView, so the root and tvItem are the same
 * view. inflate builds R.layout.item_dropdown, and bind checks the root for null and then casts
 * it.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torberel.app.R;

public final class ItemDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItem;

  private ItemDropdownBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownBinding bind(@NonNull View rootView) {
    // No child lookups happen, so this explicit check is the only null guard on the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItem is the root itself, not a child, so text set through either field shows on the same
    // view.
    TextView tvItem = (TextView) rootView;
    return new ItemDropdownBinding((TextView) rootView, tvItem);
  }
}
