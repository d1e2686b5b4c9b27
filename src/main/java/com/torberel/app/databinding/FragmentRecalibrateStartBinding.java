/*
 * Binds the fragment_recalibrate_start layout, whose four required child views are exposed as
 * public final fields beside a private root. inflate builds the tree and always hands its root to
 * bind. bind checks the four ids in order and returns a binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;

public final class FragmentRecalibrateStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind accepts any TextView or subclass found under this id.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView icTorch;

  @NonNull
  public final LinearLayout llSensor;

  @NonNull
  public final TextView tvPressButtonSensor;

  private FragmentRecalibrateStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView icTorch, @NonNull LinearLayout llSensor,
      @NonNull TextView tvPressButtonSensor) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.icTorch = icTorch;
    this.llSensor = llSensor;
    this.tvPressButtonSensor = tvPressButtonSensor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecalibrateStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: the parent is null and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecalibrateStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the layout root that is passed to bind;
    // attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_recalibrate_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecalibrateStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each of the four lookups, so the code after the block can report
      // which one failed.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icTorch;
      ImageView icTorch = ViewBindings.findChildViewById(rootView, id);
      if (icTorch == null) {
        break missingId;
      }

      id = R.id.llSensor;
      LinearLayout llSensor = ViewBindings.findChildViewById(rootView, id);
      if (llSensor == null) {
        break missingId;
      }

      id = R.id.tvPressButtonSensor;
      TextView tvPressButtonSensor = ViewBindings.findChildViewById(rootView, id);
      if (tvPressButtonSensor == null) {
        break missingId;
      }

      // All four views were found; the root is cast to ConstraintLayout, which bind therefore
      // requires.
      return new FragmentRecalibrateStartBinding((ConstraintLayout) rootView, btnCancel, icTorch,
          llSensor, tvPressButtonSensor);
    }
    // Converts the id to a name like "com.torberel.app:id/icTorch" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
