/*
 * Gives a fragment typed access to the sixteen child views of the fragment_connect_wifi_setup
 * layout, among them SSID and password inputs, two check boxes, a Wi-Fi list, a sensor frame with
 * its progress view, and several texts. Both inflate overloads inflate the layout detached and
 * pass its root to bind. bind resolves every id in a fixed order and only then calls the private
 * constructor, so each field of a returned binding is non-null. A missing id ends binding with a
 * NullPointerException naming that id.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.InputFieldView;
import com.torberel.app.widget.customview.InputPasswordView;
import com.torberel.app.widget.customview.ProgressView;

public final class FragmentConnectWifiSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final references into the hierarchy under rootView, set once by the
   * constructor and non-null because bind checked them.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView btnSaveNetwork;

  @NonNull
  public final FrameLayout flSensor;

  @NonNull
  public final ImageView icTorch;

  @NonNull
  public final InputPasswordView inputPassword;

  @NonNull
  public final InputFieldView inputSSID;

  @NonNull
  public final ProgressView progressSensor;

  /**
   * Typed as CheckBox, so each of the two keeps its own checked state; nothing in this binding
   * groups them or makes them exclusive.
   */
  @NonNull
  public final CheckBox radioBtnLED;

  @NonNull
  public final CheckBox radioBtnWifi;

  /**
   * A RecyclerView reference only; it is bound with no adapter or layout manager set here.
   */
  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final TorberelToolbar toolbar;

  @NonNull
  public final TextView tvLED;

  @NonNull
  public final TextView tvProcessing;

  @NonNull
  public final TextView tvSSIDTitle;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private and called only from bind, after all sixteen lookups returned a view.
   */
  private FragmentConnectWifiSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull TextView btnSaveNetwork,
      @NonNull FrameLayout flSensor, @NonNull ImageView icTorch,
      @NonNull InputPasswordView inputPassword, @NonNull InputFieldView inputSSID,
      @NonNull ProgressView progressSensor, @NonNull CheckBox radioBtnLED,
      @NonNull CheckBox radioBtnWifi, @NonNull RecyclerView rvWifi, @NonNull TorberelToolbar toolbar,
      @NonNull TextView tvLED, @NonNull TextView tvProcessing, @NonNull TextView tvSSIDTitle,
      @NonNull TextView tvStep, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSaveNetwork = btnSaveNetwork;
    this.flSensor = flSensor;
    this.icTorch = icTorch;
    this.inputPassword = inputPassword;
    this.inputSSID = inputSSID;
    this.progressSensor = progressSensor;
    this.radioBtnLED = radioBtnLED;
    this.radioBtnWifi = radioBtnWifi;
    this.rvWifi = rvWifi;
    this.toolbar = toolbar;
    this.tvLED = tvLED;
    this.tvProcessing = tvProcessing;
    this.tvSSIDTitle = tvSSIDTitle;
    this.tvStep = tvStep;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view; attaching here would make inflate
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_connect_wifi_setup, parent, false);
    // attachToParent set to true only works with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectWifiSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSaveNetwork;
      TextView btnSaveNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNetwork == null) {
        break missingId;
      }

      id = R.id.flSensor;
      FrameLayout flSensor = ViewBindings.findChildViewById(rootView, id);
      if (flSensor == null) {
        break missingId;
      }

      id = R.id.icTorch;
      ImageView icTorch = ViewBindings.findChildViewById(rootView, id);
      if (icTorch == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // of a different class throws ClassCastException.
      InputPasswordView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputSSID;
      InputFieldView inputSSID = ViewBindings.findChildViewById(rootView, id);
      if (inputSSID == null) {
        break missingId;
      }

      id = R.id.progressSensor;
      ProgressView progressSensor = ViewBindings.findChildViewById(rootView, id);
      if (progressSensor == null) {
        break missingId;
      }

      id = R.id.radioBtnLED;
      CheckBox radioBtnLED = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnLED == null) {
        break missingId;
      }

      id = R.id.radioBtnWifi;
      CheckBox radioBtnWifi = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWifi == null) {
        break missingId;
      }

      id = R.id.rvWifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLED;
      TextView tvLED = ViewBindings.findChildViewById(rootView, id);
      if (tvLED == null) {
        break missingId;
      }

      id = R.id.tvProcessing;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tvSSIDTitle;
      TextView tvSSIDTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSSIDTitle == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // Executed only when every lookup succeeded; the ConstraintLayout cast then applies to the
      // view passed in and throws ClassCastException if it is of another type.
      return new FragmentConnectWifiSetupBinding((ConstraintLayout) rootView, btnNext,
          btnSaveNetwork, flSensor, icTorch, inputPassword, inputSSID, progressSensor, radioBtnLED,
          radioBtnWifi, rvWifi, toolbar, tvLED, tvProcessing, tvSSIDTitle, tvStep, tvWifi);
    }
    // For example, a layout without progressSensor leaves id at R.id.progressSensor, and
    // getResourceName gives the full name that ends the message; the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
