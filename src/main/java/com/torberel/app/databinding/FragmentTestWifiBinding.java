/*
 * Binds the wifi test layout, which holds one required button, connect, under a ConstraintLayout
 * root. Both inflate overloads build R.layout.fragment_test_wifi and delegate to bind, which
 * either finds connect or throws an exception naming its id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class FragmentTestWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton connect;

  /**
   * Private, so instances only come from bind after connect has been found, which means connect is
   * never null.
   */
  private FragmentTestWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton connect) {
    this.rootView = rootView;
    this.connect = connect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. The parent, when given,
    // still shapes its layout params, and the attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_test_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.connect;
      AppCompatButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentTestWifiBinding((ConstraintLayout) rootView, connect);
    }
    // Reachable only through the break, with id equal to R.id.connect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
