/*
 * Binds the activity_fans_group layout's FitsSystemWindowsConstraintLayout root and four children,
 * a back image, a TabLayout, a plain View and a ViewPager2, to typed fields. Both inflate methods
 * pass their root to bind, which finds the four ids in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import com.prirara.renrovia.R;

public final class ActivityFansGroupBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed only as View, so a view of any class under view_line passes bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * bind only finds the pager; no adapter and no link to tabLayout is set up in this class.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityFansGroupBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root rather than parent; attaching, when asked
    // for, is done on the next line.
    View root = inflater.inflate(R.layout.activity_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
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
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new ActivityFansGroupBinding((FitsSystemWindowsConstraintLayout) rootView, ivBack,
          tabLayout, viewLine, viewPager2);
    }
    // id holds the value from the failed lookup, so with iv_back present and tab_layout absent the
    // message names tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
