/*
 * Wraps the view_section_button layout, whose root is a FrameLayout, and gives typed references to
 * six children: two plain Views, dividerBottom and dividerTop, an ImageView, a LinearLayout
 * sectionClickArea, and two TextViews. The inflate overloads inflate the layout and delegate to
 * bind. Callers holding an already inflated view can also call bind directly. bind either finds
 * all six children and returns a binding whose fields never change, or throws naming the first
 * absent one. The binding keeps no state beyond these references and the root.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewSectionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout sectionClickArea;

  @NonNull
  public final TextView tvSectionProperty;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Private. bind is its only caller and passes only views it has already found.
   */
  private ViewSectionButtonBinding(@NonNull FrameLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull ImageView ivArrow, @NonNull LinearLayout sectionClickArea,
      @NonNull TextView tvSectionProperty, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.ivArrow = ivArrow;
    this.sectionClickArea = sectionClickArea;
    this.tvSectionProperty = tvSectionProperty;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached and has no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own root. Passing attach
    // true to the inflater would instead return the parent, which bind would then try to cast to
    // FrameLayout.
    View root = inflater.inflate(R.layout.view_section_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, and the first null breaks here with id identifying that child.
    // Views found before the failure are discarded.
    missingId: {
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.sectionClickArea;
      LinearLayout sectionClickArea = ViewBindings.findChildViewById(rootView, id);
      if (sectionClickArea == null) {
        break missingId;
      }

      id = R.id.tvSectionProperty;
      TextView tvSectionProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionProperty == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for a root of any other type.
      return new ViewSectionButtonBinding((FrameLayout) rootView, dividerBottom, dividerTop, ivArrow,
          sectionClickArea, tvSectionProperty, tvSectionTitle);
    }
    // Converts the numeric id into its package:type/name resource string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
