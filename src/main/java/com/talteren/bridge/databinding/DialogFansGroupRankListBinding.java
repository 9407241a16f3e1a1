/*
 * Binds the dialog_fans_group_rank_list layout to typed fields for a back image, a TabLayout, a
 * plain View and a ViewPager2 under an XConstraintLayout root. The inflate overloads inflate the
 * layout and pass it to bind. bind resolves the four ids in order and either constructs the
 * binding or throws a NullPointerException naming the first id not found. Nothing here links
 * tabLayout to viewPager; that is left to callers.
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

public final class DialogFansGroupRankListBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewLine;

  /**
   * Bound from the id view_pager2 rather than from an id matching this field's name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogFansGroupRankListBinding(@NonNull XConstraintLayout rootLayout,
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
  public static DialogFansGroupRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fans_group_rank_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupRankListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first null: if view_line is missing, id is left as R.id.view_line and
      // view_pager2 is never checked.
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

      return new DialogFansGroupRankListBinding((XConstraintLayout) rootView, ivBack, tabLayout,
          viewLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
