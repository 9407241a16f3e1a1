/*
 * Wraps the user live studio layout, holding its ConstraintLayout root, a FrameLayout and a
 * GameMinimizeFloatButton. The inflate overloads inflate the layout unattached and call bind,
 * which finds both children by id and throws, naming the id, when either is missing.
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

public final class ActivityUserLiveStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GameMinimizeFloatButton gameMinimizeFloatButton;

  private ActivityUserLiveStudioBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityUserLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's own root; a parent only lends layout params, and addView
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_live_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLiveStudioBinding bind(@NonNull View rootView) {
    int id;
    // frame_layout is checked first, so with both children absent the message names frame_layout.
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

      // The cast expects a ConstraintLayout root and runs only after both lookups succeed.
      return new ActivityUserLiveStudioBinding((ConstraintLayout) rootView, frameLayout,
          gameMinimizeFloatButton);
    }
    // Only reached by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
