/*
 * A view binding for the pusher preview layout. It finds seven required views: the cloud video
 * view, a background image, four edge views and the remote container. inflate creates the layout,
 * optionally adds it to the parent, and passes the root to bind. bind returns a binding only when
 * every id resolves; otherwise it throws, naming the first id that is missing.
 */
package com.brivatix.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class EvLiveSdkViewPusherPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the id's capitalised name, so it shares its name with its type.
   */
  @NonNull
  public final TXCloudVideoView TXCloudVideoView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View bottom;

  @NonNull
  public final View end;

  @NonNull
  public final FrameLayout remoteContainer;

  @NonNull
  public final View start;

  @NonNull
  public final View top;

  private EvLiveSdkViewPusherPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TXCloudVideoView TXCloudVideoView, @NonNull ImageView background, @NonNull View bottom, @NonNull View end, @NonNull FrameLayout remoteContainer, @NonNull View start, @NonNull View top) {
    this.rootView = rootView;
    this.TXCloudVideoView = TXCloudVideoView;
    this.background = background;
    this.bottom = bottom;
    this.end = end;
    this.remoteContainer = remoteContainer;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLiveSdkViewPusherPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when asked, it is added to the parent afterwards,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.ev_live_sdk_view_pusher_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLiveSdkViewPusherPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The uppercase id comes first in lookup order, so a missing TXCloudVideoView is reported
    // ahead of any missing lowercase id.
    missingId: {
      id = R.id.TXCloudVideoView;
      TXCloudVideoView TXCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (TXCloudVideoView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.end;
      View end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.remote_container;
      FrameLayout remoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteContainer == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The lookups search only beneath the root, so the root itself is never one of the seven;
      // this cast needs it to be a ConstraintLayout.
      return new EvLiveSdkViewPusherPreviewBinding((ConstraintLayout) rootView, TXCloudVideoView, background, bottom, end, remoteContainer, start, top);
    }
    // The message gives the resource name of the id held when the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
