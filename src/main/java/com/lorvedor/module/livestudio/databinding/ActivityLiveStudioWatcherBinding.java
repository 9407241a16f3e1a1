/*
 * Wraps the live studio watcher layout and holds its root ConstraintLayout plus two required
 * children, a FrameLayout and a GameMinimizeFloatButton. The inflate overloads inflate the layout
 * unattached and pass its root to bind, which looks up both children by id and throws if either is
 * absent.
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
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton;

public final class ActivityLiveStudioWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GameMinimizeFloatButton gameMinimizeFloatButton;

  private ActivityLiveStudioWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull GameMinimizeFloatButton gameMinimizeFloatButton) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.gameMinimizeFloatButton = gameMinimizeFloatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveStudioWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveStudioWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root; any parent only lends layout
    // params, and addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_studio_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveStudioWatcherBinding bind(@NonNull View rootView) {
    int id;
    // The frame layout is searched first, so if both children are absent the exception names
    // frame_layout.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.game_minimize_float_button;
      GameMinimizeFloatButton gameMinimizeFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (gameMinimizeFloatButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new ActivityLiveStudioWatcherBinding((ConstraintLayout) rootView, frameLayout,
          gameMinimizeFloatButton);
    }
    // id still holds the id whose lookup failed, turned here into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
