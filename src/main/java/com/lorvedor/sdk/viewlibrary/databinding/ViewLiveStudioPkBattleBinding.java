/*
 * Holds typed references to the 42 views of a merge layout, all kept in final fields. inflate adds
 * the layout's views to a given parent and hands that parent to bind. bind looks up each child by
 * its id in a fixed order and builds the binding only when every one is found; otherwise it throws
 * NullPointerException for the first id it could not find. Nothing here sets text, listeners or
 * visibility; callers do that through the public fields.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleScoreView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionLeftView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionRightView;

import com.prirara.renrovia.R;

/**
 * PK battle bar over two anchors: scores, progress, results, contributors (layout/view_live_studio_pk_battle)
 */
public final class ViewLiveStudioPkBattleBinding implements ViewBinding {
  /**
   * The view passed to bind: the parent given to inflate, not a view of the layout, because a
   * merge layout has no root of its own.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is non-null in any built binding, because the constructor is private and
   * bind calls it only after every lookup returned a view. Each field name is the camel-case form
   * of its id, so btnEnterRightLiveStudio comes from R.id.btn_enter_right_live_studio.
   */
  @NonNull
  public final AppCompatTextView btnEnterRightLiveStudio;

  @NonNull
  public final AppCompatImageView btnPkRule;

  @NonNull
  public final AppCompatTextView btnRightFollow;

  @NonNull
  public final AppCompatImageView ivLeftResult;

  @NonNull
  public final AppCompatImageView ivLeftSwing;

  @NonNull
  public final AppCompatImageView ivLinkAnimation;

  @NonNull
  public final AppCompatImageView ivPkSingleModeBottomResult;

  @NonNull
  public final AppCompatImageView ivPkSingleModeTie;

  @NonNull
  public final AppCompatImageView ivPkSingleModeTopResult;

  @NonNull
  public final AppCompatImageView ivRightResult;

  @NonNull
  public final AppCompatImageView ivRightSwing;

  /**
   * Declared as LinearLayout, unlike the ConstraintLayout fields after it; if the layout's view
   * under this id is of another class, bind fails with ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout layoutLeftLoseScore;

  @NonNull
  public final ConstraintLayout layoutLinkAnimation;

  @NonNull
  public final ConstraintLayout layoutLinkInfo;

  @NonNull
  public final ConstraintLayout layoutPkProgress;

  @NonNull
  public final ConstraintLayout layoutPkSingleModeBottom;

  @NonNull
  public final ConstraintLayout layoutPkSingleModeTop;

  @NonNull
  public final ConstraintLayout layoutPkTie;

  @NonNull
  public final ConstraintLayout layoutPkWinner;

  @NonNull
  public final LinearLayout layoutRightLoseScore;

  /**
   * Declared as a custom view class, so the layout must hold that class, or a subclass, under this
   * id for bind to succeed.
   */
  @NonNull
  public final LiveStudioPKContributionLeftView leftContributionView;

  @NonNull
  public final ProgressBar pbLeftScore;

  @NonNull
  public final ProgressBar pbRightScore;

  @NonNull
  public final LiveStudioPKBattleScoreView pkScoreBar;

  @NonNull
  public final LiveStudioPKContributionRightView rightContributionView;

  /**
   * The three ShapeableImageView avatars share one type, so swapping two of their ids in the
   * layout would swap these fields without any error.
   */
  @NonNull
  public final ShapeableImageView sivPkSingleModeBottomAvatar;

  @NonNull
  public final ShapeableImageView sivPkSingleModeTopAvatar;

  @NonNull
  public final ShapeableImageView sivPkWinnerAvatar;

  /**
   * A SwitchCompat, not the platform Switch; a platform Switch under this id fails the cast in
   * bind.
   */
  @NonNull
  public final SwitchCompat switchPkMode;

  @NonNull
  public final AppCompatTextView tvLeftLoseScore;

  @NonNull
  public final AppCompatTextView tvLeftProgress;

  @NonNull
  public final AppCompatTextView tvLeftScore;

  @NonNull
  public final AppCompatTextView tvLeftWinStreak;

  @NonNull
  public final AppCompatTextView tvPkProgressTime;

  @NonNull
  public final AppCompatTextView tvPkStatus;

  @NonNull
  public final AppCompatTextView tvPkTime;

  @NonNull
  public final AppCompatTextView tvPkWinnerTip;

  @NonNull
  public final AppCompatTextView tvRightAnchorName;

  @NonNull
  public final AppCompatTextView tvRightLoseScore;

  @NonNull
  public final AppCompatTextView tvRightProgress;

  @NonNull
  public final AppCompatTextView tvRightScore;

  @NonNull
  public final AppCompatTextView tvRightWinStreak;

