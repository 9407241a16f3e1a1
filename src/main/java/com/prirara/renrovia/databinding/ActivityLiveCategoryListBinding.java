/*
 * Binds the activity_live_category_list layout to typed fields for its tab layout, back image and
 * ViewPager2. inflate builds the tree from the layout and hands the root to bind, which must find
 * all three children by id before the private constructor runs. A missing child makes bind throw
 * instead of leaving a null field.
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
import com.brivatix.ui.view.FuRongTabLayout;
import com.prirara.renrovia.R;

public final class ActivityLiveCategoryListBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final FuRongTabLayout tabLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLiveCategoryListBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull FuRongTabLayout tabLayout, @NonNull AppCompatImageView backImage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.backImage = backImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The root is added by hand below, so the inflater
    // returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.activity_live_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose root is a FitsSystemWindowsConstraintLayout and that
   * contains furong_tab_layout, iv_back and view_pager2.
   */
  @NonNull
  public static ActivityLiveCategoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.furong_tab_layout;
      FuRongTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed, so none of the final fields can be null.
      return new ActivityLiveCategoryListBinding((FitsSystemWindowsConstraintLayout) rootView,
          tabLayout, backImage, viewPager);
    }
    // id holds the first id, in check order, that was not found. For example, with iv_back
    // missing, view_pager2 is never looked up and the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
