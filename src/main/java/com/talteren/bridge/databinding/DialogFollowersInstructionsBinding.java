/*
 * Binds the dialog_followers_instructions layout to typed fields for a back image, a TabLayout, a
 * plain View and a ViewPager2 under an XConstraintLayout root. Its ids and field types are the
 * same as in DialogFansGroupRankListBinding; only the inflated layout resource differs. inflate
 * forwards the tree to bind. bind resolves the four ids in order and throws a NullPointerException
 * naming the first one missing, or else returns the binding.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirara.renrovia.R;
import com.google.android.material.tabs.TabLayout;
import com.garnetro.view.layout.XConstraintLayout;

public final class DialogFollowersInstructionsBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewLine;

  /**
   * Bound from view_pager2 rather than from an id matching the field name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogFollowersInstructionsBinding(@NonNull XConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFollowersInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowersInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_followers_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowersInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // If tab_layout is missing while iv_back exists, the break leaves id at R.id.tab_layout, and
      // the message carries that id's resource name.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires an XConstraintLayout root, the type getRoot returns.
      return new DialogFollowersInstructionsBinding((XConstraintLayout) rootView, ivBack, tabLayout,
          viewLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
