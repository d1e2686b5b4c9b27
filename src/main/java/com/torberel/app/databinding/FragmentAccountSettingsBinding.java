/*
 * Binds the fragment_account_settings layout to typed fields: an avatar area, several SectionView
 * entries, one SwitchSectionView, a ProgressView and a TorberelToolbar. A caller either inflates
 * through one of the inflate methods or hands an existing root to bind. bind looks up each child
 * id in a fixed order and throws NullPointerException with the resource name of the first one it
 * cannot find. Only bind calls the private constructor, so every field of a returned binding
 * refers to a view that was found.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SectionView;
import com.torberel.app.widget.customview.SwitchSectionView;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChangePhoto;

  @NonNull
  public final LinearLayout containerAccountSection;

  @NonNull
  public final FrameLayout containerAvatar;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The ProgressView bound from R.id.progress. It is distinct from progressAvatar below, which is
   * a plain FrameLayout under its own id.
   */
  @NonNull
  public final ProgressView progress;

  @NonNull
  public final FrameLayout progressAvatar;

  @NonNull
  public final SectionView sectionAccountDelete;

  @NonNull
  public final SectionView sectionChangePassword;

  /**
   * The only entry typed SwitchSectionView, while the other section fields are SectionView. If the
   * view at this id is of another class, the lookup throws ClassCastException.
   */
  @NonNull
  public final SwitchSectionView sectionDevModeOnOff;

  @NonNull
  public final SectionView sectionEmail;

  @NonNull
  public final SectionView sectionName;

  @NonNull
  public final SectionView sectionTimeFormat;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Several parameters share the type SectionView or FrameLayout, so the argument order in bind
   * must stay aligned with this list. A swapped pair would compile and bind the wrong views.
   */
  private FragmentAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChangePhoto, @NonNull LinearLayout containerAccountSection,
      @NonNull FrameLayout containerAvatar, @NonNull ImageView ivAvatar,
      @NonNull ProgressView progress, @NonNull FrameLayout progressAvatar,
      @NonNull SectionView sectionAccountDelete, @NonNull SectionView sectionChangePassword,
      @NonNull SwitchSectionView sectionDevModeOnOff, @NonNull SectionView sectionEmail,
      @NonNull SectionView sectionName, @NonNull SectionView sectionTimeFormat,
      @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.btnChangePhoto = btnChangePhoto;
    this.containerAccountSection = containerAccountSection;
    this.containerAvatar = containerAvatar;
    this.ivAvatar = ivAvatar;
    this.progress = progress;
    this.progressAvatar = progressAvatar;
    this.sectionAccountDelete = sectionAccountDelete;
    this.sectionChangePassword = sectionChangePassword;
    this.sectionDevModeOnOff = sectionDevModeOnOff;
    this.sectionEmail = sectionEmail;
    this.sectionName = sectionName;
    this.sectionTimeFormat = sectionTimeFormat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container LayoutParams are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's ConstraintLayout root, not parent.
    // Attaching happens next, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, then breaks out of this block on null. The break skips the
    // constructor and lands on the error path with id still naming the view that was not found.
    missingId: {
      id = R.id.btnChangePhoto;
      TextView btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.containerAccountSection;
      LinearLayout containerAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (containerAccountSection == null) {
        break missingId;
      }

      id = R.id.containerAvatar;
      FrameLayout containerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // progress is looked up before progressAvatar, so if both were absent the error would name
      // progress.
      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressAvatar;
      FrameLayout progressAvatar = ViewBindings.findChildViewById(rootView, id);
      if (progressAvatar == null) {
        break missingId;
      }

      id = R.id.sectionAccountDelete;
      SectionView sectionAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (sectionAccountDelete == null) {
        break missingId;
      }

      id = R.id.sectionChangePassword;
      SectionView sectionChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (sectionChangePassword == null) {
        break missingId;
      }

      id = R.id.sectionDevModeOnOff;
      SwitchSectionView sectionDevModeOnOff = ViewBindings.findChildViewById(rootView, id);
      if (sectionDevModeOnOff == null) {
        break missingId;
      }

      id = R.id.sectionEmail;
      SectionView sectionEmail = ViewBindings.findChildViewById(rootView, id);
      if (sectionEmail == null) {
        break missingId;
      }

      id = R.id.sectionName;
      SectionView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.sectionTimeFormat;
      SectionView sectionTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (sectionTimeFormat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, and the root is cast to ConstraintLayout here,
      // after the child searches.
      return new FragmentAccountSettingsBinding((ConstraintLayout) rootView, btnChangePhoto,
          containerAccountSection, containerAvatar, ivAvatar, progress, progressAvatar,
          sectionAccountDelete, sectionChangePassword, sectionDevModeOnOff, sectionEmail, sectionName,
          sectionTimeFormat, toolbar);
    }
    // A missing sectionEmail, for example, yields a message ending in :id/sectionEmail, from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
