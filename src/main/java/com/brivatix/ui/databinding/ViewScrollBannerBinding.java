/*
 * Wraps the view_scroll_banner layout and exposes its two VerticalScrollBannerItem children as
 * fields, so callers do not look them up again. inflate builds the view tree and passes it to
 * bind. bind checks that both items exist, casts the root to FrameLayout and only then creates the
 * object. The private constructor leaves bind as the only way to get an instance.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.VerticalScrollBannerItem;

import com.prirara.renrovia.R;

public final class ViewScrollBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalScrollBannerItem bottomItem;

  @NonNull
  public final VerticalScrollBannerItem topItem;

  /**
   * Private, so every instance comes from bind, which has already checked that both items are
   * non-null.
   */
  private ViewScrollBannerBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalScrollBannerItem bottomItem, @NonNull VerticalScrollBannerItem topItem) {
    this.rootView = rootView;
    this.bottomItem = bottomItem;
    this.topItem = topItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; attaching happens below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_scroll_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vertical_scroll_banner_item_bottom;
      // Searches below rootView for the id and gets null when no view has it.
      VerticalScrollBannerItem bottomItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomItem == null) {
        break missingId;
      }

      id = R.id.vertical_scroll_banner_item_top;
      VerticalScrollBannerItem topItem = ViewBindings.findChildViewById(rootView, id);
      if (topItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewScrollBannerBinding((FrameLayout) rootView, bottomItem, topItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw number, e.g. the bottom item's
    // name when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
