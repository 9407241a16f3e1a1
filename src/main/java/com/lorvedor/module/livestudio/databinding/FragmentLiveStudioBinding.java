/*
 * Binds the live studio fragment layout to typed view references. inflate builds the view tree
 * from R.layout.fragment_live_studio and hands its root to bind. bind looks up ten required child
 * views by ID and packs them, with the root, into one immutable holder. A caller can inflate
 * through this class or inflate elsewhere and call bind directly, and both paths reach the same
 * lookups. Any absent child stops binding with a NullPointerException naming that child's ID, so a
 * returned instance has every field set.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioEmptyView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioStartLoading;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.garnetro.view.layout.XConstraintLayout;

public final class FragmentLiveStudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * XConstraintLayout.
   */
  @NonNull
  private final XConstraintLayout rootLayout;

  @NonNull
  public final FitsSystemWindowsConstraintLayout fitsWindowsLayout;

  @NonNull
  public final LiveStudioClearScreenLayout clearScreenLayout;

  @NonNull
  public final EVMediaPlayerView evMediaPlayerView;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  @NonNull
  public final InputPanelView inputPanelView;

  @NonNull
  public final LiveStatusView liveStatusView;

  @NonNull
  public final LiveStudioEmptyView emptyView;

  @NonNull
  public final LiveStudioPKView liveStudioPkView;

  @NonNull
  public final LiveStudioStartLoading startLoadingView;

  @NonNull
  public final UserJoinAnimationView userJoinAnimationView;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * passed its null check before it arrives here.
   */
  private FragmentLiveStudioBinding(@NonNull XConstraintLayout rootLayout,
      @NonNull FitsSystemWindowsConstraintLayout fitsWindowsLayout,
      @NonNull LiveStudioClearScreenLayout clearScreenLayout,
      @NonNull EVMediaPlayerView evMediaPlayerView, @NonNull GiftPlayerView giftPlayerView,
      @NonNull InputPanelView inputPanelView, @NonNull LiveStatusView liveStatusView,
      @NonNull LiveStudioEmptyView emptyView, @NonNull LiveStudioPKView liveStudioPkView,
      @NonNull LiveStudioStartLoading startLoadingView,
      @NonNull UserJoinAnimationView userJoinAnimationView) {
    this.rootLayout = rootLayout;
    this.fitsWindowsLayout = fitsWindowsLayout;
    this.clearScreenLayout = clearScreenLayout;
    this.evMediaPlayerView = evMediaPlayerView;
    this.giftPlayerView = giftPlayerView;
    this.inputPanelView = inputPanelView;
    this.liveStatusView = liveStatusView;
    this.emptyView = emptyView;
    this.liveStudioPkView = liveStudioPkView;
    this.startLoadingView = startLoadingView;
    this.userJoinAnimationView = userJoinAnimationView;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so LayoutInflater does not resolve the root's XML layout parameters
   * against any container.
   */
  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attachment is
    // always false here and done below instead, so the inflated view, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.fragment_live_studio, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStudioBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found, and the error message below reports that ID.
    int id;
    // Each break jumps past the return to the error path, so the first missing ID in lookup order
    // is the one reported, even if later views are missing too.
    missingId: {
      id = R.id.cl_clearable_views;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has this ID.
      FitsSystemWindowsConstraintLayout fitsWindowsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fitsWindowsLayout == null) {
        break missingId;
      }

      id = R.id.clear_screen_layout;
      LiveStudioClearScreenLayout clearScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenLayout == null) {
        break missingId;
      }

      id = R.id.ev_media_player_view;
      EVMediaPlayerView evMediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (evMediaPlayerView == null) {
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

      id = R.id.live_studio_empty_view;
      LiveStudioEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_view;
      LiveStudioPKView liveStudioPkView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioPkView == null) {
        break missingId;
      }

      id = R.id.live_studio_start_loading;
      LiveStudioStartLoading startLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (startLoadingView == null) {
        break missingId;
      }

      id = R.id.user_join_animation_view;
      UserJoinAnimationView userJoinAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (userJoinAnimationView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an XConstraintLayout; any other root type
      // fails here with ClassCastException rather than with the missing-ID error.
      return new FragmentLiveStudioBinding((XConstraintLayout) rootView, fitsWindowsLayout,
          clearScreenLayout, evMediaPlayerView, giftPlayerView, inputPanelView, liveStatusView,
          emptyView, liveStudioPkView, startLoadingView, userJoinAnimationView);
    }
    // Example: if live_status_view is absent, id still equals R.id.live_status_view, and
    // getResourceName turns it into a package:id/live_status_view name that is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
