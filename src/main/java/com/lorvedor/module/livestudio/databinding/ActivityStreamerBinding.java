/*
 * Wraps the streamer screen layout, holding its ConstraintLayout root and eight required children,
 * among them a pusher preview, a gift player, a PK view, an input panel and a status view. The
 * inflate overloads inflate the layout without attaching it and pass the root to bind; callers
 * with an already inflated root may call bind directly. bind resolves the eight children by id in
 * field order and builds the holder only when every one exists; an absent child stops the search
 * with an exception naming it.
 */
package com.lorvedor.module.livestudio.databinding;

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
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.pusher.view.PusherPreviewView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;

public final class ActivityStreamerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the FitsSystemWindowsConstraintLayout is a child found by id, not the root, so it is
   * exposed as a field while getRoot returns a plain ConstraintLayout.
   */
  @NonNull
  public final FitsSystemWindowsConstraintLayout clLiving;

  @NonNull
  public final FrameLayout frameLayoutLivePrepare;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  @NonNull
  public final InputPanelView inputPanelView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  @NonNull
  public final PusherPreviewView pusherPreviewView;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  private ActivityStreamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitsSystemWindowsConstraintLayout clLiving,
      @NonNull FrameLayout frameLayoutLivePrepare, @NonNull GiftPlayerView giftPlayerView,
      @NonNull InputPanelView inputPanelView, @NonNull LiveStatusView liveStatusView,
      @NonNull LiveStudioPKView liveStudioPkView, @NonNull PusherPreviewView pusherPreviewView,
      @NonNull UserJoinAnimationView userJoinAnimationView) {
    this.rootView = rootView;
    this.clLiving = clLiving;
    this.frameLayoutLivePrepare = frameLayoutLivePrepare;
    this.giftPlayerView = giftPlayerView;
    this.inputPanelView = inputPanelView;
    this.liveStatusView = liveStatusView;
    this.liveStudioPkView = liveStudioPkView;
    this.pusherPreviewView = pusherPreviewView;
    this.userJoinAnimationView = userJoinAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, with any parent only providing layout
    // params; addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamerBinding bind(@NonNull View rootView) {
    int id;
    // Every step first records its id; with, say, the first four views present but
    // live_status_view absent, the break leaves id on live_status_view and the remaining three
    // lookups are skipped.
    missingId: {
      id = R.id.cl_living;
      FitsSystemWindowsConstraintLayout clLiving = ViewBindings.findChildViewById(rootView, id);
      if (clLiving == null) {
        break missingId;
      }

      id = R.id.frame_layout_live_prepare;
      FrameLayout frameLayoutLivePrepare = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLivePrepare == null) {
        break missingId;
      }

      id = R.id.gift_player_view;
      GiftPlayerView giftPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = R.id.input_panel_view;
      InputPanelView inputPanelView = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelView == null) {
        break missingId;
      }

      id = R.id.live_status_view;
      LiveStatusView liveStatusView = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = R.id.pusher_preview_view;
      PusherPreviewView pusherPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (pusherPreviewView == null) {
        break missingId;
      }

      id = R.id.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new ActivityStreamerBinding((ConstraintLayout) rootView, clLiving,
          frameLayoutLivePrepare, giftPlayerView, inputPanelView, liveStatusView, liveStudioPkView,
          pusherPreviewView, userJoinAnimationView);
    }
    // getResourceName maps the recorded id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
