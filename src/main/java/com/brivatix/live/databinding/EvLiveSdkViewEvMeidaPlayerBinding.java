/*
 * A view binding for the media player layout. inflate builds the layout, optionally attaches it,
 * and hands the root to bind. bind looks up four required views by id and fails with the resource
 * name of the first one that is missing. The binding then exposes them as final fields, with the
 * root typed as a ConstraintLayout.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class EvLiveSdkViewEvMeidaPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout remoteVideoContainer;

  @NonNull
  public final View topAnchorView;

  @NonNull
  public final TXCloudVideoView txCloudVideoView;

  private EvLiveSdkViewEvMeidaPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout remoteVideoContainer, @NonNull View topAnchorView, @NonNull TXCloudVideoView txCloudVideoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.remoteVideoContainer = remoteVideoContainer;
    this.topAnchorView = topAnchorView;
    this.txCloudVideoView = txCloudVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so bind receives the inflated root;
    // attaching through inflate would return the parent instead.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_ev_meida_player, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewEvMeidaPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first lookup that returns null, and id still holds that
    // lookup's id for the message below.
    missingId: {
      id = R.id.content_layout;
      // Searches the views below the root but not the root itself.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.remote_video_container;
      FrameLayout remoteVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoContainer == null) {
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

      // An unchecked cast: a root that is not a ConstraintLayout throws ClassCastException, even
      // though all the lookups succeeded.
      return new EvLiveSdkViewEvMeidaPlayerBinding((ConstraintLayout) rootView, contentLayout, remoteVideoContainer, topAnchorView, txCloudVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
