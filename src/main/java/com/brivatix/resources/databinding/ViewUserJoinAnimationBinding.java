/*
 * Gives typed access to the views of the user-join animation layout. inflate always inflates the
 * layout unattached, adds the root to the parent itself when asked, and then hands off to bind.
 * bind looks up three required child views in a fixed order and wraps them, with the root cast to
 * ConstraintLayout. The first child it cannot find stops construction with a NullPointerException
 * that names that child's resource.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.resources.view.FrameSurfaceView;
import com.brivatix.resources.view.JoinAnimationView;
import com.brivatix.resources.view.LocalSVGAPlayerView;

public final class ViewUserJoinAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameSurfaceView frameSurfaceView;

  @NonNull
  public final JoinAnimationView joinAnimationView;

  @NonNull
  public final LocalSVGAPlayerView localSVGAPlayerView;

  private ViewUserJoinAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameSurfaceView frameSurfaceView, @NonNull JoinAnimationView joinAnimationView,
      @NonNull LocalSVGAPlayerView localSVGAPlayerView) {
    this.rootView = rootView;
    this.frameSurfaceView = frameSurfaceView;
    this.joinAnimationView = joinAnimationView;
    this.localSVGAPlayerView = localSVGAPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserJoinAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, so bind receives the view that holds the three children; attaching is then done by
    // hand just below.
    View root = inflater.inflate(R.layout.view_user_join_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserJoinAnimationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error
    int id;
    // The labeled block gives each failed lookup one shared error path: any null result breaks out
    // to the throw, and only a run that finds all three views reaches the return.
    missingId: {
      id = R.id.frame_surface_view;
      FrameSurfaceView frameSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (frameSurfaceView == null) {
        break missingId;
      }

      id = R.id.join_animation_view;
      JoinAnimationView joinAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (joinAnimationView == null) {
        break missingId;
      }

      id = R.id.local_svgap_layer_view;
      LocalSVGAPlayerView localSVGAPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (localSVGAPlayerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new ViewUserJoinAnimationBinding((ConstraintLayout) rootView, frameSurfaceView,
          joinAnimationView, localSVGAPlayerView);
    }
    // Turns the numeric id of the first failed lookup into its resource name, so the message says
    // which view was missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
