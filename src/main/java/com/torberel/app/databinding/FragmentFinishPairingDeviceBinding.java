/*
 * Gives typed access to the views of the pairing-finished layout: two AppCompatButtons, an image,
 * a progress view, the toolbar and three TextViews. Both inflate overloads build the tree from
 * R.layout.fragment_finish_pairing_device and pass it to bind. bind resolves each child by id in a
 * fixed order and either returns an immutable holder or throws with the name of the first absent
 * id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentFinishPairingDeviceBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, reachable only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnFinish and btnRecalibration share the AppCompatButton type, so only their ids in bind keep
   * them apart.
   */
  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatButton btnRecalibration;

  @NonNull
  public final ImageView inputCode;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given. Two AppCompatButton and three TextView parameters share types,
   * so the argument order in bind must match this list or views are silently mixed up.
   */
  private FragmentFinishPairingDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFinish, @NonNull AppCompatButton btnRecalibration,
      @NonNull ImageView inputCode, @NonNull ProgressView progress, @NonNull TorberelToolbar toolbar,
      @NonNull TextView tvInstruction, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnRecalibration = btnRecalibration;
    this.inputCode = inputCode;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvInstruction = tvInstruction;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishPairingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishPairingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent, which is what bind must search.
    // A supplied parent still shapes the root's LayoutParams. attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_finish_pairing_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishPairingDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, starting with btnFinish. Example: if btnFinish exists but
    // btnRecalibration does not, the block breaks with id equal to R.id.btnRecalibration, and none
    // of the remaining six views are searched.
    missingId: {
      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnRecalibration;
      AppCompatButton btnRecalibration = ViewBindings.findChildViewById(rootView, id);
      if (btnRecalibration == null) {
        break missingId;
      }

      id = R.id.inputCode;
      ImageView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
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

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root must be a ConstraintLayout
      // for this cast.
      return new FragmentFinishPairingDeviceBinding((ConstraintLayout) rootView, btnFinish,
          btnRecalibration, inputCode, progress, toolbar, tvInstruction, tvStep, tvTitle);
    }
    // The leftover id is mapped to its resource name, so the exception message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
