/*
 * Binds the views of the fragment_price_per_kwh layout to public final fields, so callers reach
 * them without repeated lookups. inflate creates the tree, optionally adds it to a parent, and
 * always finishes in bind. bind checks eight required ids in turn and either returns a binding or
 * throws, naming the first absent id. Nothing is shared between instances: each call to inflate or
 * bind yields a new object over its own tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.EndSelectionEditText;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentPricePerKwhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Declared as plain View, so any view class found under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  /**
   * Because the field has the custom EndSelectionEditText type, bind fails with ClassCastException
   * rather than the missing-id exception when the view under etPrice is of another class.
   */
  @NonNull
  public final EndSelectionEditText etPrice;

  @NonNull
  public final ProgressView progress;

  /**
   * Only the RecyclerView itself is bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvRanges;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvCurrencySymbol;

  @NonNull
  public final TextView tvDefaultPrice;

  private FragmentPricePerKwhBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull View divider,
      @NonNull EndSelectionEditText etPrice, @NonNull ProgressView progress,
      @NonNull RecyclerView rvRanges, @NonNull LargeToolbar toolbar,
      @NonNull TextView tvCurrencySymbol, @NonNull TextView tvDefaultPrice) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.divider = divider;
    this.etPrice = etPrice;
    this.progress = progress;
    this.rvRanges = rvRanges;
    this.toolbar = toolbar;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvDefaultPrice = tvDefaultPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricePerKwhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricePerKwhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout root that bind
    // expects; the attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_price_per_kwh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricePerKwhBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves it naming the view that was
      // absent.
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EndSelectionEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvRanges;
      RecyclerView rvRanges = ViewBindings.findChildViewById(rootView, id);
      if (rvRanges == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrencySymbol;
      TextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tvDefaultPrice;
      TextView tvDefaultPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultPrice == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a ConstraintLayout for this cast to pass.
      return new FragmentPricePerKwhBinding((ConstraintLayout) rootView, btnSave, divider, etPrice,
          progress, rvRanges, toolbar, tvCurrencySymbol, tvDefaultPrice);
    }
    // The message carries a name like "com.torberel.app:id/etPrice" rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though the cause is a missing view, so callers
    // that catch it see the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
