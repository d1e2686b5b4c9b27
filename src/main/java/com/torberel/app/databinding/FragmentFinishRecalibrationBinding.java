/*
 * Binds the recalibration-finished layout to seven typed references: a TextView and an
 * AppCompatButton used as controls, an image, a progress view, the toolbar and two more TextViews.
 * inflate builds the tree from R.layout.fragment_finish_recalibration, and bind looks up each
 * child by id in declaration order. bind returns an instance only when all seven are present and
 * otherwise throws naming the first one absent.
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

public final class FragmentFinishRecalibrationBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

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
  public final TextView tvTitle;

  /**
   * Only stores references. btnNext, tvInstruction and tvTitle are all TextViews, so bind must
   * pass them in exactly this order.
   */
  private FragmentFinishRecalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull AppCompatButton btnRecalibration,
      @NonNull ImageView inputCode, @NonNull ProgressView progress, @NonNull TorberelToolbar toolbar,
      @NonNull TextView tvInstruction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnRecalibration = btnRecalibration;
    this.inputCode = inputCode;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvInstruction = tvInstruction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishRecalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach; the returned root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishRecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root, the view bind expects.
    // Attaching, if requested, happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_finish_recalibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishRecalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups go btnNext first and tvTitle last, seven in all. Example: if tvInstruction is absent
    // after the first five succeed, the block exits with id set to R.id.tvInstruction and tvTitle
    // is never looked up.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views exist here; the cast throws ClassCastException unless the layout's root is
      // a ConstraintLayout.
      return new FragmentFinishRecalibrationBinding((ConstraintLayout) rootView, btnNext,
          btnRecalibration, inputCode, progress, toolbar, tvInstruction, tvTitle);
    }
    // Resolves the id that failed into its resource name, making the NullPointerException message
    // name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
