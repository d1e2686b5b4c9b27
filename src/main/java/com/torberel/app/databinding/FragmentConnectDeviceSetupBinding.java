/*
 * Binds the views of the fragment_connect_device_setup layout to typed, non-null fields so a
 * fragment can reach them without repeated id lookups. Both inflate overloads inflate the layout
 * detached and then pass its root to bind. bind searches for thirteen child ids in a fixed order
 * and is the only caller of the private constructor, so an instance exists only when every one of
 * those views was found. Apart from these final view references, instances hold no state.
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
import com.torberel.app.widget.customview.InputFieldView;
import com.torberel.app.widget.customview.InputFieldWithSpinerView;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentConnectDeviceSetupBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out only through getRoot, typed as the
   * ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a descendant of rootView found by id in bind; none can be null, so
   * callers use them without checks.
   */
  @NonNull
  public final TextView btnDropdownCable;

  @NonNull
  public final TextView btnDropdownPhase;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final InputFieldWithSpinerView inputCable;

  @NonNull
  public final InputFieldView inputName;

  @NonNull
  public final InputFieldWithSpinerView inputQty;

  @NonNull
  public final InputFieldView inputVoltage;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView rvCable;

  @NonNull
  public final RecyclerView rvPhase;

  @NonNull
  public final LargeToolbar toolbar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private FragmentConnectDeviceSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDropdownCable, @NonNull TextView btnDropdownPhase,
      @NonNull AppCompatButton btnNext, @NonNull InputFieldWithSpinerView inputCable,
      @NonNull InputFieldView inputName, @NonNull InputFieldWithSpinerView inputQty,
      @NonNull InputFieldView inputVoltage, @NonNull ProgressView progress,
      @NonNull RecyclerView rvCable, @NonNull RecyclerView rvPhase, @NonNull LargeToolbar toolbar,
      @NonNull TextView tvStep, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDropdownCable = btnDropdownCable;
    this.btnDropdownPhase = btnDropdownPhase;
    this.btnNext = btnNext;
    this.inputCable = inputCable;
    this.inputName = inputName;
    this.inputQty = inputQty;
    this.inputVoltage = inputVoltage;
    this.progress = progress;
    this.rvCable = rvCable;
    this.rvPhase = rvPhase;
    this.toolbar = toolbar;
    this.tvStep = tvStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached: with attach set to true, LayoutInflater returns the parent instead
    // of the layout's root, and bind would then search and cast the wrong view; the parent here
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_connect_device_setup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectDeviceSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnDropdownCable;
      // findChildViewById is generic, so a view with this id but a type other than TextView fails
      // here with ClassCastException rather than yielding null.
      TextView btnDropdownCable = ViewBindings.findChildViewById(rootView, id);
      if (btnDropdownCable == null) {
        break missingId;
      }

      id = R.id.btnDropdownPhase;
      TextView btnDropdownPhase = ViewBindings.findChildViewById(rootView, id);
      if (btnDropdownPhase == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.inputCable;
      InputFieldWithSpinerView inputCable = ViewBindings.findChildViewById(rootView, id);
      if (inputCable == null) {
        break missingId;
      }

      id = R.id.inputName;
      InputFieldView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputQty;
      InputFieldWithSpinerView inputQty = ViewBindings.findChildViewById(rootView, id);
      if (inputQty == null) {
        break missingId;
      }

      id = R.id.inputVoltage;
      InputFieldView inputVoltage = ViewBindings.findChildViewById(rootView, id);
      if (inputVoltage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvCable;
      RecyclerView rvCable = ViewBindings.findChildViewById(rootView, id);
      if (rvCable == null) {
        break missingId;
      }

      id = R.id.rvPhase;
      RecyclerView rvPhase = ViewBindings.findChildViewById(rootView, id);
      if (rvPhase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Runs only after all thirteen lookups succeed; the cast still throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new FragmentConnectDeviceSetupBinding((ConstraintLayout) rootView, btnDropdownCable,
          btnDropdownPhase, btnNext, inputCable, inputName, inputQty, inputVoltage, progress,
          rvCable, rvPhase, toolbar, tvStep, tvTitle);
    }
    // Reached only by a break. For example, if btnDropdownCable is present but btnDropdownPhase is
    // not, id equals R.id.btnDropdownPhase and getResourceName gives a name like
    // package:id/btnDropdownPhase; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
