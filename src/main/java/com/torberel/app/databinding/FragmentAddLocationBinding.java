/*
 * Gives typed access to the views of the fragment_add_location layout through final fields, so
 * callers need no per-view lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind can also run on a tree inflated elsewhere: it finds nine required views below the
 * root and passes them with the root to the private constructor. An instance exists only when
 * every view was found, so no field is null after construction, and the fields never change.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.InputFieldView;
import com.torberel.app.widget.customview.LargeToolbar;
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SelectorView;

public final class FragmentAddLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LinearLayout containerFlow;

  @NonNull
  public final InputFieldView inputAddress;

  @NonNull
  public final InputFieldView inputName;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final SelectorView selectorCurrency;

  /**
   * Bound as a plain TextView, unlike the two SelectorView fields, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView selectorPrice;

  @NonNull
  public final SelectorView selectorTimeZone;

  @NonNull
  public final LargeToolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentAddLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull LinearLayout containerFlow,
      @NonNull InputFieldView inputAddress, @NonNull InputFieldView inputName,
      @NonNull ProgressView progress, @NonNull SelectorView selectorCurrency,
      @NonNull TextView selectorPrice, @NonNull SelectorView selectorTimeZone,
      @NonNull LargeToolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.containerFlow = containerFlow;
    this.inputAddress = inputAddress;
    this.inputName = inputName;
    this.progress = progress;
    this.selectorCurrency = selectorCurrency;
    this.selectorPrice = selectorPrice;
    this.selectorTimeZone = selectorTimeZone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters.
    // Attaching is done separately so that root is the inflated layout itself and not the parent,
    // which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_add_location, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // missing view. The lookups run in a fixed order: if both inputName and toolbar are absent,
    // only inputName is reported.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.containerFlow;
      LinearLayout containerFlow = ViewBindings.findChildViewById(rootView, id);
      if (containerFlow == null) {
        break missingId;
      }

      id = R.id.inputAddress;
      InputFieldView inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.inputName;
      InputFieldView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selectorCurrency;
      SelectorView selectorCurrency = ViewBindings.findChildViewById(rootView, id);
      if (selectorCurrency == null) {
        break missingId;
      }

      id = R.id.selectorPrice;
      TextView selectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectorPrice == null) {
        break missingId;
      }

      id = R.id.selectorTimeZone;
      SelectorView selectorTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (selectorTimeZone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LargeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentAddLocationBinding((ConstraintLayout) rootView, btnSave, containerFlow,
          inputAddress, inputName, progress, selectorCurrency, selectorPrice, selectorTimeZone,
          toolbar);
    }
    // Turns the numeric ID into its full resource name, in package:id/name form such as ending in
    // id/btnSave, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
