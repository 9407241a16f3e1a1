/*
 * Binds the fragment_main_home_hot layout, rooted at a CustomCoordinatorLayout, to typed fields
 * holding an app bar, banner, list and refresh view. bind finds four children in order, uses the
 * root itself for coordinatorLayout, and throws naming the first id not found. Both inflate
 * overloads end there.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.flavor.view.HomeBanner;
import com.brivatix.ui.view.CustomCoordinatorLayout;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.prirara.renrovia.R;

public final class FragmentMainHomeHotBinding implements ViewBinding {
  @NonNull
  private final CustomCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HomeBanner banner;

  /**
   * Same object as rootView; bind fills it with the cast root instead of a child lookup.
   */
  @NonNull
  public final CustomCoordinatorLayout coordinatorLayout;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentMainHomeHotBinding(@NonNull CustomCoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull HomeBanner banner,
      @NonNull CustomCoordinatorLayout coordinatorLayout, @NonNull GlideRecyclerView recyclerView,
      @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public CustomCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent by hand after a detached inflate so bind gets the layout root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. With banner
    // absent, the block exits before the root cast and the message names banner.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      HomeBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // This cast runs after app_bar_layout and banner are found, so a root of another type raises
      // ClassCastException here, before recycler_view and refresh_view are searched.
      CustomCoordinatorLayout coordinatorLayout = (CustomCoordinatorLayout) rootView;

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new FragmentMainHomeHotBinding((CustomCoordinatorLayout) rootView, appBarLayout,
          banner, coordinatorLayout, recyclerView, refreshView);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
