/*
 * Binds a fan-group card layout to typed fields: inflate builds the layout unattached, optionally
 * adds it to a parent, and passes it to bind. bind looks up every child the card needs and either
 * constructs the binding or throws. Lookups run in alphabetical order of ID, which differs from
 * the order of the fields and constructor parameters, so the exception names the first missing ID
 * in that alphabetical sequence. Guidelines, a Space and plain View placeholders are looked up
 * like any widget, so the layout must define each of them for the card to bind at all.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.garnetro.view.layout.XConstraintLayout;

import com.prirara.renrovia.R;

public final class ViewFansGroupCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout, not one of the
   * looked-up children.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The three numbered avatars are separate fields found under distinct IDs; nothing here groups
   * them, so callers address each one directly.
   */
  @NonNull
  public final AvatarView avatarViewTh1;

  @NonNull
  public final AvatarView avatarViewTh2;

  @NonNull
  public final AvatarView avatarViewTh3;

  @NonNull
  public final AppCompatImageView fansGroupIcon;

  @NonNull
  public final AppCompatImageView fansGroupArrow;

  /**
   * Because this field is typed as XConstraintLayout, bind throws ClassCastException rather than
   * the missing-view exception if the view under this ID is of another class.
   */
  @NonNull
  public final XConstraintLayout fansGroupLayout;

  @NonNull
  public final AppCompatImageView fansGroupLevel;

  @NonNull
  public final AppCompatTextView fansGroupName;

  @NonNull
  public final AppCompatTextView thisMonthExp;

  @NonNull
  public final AppCompatTextView thisMonthExpTitle;

  @NonNull
  public final AppCompatTextView thisMonthRank;

  @NonNull
  public final AppCompatTextView thisMonthRankTitle;

  @NonNull
  public final AppCompatTextView totalMembers;

  @NonNull
  public final AppCompatTextView totalMembersTitle;

  /**
   * The four list placeholders are typed as plain View, so any view class under these IDs binds
   * without a cast failure.
   */
  @NonNull
  public final View fansGroupList1;

  @NonNull
  public final View fansGroupList2;

  @NonNull
  public final View fansGroupRankList1;

  @NonNull
  public final View fansGroupRankList2;

  /**
   * Guidelines carry no content but are still required; a layout lacking any of the five guideline
   * IDs makes bind throw.
   */
  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineCenter;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final Guideline guideLineTop;

  /**
   * Like the guidelines, this Space is required, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Space avatarSpace;

  /**
   * Several parameters share a type, such as the text views and the avatars, so swapping two
   * arguments of the same type in bind's final call would still compile and silently bind the
   * wrong view.
   */
  private ViewFansGroupCardBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView arrow, @NonNull ConstraintLayout levelLayout,
      @NonNull AvatarView avatarView, @NonNull AvatarView avatarViewTh1,
      @NonNull AvatarView avatarViewTh2, @NonNull AvatarView avatarViewTh3,
      @NonNull AppCompatImageView fansGroupIcon, @NonNull AppCompatImageView fansGroupArrow,
      @NonNull XConstraintLayout fansGroupLayout, @NonNull AppCompatImageView fansGroupLevel,
      @NonNull AppCompatTextView fansGroupName, @NonNull AppCompatTextView thisMonthExp,
      @NonNull AppCompatTextView thisMonthExpTitle, @NonNull AppCompatTextView thisMonthRank,
      @NonNull AppCompatTextView thisMonthRankTitle, @NonNull AppCompatTextView totalMembers,
      @NonNull AppCompatTextView totalMembersTitle, @NonNull View fansGroupList1,
      @NonNull View fansGroupList2, @NonNull View fansGroupRankList1,
      @NonNull View fansGroupRankList2, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineCenter, @NonNull Guideline guideLineLeft,
      @NonNull Guideline guideLineRight, @NonNull Guideline guideLineTop,
      @NonNull Space avatarSpace) {
    this.root = root;
    this.arrow = arrow;
    this.levelLayout = levelLayout;
    this.avatarView = avatarView;
    this.avatarViewTh1 = avatarViewTh1;
    this.avatarViewTh2 = avatarViewTh2;
    this.avatarViewTh3 = avatarViewTh3;
    this.fansGroupIcon = fansGroupIcon;
    this.fansGroupArrow = fansGroupArrow;
    this.fansGroupLayout = fansGroupLayout;
    this.fansGroupLevel = fansGroupLevel;
    this.fansGroupName = fansGroupName;
    this.thisMonthExp = thisMonthExp;
    this.thisMonthExpTitle = thisMonthExpTitle;
    this.thisMonthRank = thisMonthRank;
    this.thisMonthRankTitle = thisMonthRankTitle;
    this.totalMembers = totalMembers;
    this.totalMembersTitle = totalMembersTitle;
    this.fansGroupList1 = fansGroupList1;
    this.fansGroupList2 = fansGroupList2;
    this.fansGroupRankList1 = fansGroupRankList1;
    this.fansGroupRankList2 = fansGroupRankList2;
    this.guideLineBottom = guideLineBottom;
    this.guideLineCenter = guideLineCenter;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.guideLineTop = guideLineTop;
    this.avatarSpace = avatarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewFansGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens separately so that bind
    // receives the card's own root.
    View root = inflater.inflate(R.layout.view_fans_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but its descendants must contain every ID below and the view itself must be
   * a ConstraintLayout.
   */
  @NonNull
  public static ViewFansGroupCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups start at avatar_view and proceed alphabetically; each one sets id first, so a
      // break leaves the failing ID behind.
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_view_th1;
      AvatarView avatarViewTh1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTh1 == null) {
        break missingId;
      }

      id = R.id.avatar_view_th2;
      AvatarView avatarViewTh2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTh2 == null) {
        break missingId;
      }

      id = R.id.avatar_view_th3;
      AvatarView avatarViewTh3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewTh3 == null) {
        break missingId;
      }

      id = R.id.cl_level;
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      // A Guideline is a View, so it is found by the same child search as any widget.
      id = R.id.guide_line_bottom;
      Guideline guideLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guide_line_center;
      Guideline guideLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.guide_line_left;
      Guideline guideLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLeft == null) {
        break missingId;
      }

      id = R.id.guide_line_right;
      Guideline guideLineRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRight == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Guideline guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_fans_group;
      AppCompatImageView fansGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_fans_group_arrow;
      AppCompatImageView fansGroupArrow = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupArrow == null) {
        break missingId;
      }

      id = R.id.iv_fans_group_level;
      AppCompatImageView fansGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupLevel == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView fansGroupName = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_this_month_exp;
      AppCompatTextView thisMonthExp = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthExp == null) {
        break missingId;
      }

      id = R.id.tv_this_month_exp_title;
      AppCompatTextView thisMonthExpTitle = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthExpTitle == null) {
        break missingId;
      }

      id = R.id.tv_this_month_rank;
      AppCompatTextView thisMonthRank = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthRank == null) {
        break missingId;
      }

      id = R.id.tv_this_month_rank_title;
      AppCompatTextView thisMonthRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_members;
      AppCompatTextView totalMembers = ViewBindings.findChildViewById(rootView, id);
      if (totalMembers == null) {
        break missingId;
      }

      id = R.id.tv_total_members_title;
      AppCompatTextView totalMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalMembersTitle == null) {
        break missingId;
      }

      id = R.id.view_fans_group_list_1;
      // No cast is needed beyond View, so this lookup and the next three fail only when the ID is
      // absent.
      View fansGroupList1 = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupList1 == null) {
        break missingId;
      }

      id = R.id.view_fans_group_list_2;
      View fansGroupList2 = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupList2 == null) {
        break missingId;
      }

      id = R.id.view_fans_group_rank_list_1;
      View fansGroupRankList1 = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupRankList1 == null) {
        break missingId;
      }

      id = R.id.view_fans_group_rank_list_2;
      View fansGroupRankList2 = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupRankList2 == null) {
        break missingId;
      }

      id = R.id.xcl_fans_group;
      // This lookup comes last because xcl sorts after view_, so a missing card layout is reported
      // only if every other child was found.
      XConstraintLayout fansGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupLayout == null) {
        break missingId;
      }

      // Argument order here follows the constructor, not the lookups above; the root cast means a
      // non-ConstraintLayout root throws ClassCastException even after all lookups succeed.
      return new ViewFansGroupCardBinding((ConstraintLayout) rootView, arrow, levelLayout,
          avatarView, avatarViewTh1, avatarViewTh2, avatarViewTh3, fansGroupIcon, fansGroupArrow,
          fansGroupLayout, fansGroupLevel, fansGroupName, thisMonthExp, thisMonthExpTitle,
          thisMonthRank, thisMonthRankTitle, totalMembers, totalMembersTitle, fansGroupList1,
          fansGroupList2, fansGroupRankList1, fansGroupRankList2, guideLineBottom, guideLineCenter,
          guideLineLeft, guideLineRight, guideLineTop, avatarSpace);
    }
    // For example, if only cl_level is missing, the four avatar lookups succeed, the fifth breaks,
    // and id still holds R.id.cl_level, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
