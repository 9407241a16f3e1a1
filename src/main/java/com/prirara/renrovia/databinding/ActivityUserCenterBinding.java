/*
 * Holds typed references to the views of the activity_user_center layout, whose root is an
 * XConstraintLayout. The inflate overloads create the view tree and pass it to bind. bind looks up
 * nine required children by id, in a fixed order, and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first one missing. The root itself is
 * exposed twice: through getRoot and through the public rootLayout field. Both hold the same
 * object.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.resources.view.GiftNumberAnimationView;
import com.brivatix.ui.view.CustomAppBarLayout;
import com.brivatix.ui.view.FuRongTabLayout;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.ui.view.UserCenterToolbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnetro.view.layout.XConstraintLayout;
import com.prirara.renrovia.R;
import com.prirara.renrovia.view.UserCenterBasicInformationView;
import com.prirara.renrovia.view.UserCenterBottomBar;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same instance as rootLayout, since bind passes one casted
   * root for both.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final CustomAppBarLayout appBar;

  @NonNull
  public final FuRongTabLayout tabLayout;

  @NonNull
  public final GiftNumberAnimationView giftNumberAnimationView;

  @NonNull
  public final RefreshView refreshView;

  /**
   * Filled from the view with id toolbar_layout, so a layout change to that id breaks this lookup.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final UserCenterBasicInformationView basicInformationView;

  @NonNull
  public final UserCenterBottomBar bottomBar;

  @NonNull
  public final UserCenterToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Lets callers reach the root as a named field. It is never looked up by id, because bind takes
   * it from the root view passed in.
   */
  @NonNull
  public final XConstraintLayout rootLayout;

  private ActivityUserCenterBinding(@NonNull XConstraintLayout rootView,
      @NonNull CustomAppBarLayout appBar, @NonNull FuRongTabLayout tabLayout,
      @NonNull GiftNumberAnimationView giftNumberAnimationView, @NonNull RefreshView refreshView,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull UserCenterBasicInformationView basicInformationView,
      @NonNull UserCenterBottomBar bottomBar, @NonNull UserCenterToolbar toolbar,
      @NonNull ViewPager2 viewPager, @NonNull XConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.giftNumberAnimationView = giftNumberAnimationView;
    this.refreshView = refreshView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.basicInformationView = basicInformationView;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller then places getRoot into a container or sets
   * it as the content view.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root; attaching is done
    // by the explicit addView. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first child not found. For
    // example, if user_center_toolbar is absent, the six earlier lookups succeed, id ends as
    // user_center_toolbar, and view_pager2 is never searched.
    missingId: {
      id = R.id.custom_app_bar;
      CustomAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.furong_tab_layout;
      FuRongTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.gift_number_animation_view;
      GiftNumberAnimationView giftNumberAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberAnimationView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.user_center_basic_information_view;
      UserCenterBasicInformationView basicInformationView = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationView == null) {
        break missingId;
      }

      id = R.id.user_center_bottom_bar;
      UserCenterBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.user_center_toolbar;
      UserCenterToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id, so this cast, and the one below, fail with a
      // ClassCastException if the layout's top view is not an XConstraintLayout.
      XConstraintLayout rootLayout = (XConstraintLayout) rootView;

      return new ActivityUserCenterBinding((XConstraintLayout) rootView, appBar, tabLayout,
          giftNumberAnimationView, refreshView, collapsingToolbarLayout, basicInformationView,
          bottomBar, toolbar, viewPager, rootLayout);
    }
    // The package-qualified resource name of the missing id goes into the message, so the failing
    // view is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
