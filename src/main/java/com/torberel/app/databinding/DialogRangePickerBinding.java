/*
 * Inflates or wraps the range picker layout and collects its LinearLayout root, cancel and set
 * buttons, and two WheelPicker views into one immutable holder. Both inflate overloads end in
 * bind, and bind can also wrap a view that is already inflated. bind finds the four children by id
 * in a fixed order. It builds the holder only when every one is present, and otherwise throws,
 * naming the first missing id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Views of R.layout.dialog_range_picker, the range picker: two wheels, from and to, with cancel/set
 * buttons.
 */
public final class DialogRangePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSet;

  @NonNull
  public final WheelPicker wheelFrom;

  @NonNull
  public final WheelPicker wheelTo;

  /**
   * Private, so instances exist only after bind has found all four required views.
   */
  private DialogRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSet,
      @NonNull WheelPicker wheelFrom, @NonNull WheelPicker wheelTo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSet = btnSet;
    this.wheelFrom = wheelFrom;
    this.wheelTo = wheelTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and goes to the throw, with id holding
    // the failed lookup's id.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSet;
      AppCompatButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.wheelFrom;
      // The lookup is generic, so if a view with this id exists but is not a WheelPicker, the
      // assignment throws ClassCastException.
      WheelPicker wheelFrom = ViewBindings.findChildViewById(rootView, id);
      if (wheelFrom == null) {
        break missingId;
      }

      id = R.id.wheelTo;
      // Reached only when the buttons and wheelFrom were found, so a missing wheelFrom is reported
      // ahead of wheelTo.
      WheelPicker wheelTo = ViewBindings.findChildViewById(rootView, id);
      if (wheelTo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogRangePickerBinding((LinearLayout) rootView, btnCancel, btnSet, wheelFrom,
          wheelTo);
    }
    // getResourceName returns package:type/entry, so a missing wheelTo gives a message ending in
    // id/wheelTo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
