/*
 * Binds the location address screen's edit field, progress indicator and toolbar to typed fields.
 * Both inflate methods create the layout, and bind can also take a root that was inflated
 * elsewhere. bind checks the three views in a fixed order. It returns a binding only when all
 * three are present, so no field needs a null check. Otherwise it throws with the resource name of
 * the first one it did not find.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.EditFieldView;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentLocationAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditFieldView fieldLocationAddress;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private, leaving bind as the single entry point that guarantees all three references are
   * non-null.
   */
  private FragmentLocationAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditFieldView fieldLocationAddress, @NonNull ProgressView progress,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.fieldLocationAddress = fieldLocationAddress;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is returned unattached and without layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view when it
    // reaches bind.
    View root = inflater.inflate(R.layout.fragment_location_address, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id still set to the view it was looking for; if
    // fieldLocationAddress is missing, neither progress nor toolbar is looked up and
    // fieldLocationAddress is named.
    missingId: {
      id = R.id.fieldLocationAddress;
      EditFieldView fieldLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (fieldLocationAddress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must also be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new FragmentLocationAddressBinding((ConstraintLayout) rootView, fieldLocationAddress,
          progress, toolbar);
    }
    // Translates the failing ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
