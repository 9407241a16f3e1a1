/*
 * Holds typed references to the views of the view_live_studio_author layout, so callers reach each
 * child through a final field instead of repeated lookups. inflate creates the layout detached,
 * optionally adds it to a parent, then hands it to bind. bind looks up every required child in a
 * fixed order and either builds the binding through the private constructor or throws, naming the
 * first id it could not find. Instances are immutable after construction and hold nothing beyond
 * the view references.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedor.sdk.viewlibrary.view.AnchorLiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.ProgressConstraintLayout;
import com.brivatix.ui.view.AnchorLevelProgressView;
import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

/**
 * Every public field is assigned once by the constructor, and bind is its only caller, so a
 * returned binding has all twenty children non-null.
 */
public final class ViewLiveStudioAuthorBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, reachable only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnchorLevelProgressView anchorLevelProgressView;

  @NonNull
  public final AnchorLiveStatusView anchorLiveStatusView;

  @NonNull
  public final AppCompatImageView bomber1;

  @NonNull
  public final AppCompatImageView bomber2;

  @NonNull
  public final AppCompatImageView bomber3;

  @NonNull
  public final LinearLayout dzBgLayout;

  @NonNull
  public final ProgressBar dzHdPr;

  @NonNull
  public final AppCompatImageView dzHdXCt1;

  @NonNull
  public final AppCompatImageView dzHdXCt2;

  @NonNull
  public final AppCompatImageView dzHdXCt3;

  @NonNull
  public final AppCompatImageView dzHdXLeft;

  @NonNull
  public final AppCompatImageView dzHdXRt;

  @NonNull
  public final AppCompatImageView dzHdXTt;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final ProgressConstraintLayout playerAnchorLogoRl;

  @NonNull
  public final AppCompatTextView playerDurationTv;

  @NonNull
  public final ShapeableImageView playerUserLogoIv;

  @NonNull
  public final AppCompatTextView playerWatchInfoCountTv;

  @NonNull
  public final AppCompatImageView xxdzImg;

  @NonNull
  public final RelativeLayout xxgroup;

  /**
   * Private so that instances come only from bind, after each argument has passed its null check;
   * the argument order matches the lookup order in bind.
   */
  private ViewLiveStudioAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorLevelProgressView anchorLevelProgressView,
      @NonNull AnchorLiveStatusView anchorLiveStatusView, @NonNull AppCompatImageView bomber1,
      @NonNull AppCompatImageView bomber2, @NonNull AppCompatImageView bomber3,
      @NonNull LinearLayout dzBgLayout, @NonNull ProgressBar dzHdPr,
      @NonNull AppCompatImageView dzHdXCt1, @NonNull AppCompatImageView dzHdXCt2,
      @NonNull AppCompatImageView dzHdXCt3, @NonNull AppCompatImageView dzHdXLeft,
      @NonNull AppCompatImageView dzHdXRt, @NonNull AppCompatImageView dzHdXTt,
      @NonNull AppCompatImageView ivFollow,
      @NonNull ProgressConstraintLayout playerAnchorLogoRl,
      @NonNull AppCompatTextView playerDurationTv,
      @NonNull ShapeableImageView playerUserLogoIv,
      @NonNull AppCompatTextView playerWatchInfoCountTv, @NonNull AppCompatImageView xxdzImg,
      @NonNull RelativeLayout xxgroup) {
    // Plain reference stores; the constructor neither checks for null nor touches the views.
    this.rootView = rootView;
    this.anchorLevelProgressView = anchorLevelProgressView;
    this.anchorLiveStatusView = anchorLiveStatusView;
    this.bomber1 = bomber1;
    this.bomber2 = bomber2;
    this.bomber3 = bomber3;
    this.dzBgLayout = dzBgLayout;
    this.dzHdPr = dzHdPr;
    this.dzHdXCt1 = dzHdXCt1;
    this.dzHdXCt2 = dzHdXCt2;
    this.dzHdXCt3 = dzHdXCt3;
    this.dzHdXLeft = dzHdXLeft;
    this.dzHdXRt = dzHdXRt;
    this.dzHdXTt = dzHdXTt;
    this.ivFollow = ivFollow;
    this.playerAnchorLogoRl = playerAnchorLogoRl;
    this.playerDurationTv = playerDurationTv;
    this.playerUserLogoIv = playerUserLogoIv;
    this.playerWatchInfoCountTv = playerWatchInfoCountTv;
    this.xxdzImg = xxdzImg;
    this.xxgroup = xxgroup;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, so every field holds a view found
   * beneath this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because parent.addView is called on it
   * directly; with false, parent may be null.
   */
  @NonNull
  public static ViewLiveStudioAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // the view bind needs; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_live_studio_author, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required child is missing the exception is thrown
      // after root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view already inflated from this layout; rootView must be a ConstraintLayout or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ViewLiveStudioAuthorBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    // Each failed lookup leaves the block via break, skipping the constructor call and landing on
    // the throw with id holding the id just tried.
    missingId: {
      id = R.id.anchor_level_progress_view;
      // findChildViewById returns null when no view under rootView has the id; its generic result
      // is cast on assignment, so a view of another class with this id throws ClassCastException
      // instead.
      AnchorLevelProgressView anchorLevelProgressView = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelProgressView == null) {
        break missingId;
      }

      id = R.id.anchor_live_status_view;
      AnchorLiveStatusView anchorLiveStatusView = ViewBindings.findChildViewById(rootView, id);
      if (anchorLiveStatusView == null) {
        break missingId;
      }

      id = R.id.bomber_1;
      AppCompatImageView bomber1 = ViewBindings.findChildViewById(rootView, id);
      if (bomber1 == null) {
        break missingId;
      }

      // Example: if bomber_1 is found but bomber_2 is not, id equals R.id.bomber_2 at the break,
      // the message names bomber_2, and bomber_3 and every later id are never searched.
      id = R.id.bomber_2;
      AppCompatImageView bomber2 = ViewBindings.findChildViewById(rootView, id);
      if (bomber2 == null) {
        break missingId;
      }

      id = R.id.bomber_3;
      AppCompatImageView bomber3 = ViewBindings.findChildViewById(rootView, id);
      if (bomber3 == null) {
        break missingId;
      }

      id = R.id.dz_bg_layout;
      LinearLayout dzBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (dzBgLayout == null) {
        break missingId;
      }

      id = R.id.dz_hd_pr;
      ProgressBar dzHdPr = ViewBindings.findChildViewById(rootView, id);
      if (dzHdPr == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_ct1;
      AppCompatImageView dzHdXCt1 = ViewBindings.findChildViewById(rootView, id);
      if (dzHdXCt1 == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_ct2;
      AppCompatImageView dzHdXCt2 = ViewBindings.findChildViewById(rootView, id);
      if (dzHdXCt2 == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_ct3;
      AppCompatImageView dzHdXCt3 = ViewBindings.findChildViewById(rootView, id);
      if (dzHdXCt3 == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_left;
      AppCompatImageView dzHdXLeft = ViewBindings.findChildViewById(rootView, id);
      if (dzHdXLeft == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_rt;
      AppCompatImageView dzHdXRt = ViewBindings.findChildViewById(rootView, id);
      if (dzHdXRt == null) {
        break missingId;
      }

      id = R.id.dz_hd_x_tt;
      AppCompatImageView dzHdXTt = ViewBindings.findChildViewById(rootView, id);
      if (dzHdXTt == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.player_anchor_logo_rl;
      ProgressConstraintLayout playerAnchorLogoRl = ViewBindings.findChildViewById(rootView, id);
      if (playerAnchorLogoRl == null) {
        break missingId;
      }

      id = R.id.player_duration_tv;
      AppCompatTextView playerDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (playerDurationTv == null) {
        break missingId;
      }

      id = R.id.player_user_logo_iv;
      ShapeableImageView playerUserLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (playerUserLogoIv == null) {
        break missingId;
      }

      id = R.id.player_watch_info_count_tv;
      AppCompatTextView playerWatchInfoCountTv = ViewBindings.findChildViewById(rootView, id);
      if (playerWatchInfoCountTv == null) {
        break missingId;
      }

      id = R.id.xxdzImg;
      AppCompatImageView xxdzImg = ViewBindings.findChildViewById(rootView, id);
      if (xxdzImg == null) {
        break missingId;
      }

      id = R.id.xxgroup;
      RelativeLayout xxgroup = ViewBindings.findChildViewById(rootView, id);
      if (xxgroup == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; this is the first point where
      // rootView's class is checked.
      return new ViewLiveStudioAuthorBinding((ConstraintLayout) rootView,
          anchorLevelProgressView, anchorLiveStatusView, bomber1, bomber2, bomber3, dzBgLayout,
          dzHdPr, dzHdXCt1, dzHdXCt2, dzHdXCt3, dzHdXLeft, dzHdXRt, dzHdXTt, ivFollow,
          playerAnchorLogoRl, playerDurationTv, playerUserLogoIv, playerWatchInfoCountTv, xxdzImg,
          xxgroup);
    }
    // getResourceName turns the numeric id into a package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required child fail at bind time, not later when
    // a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