  /**
   * Only bind calls this. The argument order must match the parameter order, since many parameters
   * share a type and a swap would compile but attach views to the wrong fields.
   */
  private ViewLiveStudioPkBattleBinding(@NonNull View rootView, @NonNull AppCompatTextView btnEnterRightLiveStudio, @NonNull AppCompatImageView btnPkRule, @NonNull AppCompatTextView btnRightFollow, @NonNull AppCompatImageView ivLeftResult, @NonNull AppCompatImageView ivLeftSwing, @NonNull AppCompatImageView ivLinkAnimation, @NonNull AppCompatImageView ivPkSingleModeBottomResult, @NonNull AppCompatImageView ivPkSingleModeTie, @NonNull AppCompatImageView ivPkSingleModeTopResult, @NonNull AppCompatImageView ivRightResult, @NonNull AppCompatImageView ivRightSwing, @NonNull LinearLayout layoutLeftLoseScore, @NonNull ConstraintLayout layoutLinkAnimation, @NonNull ConstraintLayout layoutLinkInfo, @NonNull ConstraintLayout layoutPkProgress, @NonNull ConstraintLayout layoutPkSingleModeBottom, @NonNull ConstraintLayout layoutPkSingleModeTop, @NonNull ConstraintLayout layoutPkTie, @NonNull ConstraintLayout layoutPkWinner, @NonNull LinearLayout layoutRightLoseScore, @NonNull LiveStudioPKContributionLeftView leftContributionView, @NonNull ProgressBar pbLeftScore, @NonNull ProgressBar pbRightScore, @NonNull LiveStudioPKBattleScoreView pkScoreBar, @NonNull LiveStudioPKContributionRightView rightContributionView, @NonNull ShapeableImageView sivPkSingleModeBottomAvatar, @NonNull ShapeableImageView sivPkSingleModeTopAvatar, @NonNull ShapeableImageView sivPkWinnerAvatar, @NonNull SwitchCompat switchPkMode, @NonNull AppCompatTextView tvLeftLoseScore, @NonNull AppCompatTextView tvLeftProgress, @NonNull AppCompatTextView tvLeftScore, @NonNull AppCompatTextView tvLeftWinStreak, @NonNull AppCompatTextView tvPkProgressTime, @NonNull AppCompatTextView tvPkStatus, @NonNull AppCompatTextView tvPkTime, @NonNull AppCompatTextView tvPkWinnerTip, @NonNull AppCompatTextView tvRightAnchorName, @NonNull AppCompatTextView tvRightLoseScore, @NonNull AppCompatTextView tvRightProgress, @NonNull AppCompatTextView tvRightScore, @NonNull AppCompatTextView tvRightWinStreak) {
    // Plain assignment with no checks: non-nullness comes from bind, and the @NonNull annotations
    // only inform tools.
    this.rootView = rootView;
    this.btnEnterRightLiveStudio = btnEnterRightLiveStudio;
    this.btnPkRule = btnPkRule;
    this.btnRightFollow = btnRightFollow;
    this.ivLeftResult = ivLeftResult;
    this.ivLeftSwing = ivLeftSwing;
    this.ivLinkAnimation = ivLinkAnimation;
    this.ivPkSingleModeBottomResult = ivPkSingleModeBottomResult;
    this.ivPkSingleModeTie = ivPkSingleModeTie;
    this.ivPkSingleModeTopResult = ivPkSingleModeTopResult;
    this.ivRightResult = ivRightResult;
    this.ivRightSwing = ivRightSwing;
    this.layoutLeftLoseScore = layoutLeftLoseScore;
    this.layoutLinkAnimation = layoutLinkAnimation;
    this.layoutLinkInfo = layoutLinkInfo;
    this.layoutPkProgress = layoutPkProgress;
    this.layoutPkSingleModeBottom = layoutPkSingleModeBottom;
    this.layoutPkSingleModeTop = layoutPkSingleModeTop;
    this.layoutPkTie = layoutPkTie;
    this.layoutPkWinner = layoutPkWinner;
    this.layoutRightLoseScore = layoutRightLoseScore;
    this.leftContributionView = leftContributionView;
    this.pbLeftScore = pbLeftScore;
    this.pbRightScore = pbRightScore;
    this.pkScoreBar = pkScoreBar;
    this.rightContributionView = rightContributionView;
    this.sivPkSingleModeBottomAvatar = sivPkSingleModeBottomAvatar;
    this.sivPkSingleModeTopAvatar = sivPkSingleModeTopAvatar;
    this.sivPkWinnerAvatar = sivPkWinnerAvatar;
    this.switchPkMode = switchPkMode;
    this.tvLeftLoseScore = tvLeftLoseScore;
    this.tvLeftProgress = tvLeftProgress;
    this.tvLeftScore = tvLeftScore;
    this.tvLeftWinStreak = tvLeftWinStreak;
    this.tvPkProgressTime = tvPkProgressTime;
    this.tvPkStatus = tvPkStatus;
    this.tvPkTime = tvPkTime;
    this.tvPkWinnerTip = tvPkWinnerTip;
    this.tvRightAnchorName = tvRightAnchorName;
    this.tvRightLoseScore = tvRightLoseScore;
    this.tvRightProgress = tvRightProgress;
    this.tvRightScore = tvRightScore;
    this.tvRightWinStreak = tvRightWinStreak;
  }

