/*
 * Gives typed access to the item_notification_header layout, whose root is itself the one
 * TextView. inflate builds the view and passes it to bind. bind casts the root directly instead of
 * searching for a child. Both the root field and tvNotificationHeader therefore refer to the same
 * object.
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

public final class ItemNotificationHeaderBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotificationHeader;

  private ItemNotificationHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotificationHeader) {
    this.rootView = rootView;
    this.tvNotificationHeader = tvNotificationHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_notification_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHeaderBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail here, so a null root is the only case rejected, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header text view is the root itself. The cast throws ClassCastException if the layout's
    // root is not a TextView.
    TextView tvNotificationHeader = (TextView) rootView;

    // The same view is passed twice, so getRoot() and tvNotificationHeader return one instance.
    return new ItemNotificationHeaderBinding((TextView) rootView, tvNotificationHeader);
  }
}
