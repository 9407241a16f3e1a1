/*
 * A view binding for the watcher layout. It binds two anchor views, the content layout and the
 * cloud video view, then exposes them as final fields. inflate creates the layout and can add it
 * to a parent. Any missing view makes bind throw, naming that view's id.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class EvLiveSdkViewLiveStudioWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomAnchorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View topAnchorView;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  private EvLiveSdkViewLiveStudioWatcherBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomAnchorView, @NonNull ConstraintLayout contentLayout, @NonNull View topAnchorView, @NonNull TXCloudVideoView txCloudVideoView) {
    this.rootView = rootView;
    this.bottomAnchorView = bottomAnchorView;
    this.contentLayout = contentLayout;
    this.topAnchorView = topAnchorView;
    this.txCloudVideoView = txCloudVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewLiveStudioWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the view bound is the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_live_studio_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewLiveStudioWatcherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order, so when several views are missing, bottom_anchor_view is
    // reported before the others.
    missingId: {
      id = R.id.bottom_anchor_view;
      View bottomAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchorView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_anchor_view;
      View topAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (topAnchorView == null) {
        break missingId;
      }

      id = R.id.tx_cloud_video_view;
      TXCloudVideoView txCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txCloudVideoView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new EvLiveSdkViewLiveStudioWatcherBinding((ConstraintLayout) rootView, bottomAnchorView, contentLayout, topAnchorView, txCloudVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the missing view's full resource name, in package:type/entry
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
