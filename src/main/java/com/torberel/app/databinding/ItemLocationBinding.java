/*
 * Gives typed access to the item_location layout, whose ConstraintLayout root holds one
 * SectionView, sectionLocation. inflate builds the tree and hands it to bind. bind finds that
 * child by id and wraps it with the root. If it is absent, the call throws a NullPointerException
 * naming it.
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
import com.torberel.app.widget.customview.SectionView;

public final class ItemLocationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionView sectionLocation;

  private ItemLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionView sectionLocation) {
    this.rootView = rootView;
    this.sectionLocation = sectionLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the attachToParent check below decides
    // whether to add the view.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With one lookup, a missing sectionLocation is the only path to the error code after this
    // block.
    missingId: {
      id = R.id.sectionLocation;
      // The view at this id must be a SectionView; the generic result is cast on assignment.
      SectionView sectionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sectionLocation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemLocationBinding((ConstraintLayout) rootView, sectionLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of sectionLocation, the only id checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
