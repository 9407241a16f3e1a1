/*
 * Binds the fragment_main_home layout to typed fields: a tab layout, three image buttons, a check
 * box and a ViewPager2 under a FitsSystemWindowsConstraintLayout root. Both inflate overloads end
 * in bind, which looks the six children up in declaration order. It either returns them together
 * or throws naming the first id that was not found, so no field of a built instance is null.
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

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.FuRongTabLayout;
import com.prirara.renrovia.R;

public final class FragmentMainHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to this type only after all six lookups
   * succeed.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final FuRongTabLayout tabLayout;

  @NonNull
  public final AppCompatImageButton rankListButton;

  @NonNull
  public final AppCompatImageButton searchButton;

  @NonNull
  public final AppCompatImageButton startLiveButton;

  @NonNull
  public final AppCompatCheckBox switchListModeCheckBox;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainHomeBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull FuRongTabLayout tabLayout, @NonNull AppCompatImageButton rankListButton,
      @NonNull AppCompatImageButton searchButton, @NonNull AppCompatImageButton startLiveButton,
      @NonNull AppCompatCheckBox switchListModeCheckBox, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.rankListButton = rankListButton;
    this.searchButton = searchButton;
    this.startLiveButton = startLiveButton;
    this.switchListModeCheckBox = switchListModeCheckBox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand, so bind always receives the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so on a break id holds the missing one. If ib_search is
    // absent, ib_start_live, ib_switch_list_mode and view_pager2 are never searched and the
    // message names ib_search.
    missingId: {
      id = R.id.furong_tab_layout;
      FuRongTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ib_rank_list;
      AppCompatImageButton rankListButton = ViewBindings.findChildViewById(rootView, id);
      if (rankListButton == null) {
        break missingId;
      }

      id = R.id.ib_search;
      AppCompatImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.ib_start_live;
      AppCompatImageButton startLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (startLiveButton == null) {
        break missingId;
      }

      id = R.id.ib_switch_list_mode;
      // The lookup result is cast to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException here rather than the missing-view error.
      AppCompatCheckBox switchListModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (switchListModeCheckBox == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainHomeBinding((FitsSystemWindowsConstraintLayout) rootView, tabLayout,
          rankListButton, searchButton, startLiveButton, switchListModeCheckBox, viewPager);
    }
    // getResourceName maps the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
