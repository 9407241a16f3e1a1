/*
 * Binds the fragment_main_follow_rank_list layout to typed fields. bind searches four child ids in
 * a fixed order and casts the root to FitsSystemWindowsConstraintLayout, returning an instance
 * only when every lookup succeeds and otherwise throwing with the first missing id. Both inflate
 * overloads funnel into bind.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.flavor.view.RankListTop3View;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RankListToolBar;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class FragmentMainFollowRankListBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final RankListTop3View rankListTop3View;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child
   * with its own id.
   */
  @NonNull
  public final FitsSystemWindowsConstraintLayout layout;

  @NonNull
  public final RankListToolBar viewToolBar;

  private FragmentMainFollowRankListBinding(
      @NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull RankListTop3View rankListTop3View, @NonNull GlideRecyclerView recyclerView,
      @NonNull RefreshView refreshView, @NonNull FitsSystemWindowsConstraintLayout layout,
      @NonNull RankListToolBar viewToolBar) {
    this.rootView = rootView;
    this.rankListTop3View = rankListTop3View;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.layout = layout;
    this.viewToolBar = viewToolBar;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFollowRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFollowRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand so bind sees the layout root; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_follow_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFollowRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so a break leaves the failing one in id. If only
    // view_tool_bar is absent, the first three lookups pass, the root cast runs, and the message
    // names view_tool_bar.
    missingId: {
      id = R.id.rank_list_top_3;
      RankListTop3View rankListTop3View = ViewBindings.findChildViewById(rootView, id);
      if (rankListTop3View == null) {
        break missingId;
      }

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

      // The cast sits between lookups, so a wrong root type raises ClassCastException only after
      // the first three views are found and before view_tool_bar is checked.
      FitsSystemWindowsConstraintLayout layout = (FitsSystemWindowsConstraintLayout) rootView;

      id = R.id.view_tool_bar;
      RankListToolBar viewToolBar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolBar == null) {
        break missingId;
      }

      return new FragmentMainFollowRankListBinding((FitsSystemWindowsConstraintLayout) rootView,
          rankListTop3View, recyclerView, refreshView, layout, viewToolBar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
