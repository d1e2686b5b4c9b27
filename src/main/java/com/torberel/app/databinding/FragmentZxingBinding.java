/*
 * Binds the barcode scanning screen: a DecoratedBarcodeView from the ZXing Android Embedded
 * library inside a CardView, along with a toolbar, a back text view, a torch image and a point
 * text view, all under a ConstraintLayout root. inflate builds R.layout.fragment_zxing and hands
 * the root to bind. bind looks up the six views in declaration order and throws on the first
 * absent one. A returned binding therefore has every field set, and the scanner view is only
 * referenced here, never configured.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.LargeToolbar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentZxingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the layout must supply a TextView or a subclass under this id, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnTorch;

  /**
   * This binding does not start, pause or decode with the scanner; that is left to the caller.
   */
  @NonNull
  public final DecoratedBarcodeView scanner;

  @NonNull
  public final CardView scannerContainer;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvPoint;

  private FragmentZxingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView btnTorch, @NonNull DecoratedBarcodeView scanner,
      @NonNull CardView scannerContainer, @NonNull LargeToolbar toolbar,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTorch = btnTorch;
    this.scanner = scanner;
    this.scannerContainer = scannerContainer;
    this.toolbar = toolbar;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZxingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked in the order btnBack, btnTorch, scanner, scannerContainer, toolbar, tvPoint. id
      // always holds the id just tried, so the break reports that one.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTorch;
      ImageView btnTorch = ViewBindings.findChildViewById(rootView, id);
      if (btnTorch == null) {
        break missingId;
      }

      id = R.id.scanner;
      DecoratedBarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.scannerContainer;
      CardView scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the other six views arrive already typed by their
      // lookups.
      return new FragmentZxingBinding((ConstraintLayout) rootView, btnBack, btnTorch, scanner,
          scannerContainer, toolbar, tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
