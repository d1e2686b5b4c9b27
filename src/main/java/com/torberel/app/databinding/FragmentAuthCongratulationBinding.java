/*
 * Binds the fragment_auth_congratulation layout to two required views: a button typed as
 * AppCompatButton, and btnSkip, typed as a plain TextView. The inflate overloads create the tree
 * and delegate to bind. bind looks up both views and only then calls the private constructor, so a
 * built binding never holds a null field.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class FragmentAuthCongratulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateLocation;

  @NonNull
  public final TextView btnSkip;

  private FragmentAuthCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateLocation, @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnCreateLocation = btnCreateLocation;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. Attaching, if requested, follows and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_auth_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthCongratulationBinding bind(@NonNull View rootView) {
    int id;
    // If btnCreateLocation is missing, id still holds its ID at the break, and btnSkip is never
    // searched.
    missingId: {
      id = R.id.btnCreateLocation;
      AppCompatButton btnCreateLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLocation == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type.
      return new FragmentAuthCongratulationBinding((ConstraintLayout) rootView, btnCreateLocation,
          btnSkip);
    }
    // getResourceName gives the full package:id/name form used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
