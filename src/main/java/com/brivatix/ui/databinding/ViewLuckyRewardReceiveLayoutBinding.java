/*
 * Binds the lucky reward receive layout, a FrameLayout holding a coin throwing view, a GIF image
 * and a multi-digit scrolling number. inflate builds the layout unattached, adds it to parent only
 * when asked, and passes the new root to bind. bind resolves the three children in order and
 * throws a NullPointerException naming the first id that is absent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.luckyreward.GoldCoinThrowView;
import com.brivatix.ui.view.luckyreward.MultiScrollNumber;

import pl.droidsonroids.gif.GifImageView;

import com.prirara.renrovia.R;

public final class ViewLuckyRewardReceiveLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoldCoinThrowView coinAnimator;

  @NonNull
  public final GifImageView gift;

  @NonNull
  public final MultiScrollNumber multiNumber;

  private ViewLuckyRewardReceiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GoldCoinThrowView coinAnimator, @NonNull GifImageView gift,
      @NonNull MultiScrollNumber multiNumber) {
    this.rootView = rootView;
    this.coinAnimator = coinAnimator;
    this.gift = gift;
    this.multiNumber = multiNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyRewardReceiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout parameters. attachToParent decides separately whether
    // addView runs, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_lucky_reward_receive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyRewardReceiveLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.coin_animator;
      GoldCoinThrowView coinAnimator = ViewBindings.findChildViewById(rootView, id);
      if (coinAnimator == null) {
        break missingId;
      }

      // Reached only after coin_animator has resolved. If both gift and multi_number are missing,
      // the error names gift.
      id = R.id.gift;
      GifImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.multi_number;
      MultiScrollNumber multiNumber = ViewBindings.findChildViewById(rootView, id);
      if (multiNumber == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type fails with ClassCastException
      // only once all three children are found.
      return new ViewLuckyRewardReceiveLayoutBinding((FrameLayout) rootView, coinAnimator, gift,
          multiNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