  /**
   * Returns the parent from inflate or the view given to bind; removing it from the hierarchy
   * takes all bound views with it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, since a merge layout can only be inflated into an existing root and
   * attached to it, which the two-argument inflate does for a non-null root. Calling this twice on
   * one parent adds a second set of views, and bind then finds the first set because children are
   * searched in index order.
   */
  @NonNull
  public static ViewLiveStudioPkBattleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is a <merge>: its views are added to parent, which becomes the root.
    inflater.inflate(R.layout.view_live_studio_pk_battle, parent);
    // Binds against parent itself, so children parent already had are searched too, and one of
    // them with a matching id is picked if it comes first.
    return bind(parent);
  }

  /**
   * Works for a root from inflate or for any ViewGroup that already holds these views. A root that
   * is not a ViewGroup has no children to search, so the first lookup fails and the call throws.
   */
  @NonNull
  public static ViewLiveStudioPkBattleBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // break missingId leaves the block with id still holding the failing lookup's id and skips the
    // return, so the code after the block runs only on failure.
    missingId: {
      // Each step stores the id before the lookup so that a break reports it.
      // ViewBindings.findChildViewById searches the root's children and their descendants but
      // never the root, and its generic result is cast to the local's type at assignment.
      id = R.id.btn_enter_right_live_studio;
      AppCompatTextView btnEnterRightLiveStudio = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterRightLiveStudio == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of their ids, so when several views are missing the
      // message names the first in that order, e.g. btn_pk_rule before tv_pk_status.
      id = R.id.btn_pk_rule;
      AppCompatImageView btnPkRule = ViewBindings.findChildViewById(rootView, id);
      if (btnPkRule == null) {
        break missingId;
      }

      id = R.id.btn_right_follow;
      AppCompatTextView btnRightFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnRightFollow == null) {
        break missingId;
      }

      id = R.id.iv_left_result;
      AppCompatImageView ivLeftResult = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftResult == null) {
        break missingId;
      }

      id = R.id.iv_left_swing;
      AppCompatImageView ivLeftSwing = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSwing == null) {
        break missingId;
      }

      id = R.id.iv_link_animation;
      AppCompatImageView ivLinkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkAnimation == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_bottom_result;
      AppCompatImageView ivPkSingleModeBottomResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkSingleModeBottomResult == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_tie;
      AppCompatImageView ivPkSingleModeTie = ViewBindings.findChildViewById(rootView, id);
      if (ivPkSingleModeTie == null) {
        break missingId;
      }

      id = R.id.iv_pk_single_mode_top_result;
      AppCompatImageView ivPkSingleModeTopResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkSingleModeTopResult == null) {
        break missingId;
      }

      id = R.id.iv_right_result;
      AppCompatImageView ivRightResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRightResult == null) {
        break missingId;
      }

      id = R.id.iv_right_swing;
      AppCompatImageView ivRightSwing = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSwing == null) {
        break missingId;
      }

      // First LinearLayout lookup; a ConstraintLayout under this id would throw ClassCastException
      // here instead of breaking.
      id = R.id.layout_left_lose_score;
      LinearLayout layoutLeftLoseScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftLoseScore == null) {
        break missingId;
      }

      id = R.id.layout_link_animation;
      ConstraintLayout layoutLinkAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkAnimation == null) {
        break missingId;
      }

      id = R.id.layout_link_info;
      ConstraintLayout layoutLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkInfo == null) {
        break missingId;
      }

      id = R.id.layout_pk_progress;
      ConstraintLayout layoutPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkProgress == null) {
        break missingId;
      }

      id = R.id.layout_pk_single_mode_bottom;
      ConstraintLayout layoutPkSingleModeBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkSingleModeBottom == null) {
        break missingId;
      }

      id = R.id.layout_pk_single_mode_top;
      ConstraintLayout layoutPkSingleModeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkSingleModeTop == null) {
        break missingId;
      }

      id = R.id.layout_pk_tie;
      ConstraintLayout layoutPkTie = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkTie == null) {
        break missingId;
      }

      id = R.id.layout_pk_winner;
      ConstraintLayout layoutPkWinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkWinner == null) {
        break missingId;
      }

      id = R.id.layout_right_lose_score;
      LinearLayout layoutRightLoseScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightLoseScore == null) {
        break missingId;
      }

      // The custom-class lookups here and below fail with ClassCastException, not a break, when
      // the id exists but holds another class.
      id = R.id.left_contribution_view;
      LiveStudioPKContributionLeftView leftContributionView = ViewBindings.findChildViewById(rootView, id);
      if (leftContributionView == null) {
        break missingId;
      }

      // Two ProgressBar lookups follow; any ProgressBar subclass in the layout also passes.
      id = R.id.pb_left_score;
      ProgressBar pbLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (pbLeftScore == null) {
        break missingId;
      }

      id = R.id.pb_right_score;
      ProgressBar pbRightScore = ViewBindings.findChildViewById(rootView, id);
      if (pbRightScore == null) {
        break missingId;
      }

      id = R.id.pk_score_bar;
      LiveStudioPKBattleScoreView pkScoreBar = ViewBindings.findChildViewById(rootView, id);
      if (pkScoreBar == null) {
        break missingId;
      }

      id = R.id.right_contribution_view;
      LiveStudioPKContributionRightView rightContributionView = ViewBindings.findChildViewById(rootView, id);
      if (rightContributionView == null) {
        break missingId;
      }

      id = R.id.siv_pk_single_mode_bottom_avatar;
      ShapeableImageView sivPkSingleModeBottomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivPkSingleModeBottomAvatar == null) {
        break missingId;
      }

      id = R.id.siv_pk_single_mode_top_avatar;
      ShapeableImageView sivPkSingleModeTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivPkSingleModeTopAvatar == null) {
        break missingId;
      }

      id = R.id.siv_pk_winner_avatar;
      ShapeableImageView sivPkWinnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivPkWinnerAvatar == null) {
        break missingId;
      }

      // Needs a SwitchCompat or a subclass of it.
      id = R.id.switch_pk_mode;
      SwitchCompat switchPkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchPkMode == null) {
        break missingId;
      }

      // The text-view lookups from here on all expect AppCompatTextView; a plain TextView under
      // one of these ids fails the cast.
      id = R.id.tv_left_lose_score;
      AppCompatTextView tvLeftLoseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLoseScore == null) {
        break missingId;
      }

      id = R.id.tv_left_progress;
      AppCompatTextView tvLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tv_left_score;
      AppCompatTextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = R.id.tv_left_win_streak;
      AppCompatTextView tvLeftWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftWinStreak == null) {
        break missingId;
      }

      id = R.id.tv_pk_progress_time;
      AppCompatTextView tvPkProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_status;
      AppCompatTextView tvPkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStatus == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      AppCompatTextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_winner_tip;
      AppCompatTextView tvPkWinnerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPkWinnerTip == null) {
        break missingId;
      }

      id = R.id.tv_right_anchor_name;
      AppCompatTextView tvRightAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_right_lose_score;
      AppCompatTextView tvRightLoseScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLoseScore == null) {
        break missingId;
      }

      id = R.id.tv_right_progress;
      AppCompatTextView tvRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      id = R.id.tv_right_score;
      AppCompatTextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      // Last lookup: passing its check means all 42 views were found.
      id = R.id.tv_right_win_streak;
      AppCompatTextView tvRightWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvRightWinStreak == null) {
        break missingId;
      }

      // Passes the root and the 42 views in the constructor's parameter order; this is the only
      // place a binding is created.
      return new ViewLiveStudioPkBattleBinding(rootView, btnEnterRightLiveStudio, btnPkRule, btnRightFollow, ivLeftResult, ivLeftSwing, ivLinkAnimation, ivPkSingleModeBottomResult, ivPkSingleModeTie, ivPkSingleModeTopResult, ivRightResult, ivRightSwing, layoutLeftLoseScore, layoutLinkAnimation, layoutLinkInfo, layoutPkProgress, layoutPkSingleModeBottom, layoutPkSingleModeTop, layoutPkTie, layoutPkWinner, layoutRightLoseScore, leftContributionView, pbLeftScore, pbRightScore, pkScoreBar, rightContributionView, sivPkSingleModeBottomAvatar, sivPkSingleModeTopAvatar, sivPkWinnerAvatar, switchPkMode, tvLeftLoseScore, tvLeftProgress, tvLeftScore, tvLeftWinStreak, tvPkProgressTime, tvPkStatus, tvPkTime, tvPkWinnerTip, tvRightAnchorName, tvRightLoseScore, tvRightProgress, tvRightScore, tvRightWinStreak);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, so a missing btn_pk_rule shows up with id/btn_pk_rule at its end.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object; from inflate
    // it propagates after the views were already added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
