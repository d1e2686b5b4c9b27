/*
 * Wraps the view_selector layout so callers reach its root FrameLayout and the tvSelector TextView
 * through typed fields instead of repeated lookups. Both inflate overloads lead into bind, which
 * looks up the child by id and either builds the binding or throws, naming the missing id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSelector;

  private ViewSelectorBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSelector) {
    this.rootView = rootView;
    this.tvSelector = tvSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params, while attaching happens separately below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvSelector = ViewBindings.findChildViewById(rootView, R.id.tvSelector);
      if (tvSelector == null) {
        id = R.id.tvSelector;
        break missingId;
      }

      return new ViewSelectorBinding((FrameLayout) rootView, tvSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
