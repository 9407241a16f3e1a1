/*
 * Wraps the playback layout, holding its root ConstraintLayout plus a FrameLayout and a
 * GameMinimizeFloatButton that must both exist. Inflating goes through inflate, which passes the
 * new root to bind; bind resolves each child by id and throws if one is absent.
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

public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GameMinimizeFloatButton gameMinimizeFloatButton;

  private ActivityPlaybackBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root rather than the parent, which only supplies layout
    // params; addView attaches it when asked, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run frame layout first, then the button; the first one returning null ends the block
    // with id still set to it.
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

      // The cast needs the root view to be a ConstraintLayout.
      return new ActivityPlaybackBinding((ConstraintLayout) rootView, frameLayout,
          gameMinimizeFloatButton);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
