/*
 * Wraps a SmartRefreshLayout root that holds an EmptyView and a RecyclerView, looked up by id in
 * that order, while the refreshLayout field is the root itself. There is no inflate method: bind
 * works on an already inflated view, as LayoutGuessHistoryBinding does for its refresh_container
 * child, and throws naming the first missing child.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** LayoutRefreshWithStatusHintLayoutBinding 绑定类。 */
public final class LayoutRefreshWithStatusHintLayoutBinding implements ViewBinding {
  @NonNull private final SmartRefreshLayout rootView;

  @NonNull public final EmptyView emptyView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  private LayoutRefreshWithStatusHintLayoutBinding(
      @NonNull SmartRefreshLayout rootView,
      @NonNull EmptyView emptyView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a SmartRefreshLayout, but that cast happens only after both children
   * are found, so a missing child is reported before a wrong root type is.
   */
  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports the id of that child.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshLayout is the root cast to its own type, so rootView and refreshLayout end up as
      // the same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutRefreshWithStatusHintLayoutBinding((SmartRefreshLayout) rootView, emptyView,
          recyclerView, refreshLayout);
    }
    // If empty_view is absent, the message names empty_view even when recycler_view is also
    // missing, because only the first failing id is kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
