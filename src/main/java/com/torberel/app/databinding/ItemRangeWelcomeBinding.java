/*
 * Wraps the item_range_welcome layout, a FrameLayout holding a single hint TextView. inflate
 * builds the tree and hands it to bind, which returns a binding only once tvRangeHint is found and
 * otherwise throws an exception naming the missing id.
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

public final class ItemRangeWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRangeHint;

  private ItemRangeWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRangeHint) {
    this.rootView = rootView;
    this.tvRangeHint = tvRangeHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRangeWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRangeWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attachToParent set to
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_range_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRangeWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing tvRangeHint breaks out of this block, skipping construction and reaching the
    // exception with id still set to its lookup.
    missingId: {
      id = R.id.tvRangeHint;
      TextView tvRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeHint == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ItemRangeWelcomeBinding((FrameLayout) rootView, tvRangeHint);
    }
    // Converts the id to its resource name so the message shows readable text rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
