/*
 * Binds the main social screen's layout, whose root is a FitsSystemWindowsConstraintLayout, to
 * typed fields for its app bar, tab strip, pager, three match entry views and action buttons.
 * Either inflate overload ends in bind. bind resolves every child by id, stops at the first one
 * absent, and only then constructs the holder. An instance keeps no state beyond these final
 * references, and getRoot returns the root the children were found under.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.CustomAppBarLayout;
import com.brivatix.ui.view.FastMatchView;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.FuRongTabLayout;
import com.brivatix.ui.view.VerticalScrollBanner;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnetro.view.XImageView;
import com.prirara.renrovia.R;

public final class FragmentMainSocialBinding implements ViewBinding {
  /**
   * The root type differs from the other bindings: getRoot returns
   * FitsSystemWindowsConstraintLayout, and bind casts to it only after all children are found.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomAppBarLayout appBarLayout;

  @NonNull
  public final XImageView activityCoverImage;

  @NonNull
  public final AppCompatImageButton filterButton;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final FuRongTabLayout tabLayout;

  /**
   * pairChatView, pairVideoView and pairVoiceView share the FastMatchView type and differ only by
   * id (cl_pair_chat, cl_pair_video, cl_pair_voice). Swapping those ids in the layout would swap
   * these fields without any error.
   */
  @NonNull
  public final FastMatchView pairChatView;

  @NonNull
  public final FastMatchView pairVideoView;

  @NonNull
  public final FastMatchView pairVoiceView;

  @NonNull
  public final AppCompatImageButton searchButton;

  /**
   * Bound from ib_switch_list_mode but typed as AppCompatCheckBox, so the element with that id
   * must be a checkbox or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox switchListModeCheckBox;

  @NonNull
  public final VerticalScrollBanner verticalScrollBanner;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order differs from bind's lookup order. bind passes each local by position in
   * its constructor call, so reordering parameters here means updating that call to match.
   */
  private FragmentMainSocialBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomAppBarLayout appBarLayout, @NonNull XImageView activityCoverImage,
      @NonNull AppCompatImageButton filterButton,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull FuRongTabLayout tabLayout,
      @NonNull FastMatchView pairChatView, @NonNull FastMatchView pairVideoView,
      @NonNull FastMatchView pairVoiceView, @NonNull AppCompatImageButton searchButton,
      @NonNull AppCompatCheckBox switchListModeCheckBox,
      @NonNull VerticalScrollBanner verticalScrollBanner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.activityCoverImage = activityCoverImage;
    this.filterButton = filterButton;
    this.toolbarLayout = toolbarLayout;
    this.tabLayout = tabLayout;
    this.pairChatView = pairChatView;
    this.pairVideoView = pairVideoView;
    this.pairVoiceView = pairVoiceView;
    this.searchButton = searchButton;
    this.switchListModeCheckBox = switchListModeCheckBox;
    this.verticalScrollBanner = verticalScrollBanner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params generated from parent,
    // while the returned view stays the layout root that bind casts. Attaching happens separately
    // through addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order, so a layout lacking both ib_filter and view_pager2 is
   * reported as missing ib_filter. Children are searched among all views below rootView, so each
   * resolves wherever it sits in the hierarchy.
   */
  @NonNull
  public static FragmentMainSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_pair_chat;
      FastMatchView pairChatView = ViewBindings.findChildViewById(rootView, id);
      if (pairChatView == null) {
        break missingId;
      }

      id = R.id.cl_pair_video;
      FastMatchView pairVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pairVideoView == null) {
        break missingId;
      }

      id = R.id.cl_pair_voice;
      FastMatchView pairVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (pairVoiceView == null) {
        break missingId;
      }

      id = R.id.custom_app_bar;
      CustomAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.furong_tab_layout;
      FuRongTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ib_filter;
      AppCompatImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.ib_search;
      AppCompatImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.ib_switch_list_mode;
      AppCompatCheckBox switchListModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (switchListModeCheckBox == null) {
        break missingId;
      }

      id = R.id.siv_activity_cover;
      XImageView activityCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (activityCoverImage == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vertical_scroll_banner;
      VerticalScrollBanner verticalScrollBanner = ViewBindings.findChildViewById(rootView, id);
      if (verticalScrollBanner == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root cast happens here, so a missing
      // child is reported before a wrong root type.
      return new FragmentMainSocialBinding((FitsSystemWindowsConstraintLayout) rootView,
          appBarLayout, activityCoverImage, filterButton, toolbarLayout, tabLayout, pairChatView,
          pairVideoView, pairVoiceView, searchButton, switchListModeCheckBox, verticalScrollBanner,
          viewPager);
    }
    // The message carries the full resource name, so the missing element can be matched to the
    // layout's id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
