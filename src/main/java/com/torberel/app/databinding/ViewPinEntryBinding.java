/*
 * Wraps the view_pin_entry layout, whose root is a FrameLayout, and gives typed references to an
 * error TextView, an EditText, five TextViews ivPin1 to ivPin5, and a LinearLayout llPinContainer.
 * The inflate overloads inflate the layout and hand the root to bind. bind can also be called
 * directly on a view inflated elsewhere. bind checks eight children in a fixed order and either
 * builds the binding with all of them or throws for the first one that is absent. After
 * construction, every field refers to the same view for the life of the binding.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class ViewPinEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final EditText etPinEntry;

  @NonNull
  public final TextView ivPin1;

  @NonNull
  public final TextView ivPin2;

  @NonNull
  public final TextView ivPin3;

  @NonNull
  public final TextView ivPin4;

  @NonNull
  public final TextView ivPin5;

  @NonNull
  public final LinearLayout llPinContainer;

  /**
   * Private, and all nine arguments are non-null by the time bind calls it.
   */
  private ViewPinEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView error,
      @NonNull EditText etPinEntry, @NonNull TextView ivPin1, @NonNull TextView ivPin2,
      @NonNull TextView ivPin3, @NonNull TextView ivPin4, @NonNull TextView ivPin5,
      @NonNull LinearLayout llPinContainer) {
    this.rootView = rootView;
    this.error = error;
    this.etPinEntry = etPinEntry;
    this.ivPin1 = ivPin1;
    this.ivPin2 = ivPin2;
    this.ivPin3 = ivPin3;
    this.ivPin4 = ivPin4;
    this.ivPin5 = ivPin5;
    this.llPinContainer = llPinContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attach false, so the returned root is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ViewPinEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand afterwards means bind always receives the
    // layout's own root, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.view_pin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinEntryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null from any lookup jumps past the return to the throw, with id naming that child. For
    // example, if both ivPin2 and ivPin4 are absent, only ivPin2 is reported, because the lookups
    // stop at the first failure in the order written.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.etPinEntry;
      EditText etPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (etPinEntry == null) {
        break missingId;
      }

      id = R.id.ivPin1;
      TextView ivPin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin1 == null) {
        break missingId;
      }

      id = R.id.ivPin2;
      TextView ivPin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin2 == null) {
        break missingId;
      }

      id = R.id.ivPin3;
      TextView ivPin3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin3 == null) {
        break missingId;
      }

      id = R.id.ivPin4;
      TextView ivPin4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin4 == null) {
        break missingId;
      }

      id = R.id.ivPin5;
      TextView ivPin5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin5 == null) {
        break missingId;
      }

      id = R.id.llPinContainer;
      LinearLayout llPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPinContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a FrameLayout.
      return new ViewPinEntryBinding((FrameLayout) rootView, error, etPinEntry, ivPin1, ivPin2,
          ivPin3, ivPin4, ivPin5, llPinContainer);
    }
    // getResourceName turns the numeric id back into package:type/name form, for example
    // "com.torberel.app:id/ivPin3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
