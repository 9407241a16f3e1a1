/*
 * Binds the dialog_contribution_list layout, which holds a top-three contributor view, a TabLayout
 * and a ViewPager2. bind looks up the four children under the given root in a fixed order and
 * throws on the first missing one. The inflate overloads inflate and delegate to bind. The root is
 * an XConstraintLayout. clRoot is a separate descendant reached through findChildViewById, not the
 * root.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.ContributorListTop3View;
import com.prirara.renrovia.R;
import com.google.android.material.tabs.TabLayout;
import com.garnetro.view.layout.XConstraintLayout;

/**
 * Binding for R.layout.dialog_contribution_list. The root is an XConstraintLayout, and clRoot is
 * a separate descendant, not the root.
 */
public final class DialogContributionListBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  /**
   * Must be a descendant of the root; findChildViewById does not match the root itself, so a root
   * carrying this id would not satisfy the lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ContributorListTop3View contributorListTop3View;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private DialogContributionListBinding(@NonNull XConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot,
      @NonNull ContributorListTop3View contributorListTop3View, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.contributorListTop3View = contributorListTop3View;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContributionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup, so a layout missing every child reports clRoot.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.contributor_list_top_3_view;
      // A view with this id of another class throws ClassCastException at this assignment.
      ContributorListTop3View contributorListTop3View = ViewBindings.findChildViewById(rootView, id);
      if (contributorListTop3View == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Requires the root to be an XConstraintLayout, a narrower type than the ConstraintLayout
      // used for clRoot.
      return new DialogContributionListBinding((XConstraintLayout) rootView, clRoot,
          contributorListTop3View, tabLayout, viewPager2);
    }
    // Reports only the first missing view: if tab_layout and view_pager2 are both absent, the
    // message names tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogContributionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the layout params; the view joins parent only through the addView
    // call below.
    View root = inflater.inflate(R.layout.dialog_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
