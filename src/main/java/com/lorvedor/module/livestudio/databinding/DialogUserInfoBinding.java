/*
 * Binds the views of R.layout.dialog_user_info to one object with a typed field per view id.
 * Callers either inflate the layout through one of the two inflate methods, both of which finish
 * in bind, or hand an already inflated root straight to bind. bind resolves thirty-seven ids in a
 * fixed order. Only when all of them resolve does it call the private constructor, which just
 * stores each reference. Nothing changes after construction, so the object is a fixed map from ids
 * to views, and getRoot returns the top of the tree for the caller to show or attach.
 */
package com.lorvedor.module.livestudio.databinding;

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

import com.prirara.renrovia.R;
import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.LevelView;
import com.brivatix.ui.view.NicknameTextView;
import com.brivatix.ui.view.UserCenterImpressionLabelView;
import com.brivatix.ui.view.UserLabelsView;

/**
 * Typed handles to the views of R.layout.dialog_user_info. Instances come only from bind,
 * which builds one only when every listed id resolves, so each public field is non-null for the
 * life of the binding. The binding holds the views themselves, so keeping it longer than the view
 * hierarchy keeps those views reachable.
 */
public final class DialogUserInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type from View to
   * ConstraintLayout. The value is the same object passed to bind, cast, so it is the layout's own
   * top-level view and never a parent it was added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final UserLabelsView badgesView;

  @NonNull
  public final ConstraintLayout stealthLayout;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final ConstraintLayout userInfoContentLayout;

  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineRight;

  @NonNull
  public final AppCompatImageView nobleFrameIcon;

  @NonNull
  public final AppCompatImageView nobleTopIcon;

  @NonNull
  public final AppCompatImageView stealthAvatarIcon;

  @NonNull
  public final AppCompatImageView stealthBgIcon;

  @NonNull
  public final AppCompatImageView vIcon;

  @NonNull
  public final AppCompatImageView vipTopIcon;

  @NonNull
  public final LevelView anchorLevelView;

  @NonNull
  public final LevelView fansGroupLevelView;

  @NonNull
  public final LevelView vipLevelView;

  /**
   * Typed as plain View, so any view class carrying R.id.space is accepted, unlike avatarSpace
   * below, which must really be an android.widget.Space.
   */
  @NonNull
  public final View space;

  @NonNull
  public final Space avatarSpace;

  @NonNull
  public final AppCompatTextView atText;

  @NonNull
  public final AppCompatTextView blackText;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final AppCompatTextView fansCountText;

  @NonNull
  public final AppCompatTextView fansCountTitleText;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final AppCompatTextView followCountText;

  @NonNull
  public final AppCompatTextView followCountTitleText;

  @NonNull
  public final AppCompatTextView homeText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView managerText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final NicknameTextView nicknameText;

  @NonNull
  public final AppCompatTextView reportText;

  @NonNull
  public final AppCompatTextView signText;

  @NonNull
  public final AppCompatTextView stealthNameText;

  @NonNull
  public final UserCenterImpressionLabelView impressionLabelView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View userInfoBgView;

  /**
   * Only stores references and runs no checks, so it must stay reachable only from bind, after the
   * null checks there. Many parameters share a type, such as the six image views and the many text
   * views. Because of that, a swapped argument would still compile and silently bind the wrong
   * view, so the call in bind must match this order exactly.
   */
  private DialogUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull UserLabelsView badgesView, @NonNull ConstraintLayout stealthLayout,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ConstraintLayout userInfoContentLayout,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
      @NonNull AppCompatImageView nobleFrameIcon, @NonNull AppCompatImageView nobleTopIcon,
      @NonNull AppCompatImageView stealthAvatarIcon, @NonNull AppCompatImageView stealthBgIcon,
      @NonNull AppCompatImageView vIcon, @NonNull AppCompatImageView vipTopIcon,
      @NonNull LevelView anchorLevelView, @NonNull LevelView fansGroupLevelView,
      @NonNull LevelView vipLevelView, @NonNull View space, @NonNull Space avatarSpace,
      @NonNull AppCompatTextView atText, @NonNull AppCompatTextView blackText,
      @NonNull AppCompatTextView chatText, @NonNull AppCompatTextView fansCountText,
      @NonNull AppCompatTextView fansCountTitleText, @NonNull AppCompatTextView followText,
      @NonNull AppCompatTextView followCountText, @NonNull AppCompatTextView followCountTitleText,
      @NonNull AppCompatTextView homeText, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView managerText, @NonNull AppCompatTextView nameText,
      @NonNull NicknameTextView nicknameText, @NonNull AppCompatTextView reportText,
      @NonNull AppCompatTextView signText, @NonNull AppCompatTextView stealthNameText,
      @NonNull UserCenterImpressionLabelView impressionLabelView, @NonNull View lineView,
      @NonNull View userInfoBgView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgesView = badgesView;
    this.stealthLayout = stealthLayout;
    this.userInfoLayout = userInfoLayout;
    this.userInfoContentLayout = userInfoContentLayout;
    this.guideLineLeft = guideLineLeft;
    this.guideLineRight = guideLineRight;
    this.nobleFrameIcon = nobleFrameIcon;
    this.nobleTopIcon = nobleTopIcon;
    this.stealthAvatarIcon = stealthAvatarIcon;
    this.stealthBgIcon = stealthBgIcon;
    this.vIcon = vIcon;
    this.vipTopIcon = vipTopIcon;
    this.anchorLevelView = anchorLevelView;
    this.fansGroupLevelView = fansGroupLevelView;
    this.vipLevelView = vipLevelView;
    this.space = space;
    this.avatarSpace = avatarSpace;
    this.atText = atText;
    this.blackText = blackText;
    this.chatText = chatText;
    this.fansCountText = fansCountText;
    this.fansCountTitleText = fansCountTitleText;
    this.followText = followText;
    this.followCountText = followCountText;
    this.followCountTitleText = followCountTitleText;
    this.homeText = homeText;
    this.locationText = locationText;
    this.managerText = managerText;
    this.nameText = nameText;
    this.nicknameText = nicknameText;
    this.reportText = reportText;
    this.signText = signText;
    this.stealthNameText = stealthNameText;
    this.impressionLabelView = impressionLabelView;
    this.lineView = lineView;
    this.userInfoBgView = userInfoBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller places it later.
   */
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added with parent.addView. A null parent is allowed only with attachToParent false.
   */
  @NonNull
  public static DialogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the inflated root, and bind would then search from, and cast,
    // the wrong view. Passing parent still lets the inflater build layout params for the root that
    // match the parent's type.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    // Adding by hand gives the same end state as letting the inflater attach, while keeping root
    // pointed at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any root that contains these ids, not only one created by inflate here. Each lookup
   * searches the views under rootView, and the first id that cannot be found ends the scan, so
   * later ids are never tried and a call reports at most one missing id.
   */
  @NonNull
  public static DialogUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The only normal exit from this block is the return at its end, so the code after the block
    // runs only when a check has broken out.
    missingId: {
      // id is assigned before each lookup, not after it, so at a break it already names the view
      // that failed rather than the previous one.
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badges_view;
      UserLabelsView badgesView = ViewBindings.findChildViewById(rootView, id);
      if (badgesView == null) {
        break missingId;
      }

      id = R.id.cl_stealth;
      ConstraintLayout stealthLayout = ViewBindings.findChildViewById(rootView, id);
      if (stealthLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_info_content;
      ConstraintLayout userInfoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContentLayout == null) {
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

      id = R.id.iv_noble_frame;
      AppCompatImageView nobleFrameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleFrameIcon == null) {
        break missingId;
      }

      id = R.id.iv_noble_top;
      AppCompatImageView nobleTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_stealth_avatar;
      AppCompatImageView stealthAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (stealthAvatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_stealth_bg;
      AppCompatImageView stealthBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (stealthBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_v;
      AppCompatImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_top;
      AppCompatImageView vipTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipTopIcon == null) {
        break missingId;
      }

      id = R.id.level_view_anchor;
      LevelView anchorLevelView = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelView == null) {
        break missingId;
      }

      id = R.id.level_view_fans_group;
      LevelView fansGroupLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupLevelView == null) {
        break missingId;
      }

      id = R.id.level_view_vip;
      LevelView vipLevelView = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelView == null) {
        break missingId;
      }

      // Because the local is a plain View, this lookup fails only when nothing carries the id,
      // whatever the view's class.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The local is typed Space, so a view of another class under space_avatar makes bind throw a
      // ClassCastException here instead of reaching the missing-view error below.
      id = R.id.space_avatar;
      Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.tv_at;
      AppCompatTextView atText = ViewBindings.findChildViewById(rootView, id);
      if (atText == null) {
        break missingId;
      }

      id = R.id.tv_black;
      AppCompatTextView blackText = ViewBindings.findChildViewById(rootView, id);
      if (blackText == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      AppCompatTextView fansCountText = ViewBindings.findChildViewById(rootView, id);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.tv_fans_count_title;
      AppCompatTextView fansCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      AppCompatTextView followCountText = ViewBindings.findChildViewById(rootView, id);
      if (followCountText == null) {
        break missingId;
      }

      id = R.id.tv_follow_count_title;
      AppCompatTextView followCountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (followCountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_home;
      AppCompatTextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      AppCompatTextView managerText = ViewBindings.findChildViewById(rootView, id);
      if (managerText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      NicknameTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tv_stealth_name;
      AppCompatTextView stealthNameText = ViewBindings.findChildViewById(rootView, id);
      if (stealthNameText == null) {
        break missingId;
      }

      id = R.id.user_center_impression_label_view;
      UserCenterImpressionLabelView impressionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (impressionLabelView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Last of the thirty-seven checks; passing it means every id has resolved.
      id = R.id.view_user_info_bg;
      View userInfoBgView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBgView == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout. A root of any other
      // class throws ClassCastException here, even though every child id was found.
      return new DialogUserInfoBinding((ConstraintLayout) rootView, avatarView, badgesView,
          stealthLayout, userInfoLayout, userInfoContentLayout, guideLineLeft, guideLineRight,
          nobleFrameIcon, nobleTopIcon, stealthAvatarIcon, stealthBgIcon, vIcon, vipTopIcon,
          anchorLevelView, fansGroupLevelView, vipLevelView, space, avatarSpace, atText, blackText,
          chatText, fansCountText, fansCountTitleText, followText, followCountText,
          followCountTitleText, homeText, locationText, managerText, nameText, nicknameText,
          reportText, signText, stealthNameText, impressionLabelView, lineView, userInfoBgView);
    }
    // Reached only through a break. Example: if tv_black is the first absent view, the lookups
    // from avatar_view through tv_at succeed and id holds R.id.tv_black. getResourceName then
    // gives the package-qualified form ending in :id/tv_black, and that text closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null is what lets every public field be
    // declared non-null without callers checking.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
