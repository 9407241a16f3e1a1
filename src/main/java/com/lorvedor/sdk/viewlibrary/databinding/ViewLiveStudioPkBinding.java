/*
 * Holds typed references to the three child views of the PK layout: a battle view, a guess view
 * and a start animation view. inflate adds the layout's views straight into the caller's parent
 * and then hands that parent to bind, so the parent becomes the root that getRoot returns. bind
 * looks each view up by resource id in a fixed order and builds the binding only when all three
 * exist; otherwise it throws, naming the missing id's resource.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKGuessView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKStartAnimationView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioPkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveStudioPKBattleView battleView;

  @NonNull
  public final LiveStudioPKGuessView guessView;

  @NonNull
  public final LiveStudioPKStartAnimationView startAnimationView;

  private ViewLiveStudioPkBinding(@NonNull View rootView,
      @NonNull LiveStudioPKBattleView battleView, @NonNull LiveStudioPKGuessView guessView,
      @NonNull LiveStudioPKStartAnimationView startAnimationView) {
    this.rootView = rootView;
    this.battleView = battleView;
    this.guessView = guessView;
    this.startAnimationView = startAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioPkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    // If the battle view is found but the guess view is not, the block is left with id equal to
    // R.id.live_studio_pk_guess_view, and the start animation view is never looked up.
    missingId: {
      id = R.id.live_studio_pk_battle_view;
      LiveStudioPKBattleView battleView = ViewBindings.findChildViewById(rootView, id);
      if (battleView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_guess_view;
      LiveStudioPKGuessView guessView = ViewBindings.findChildViewById(rootView, id);
      if (guessView == null) {
        break missingId;
      }

      id = R.id.live_studio_pk_start_animation_view;
      LiveStudioPKStartAnimationView startAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (startAnimationView == null) {
        break missingId;
      }

      return new ViewLiveStudioPkBinding(rootView, battleView, guessView, startAnimationView);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in
    // id/live_studio_pk_guess_view for that case rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveStudioPkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation, so a null parent fails at once with the message parent,
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent rather than returned under a new root, so bind must search
    // parent next; binding before inflating would throw for the battle view id.
    inflater.inflate(R.layout.view_live_studio_pk, parent);
    return ViewLiveStudioPkBinding.bind(parent);
  }
}
