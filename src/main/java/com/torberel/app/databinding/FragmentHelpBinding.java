/*
 * Binds the views of the help screen layout to typed fields, so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind finds five
 * required child views in a fixed order and builds the immutable holder only when all of them are
 * present. Otherwise it throws, naming the first ID it could not find.
 */
package com.torberel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torberel.app.R;
import com.torberel.app.widget.customview.TorberelToolbar;
import com.torberel.app.widget.customview.SectionView;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, because bind casts the supplied root to this class; a
   * root of any other class fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionView sectionFaq;

  @NonNull
  public final SectionView sectionPolicy;

  @NonNull
  public final SectionView sectionSupport;

  @NonNull
  public final SectionView sectionTerms;

  @NonNull
  public final TorberelToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field was found
   * non-null.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull SectionView sectionFaq,
      @NonNull SectionView sectionPolicy, @NonNull SectionView sectionSupport,
      @NonNull SectionView sectionTerms, @NonNull TorberelToolbar toolbar) {
    this.rootView = rootView;
    this.sectionFaq = sectionFaq;
    this.sectionPolicy = sectionPolicy;
    this.sectionSupport = sectionSupport;
    this.sectionTerms = sectionTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater drops the root's layout_*
    // attributes and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because inflate returns the parent instead of the new
    // root when it attaches; attaching by hand below keeps the layout's own root flowing into
    // bind, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      // parent is declared nullable, but null combined with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id holding
    // the missing ID; if both sectionPolicy and toolbar are absent, the search stops at
    // sectionPolicy and only that name is reported.
    missingId: {
      id = R.id.sectionFaq;
      SectionView sectionFaq = ViewBindings.findChildViewById(rootView, id);
      if (sectionFaq == null) {
        break missingId;
      }

      id = R.id.sectionPolicy;
      SectionView sectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sectionPolicy == null) {
        break missingId;
      }

      id = R.id.sectionSupport;
      SectionView sectionSupport = ViewBindings.findChildViewById(rootView, id);
      if (sectionSupport == null) {
        break missingId;
      }

      id = R.id.sectionTerms;
      SectionView sectionTerms = ViewBindings.findChildViewById(rootView, id);
      if (sectionTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TorberelToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ConstraintLayout) rootView, sectionFaq, sectionPolicy,
          sectionSupport, sectionTerms, toolbar);
    }
    // Converts the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
