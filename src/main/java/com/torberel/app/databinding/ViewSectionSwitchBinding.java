/*
 * Wraps the view_section_switch layout, whose root is a FrameLayout, and gives typed references to
 * six children: two plain divider Views, a SwitchCompat, a LinearLayout switchSectionClickArea,
 * and two TextViews. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be used on views inflated elsewhere. bind checks the six children in a fixed order. It
 * returns a binding only when all are present; otherwise it throws, naming the first absent one.
 * The fields are final and set once in the private constructor.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewSectionSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final SwitchCompat sectionSwitch;

  @NonNull
  public final LinearLayout switchSectionClickArea;

  @NonNull
  public final TextView tvSwitchSectionProperty;

  @NonNull
  public final TextView tvSwitchSectionTitle;

  /**
   * Private. Instances exist only after bind has found all six views.
   */
  private ViewSectionSwitchBinding(@NonNull FrameLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull SwitchCompat sectionSwitch,
      @NonNull LinearLayout switchSectionClickArea, @NonNull TextView tvSwitchSectionProperty,
      @NonNull TextView tvSwitchSectionTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.sectionSwitch = sectionSwitch;
    this.switchSectionClickArea = switchSectionClickArea;
    this.tvSwitchSectionProperty = tvSwitchSectionProperty;
    this.tvSwitchSectionTitle = tvSwitchSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflater call so that root is the layout's own FrameLayout. Attaching
    // to parent then happens only when attachToParent is true, and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_section_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id at the child that was not found. Because lookups stop at the first
    // null, a layout missing both sectionSwitch and tvSwitchSectionTitle reports only
    // sectionSwitch.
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

      id = R.id.sectionSwitch;
      SwitchCompat sectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sectionSwitch == null) {
        break missingId;
      }

      id = R.id.switchSectionClickArea;
      LinearLayout switchSectionClickArea = ViewBindings.findChildViewById(rootView, id);
      if (switchSectionClickArea == null) {
        break missingId;
      }

      id = R.id.tvSwitchSectionProperty;
      TextView tvSwitchSectionProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSectionProperty == null) {
        break missingId;
      }

      id = R.id.tvSwitchSectionTitle;
      TextView tvSwitchSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSectionTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewSectionSwitchBinding((FrameLayout) rootView, dividerBottom, dividerTop,
          sectionSwitch, switchSectionClickArea, tvSwitchSectionProperty, tvSwitchSectionTitle);
    }
    // Example message: "Missing required view with ID: com.torberel.app:id/sectionSwitch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
