/*
 * Connects the fragment_profile layout to typed references: a private root and thirteen public
 * child views, six of them SectionView instances. Both inflate overloads build the tree and pass
 * its root to bind, which looks up each child id once, in declaration order. It then either
 * constructs the binding or throws, naming the first id not found. Because every lookup runs
 * before construction, a binding object never exists with some views missing. The fields are final
 * and refer to the one tree that was bound.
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
import com.torberel.app.widget.customview.ProgressView;
import com.torberel.app.widget.customview.SectionView;
import com.torberel.app.widget.version.AppVersionView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root; it is found by id like any other child and is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout containerAvatar;

  @NonNull
  public final LinearLayout containerProfileSection;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressView progress;

  /**
   * The six SectionView fields are separate lookups with separate ids, so each can be missing on
   * its own and is reported under its own name.
   */
  @NonNull
  public final SectionView sectionAbout;

  @NonNull
  public final SectionView sectionAccountSettings;

  @NonNull
  public final SectionView sectionHelp;

  @NonNull
  public final SectionView sectionLogout;

  @NonNull
  public final SectionView sectionNotifications;

  @NonNull
  public final SectionView sectionSensors;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed AppVersionView, so the view under the tvVersion id must be of that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppVersionView tvVersion;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found and
   * is non-null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAvatar, @NonNull LinearLayout containerProfileSection,
      @NonNull ImageView ivAvatar, @NonNull ProgressView progress,
      @NonNull SectionView sectionAbout, @NonNull SectionView sectionAccountSettings,
      @NonNull SectionView sectionHelp, @NonNull SectionView sectionLogout,
      @NonNull SectionView sectionNotifications, @NonNull SectionView sectionSensors,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserName,
      @NonNull AppVersionView tvVersion) {
    this.rootView = rootView;
    this.containerAvatar = containerAvatar;
    this.containerProfileSection = containerProfileSection;
    this.ivAvatar = ivAvatar;
    this.progress = progress;
    this.sectionAbout = sectionAbout;
    this.sectionAccountSettings = sectionAccountSettings;
    this.sectionHelp = sectionHelp;
    this.sectionLogout = sectionLogout;
    this.sectionNotifications = sectionNotifications;
    this.sectionSensors = sectionSensors;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root itself; when attachToParent
    // is true the root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for reporting: if, say, both ivAvatar and tvUserName are absent,
      // the exception names ivAvatar because it is checked first.
      id = R.id.containerAvatar;
      // findChildViewById walks the children of rootView, not rootView itself, and returns null
      // when no descendant has the id.
      ConstraintLayout containerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.containerProfileSection;
      LinearLayout containerProfileSection = ViewBindings.findChildViewById(rootView, id);
      if (containerProfileSection == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sectionAbout;
      SectionView sectionAbout = ViewBindings.findChildViewById(rootView, id);
      if (sectionAbout == null) {
        break missingId;
      }

      id = R.id.sectionAccountSettings;
      SectionView sectionAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (sectionAccountSettings == null) {
        break missingId;
      }

      id = R.id.sectionHelp;
      SectionView sectionHelp = ViewBindings.findChildViewById(rootView, id);
      if (sectionHelp == null) {
        break missingId;
      }

      id = R.id.sectionLogout;
      SectionView sectionLogout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLogout == null) {
        break missingId;
      }

      id = R.id.sectionNotifications;
      SectionView sectionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (sectionNotifications == null) {
        break missingId;
      }

      id = R.id.sectionSensors;
      SectionView sectionSensors = ViewBindings.findChildViewById(rootView, id);
      if (sectionSensors == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppVersionView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast means bind also requires the passed root to be a
      // ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, containerAvatar,
          containerProfileSection, ivAvatar, progress, sectionAbout, sectionAccountSettings,
          sectionHelp, sectionLogout, sectionNotifications, sectionSensors, tvUserEmail, tvUserName,
          tvVersion);
    }
    // Gives a readable id such as "com.torberel.app:id/sectionLogout" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message is the fixed prefix plus the
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
