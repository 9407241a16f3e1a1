/*
 * Binds the trend screen's layout, whose root is itself a RefreshView, to that root plus a
 * GlideRecyclerView and a StateLayout. bind resolves the two children by id and takes the refresh
 * view from the root instead of a lookup. It throws, naming the first missing id.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RefreshView;
import com.valvivio.video.view.StateLayout;
import com.prirara.renrovia.R;

public final class FragmentMainTrendBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  /**
   * Holds the same object as rootView, so this field and getRoot return the same RefreshView root.
   */
  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentMainTrendBinding(@NonNull RefreshView rootView,
      @NonNull GlideRecyclerView recyclerView, @NonNull RefreshView refreshView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTrendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RefreshView is the root itself, and findChildViewById only searches below rootView, so
      // a lookup by refresh_view would not find it. This cast runs before state_layout is checked,
      // so a root that is not a RefreshView throws ClassCastException even when state_layout is
      // also absent.
      RefreshView refreshView = (RefreshView) rootView;

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter, so rootView and refreshView end
      // up as the same instance.
      return new FragmentMainTrendBinding((RefreshView) rootView, recyclerView, refreshView,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
