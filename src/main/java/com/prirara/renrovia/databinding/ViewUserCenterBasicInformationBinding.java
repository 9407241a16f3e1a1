/*
 * Binds the views of a user-center information section to typed final fields. The layout's content
 * is inflated straight into a parent supplied by the caller. Both entry points end in bind, which
 * looks up thirty-one required child ids in a fixed order. Only when every id is found does bind
 * pass the views to the private constructor; otherwise the first missing id is reported by its
 * resource name in a NullPointerException. Because inflate binds over the parent itself, that
 * parent becomes the root returned by getRoot. Fields are assigned once in the constructor and
 * never reassigned.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.UserCenterImpressionLabelView;
import com.brivatix.ui.view.UserLabelsView;
import com.brivatix.video.view_new.UserCenterBanner;
import com.prirara.renrovia.R;
import com.prirara.renrovia.view.UserCenterCoverWallView;

/**
 * Instances come only from bind, so every public field is non-null once a binding exists; a layout
 * change that drops or renames one of these ids makes bind throw rather than leave a field empty.
 */
public final class ViewUserCenterBasicInformationBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class because, on the inflate path, it holds the
   * caller's parent group rather than a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AvatarView avatarView1Th;

  @NonNull
  public final AvatarView avatarView2Th;

  @NonNull
  public final AvatarView avatarView3Th;

  @NonNull
  public final UserLabelsView badgesView;

  @NonNull
  public final ConstraintLayout clContribute;

  @NonNull
  public final ComposeView composeViewVoice;

  @NonNull
  public final AppCompatImageView ivContribute;

  @NonNull
  public final AppCompatImageView ivContributeArrow;

  @NonNull
  public final AppCompatImageView ivFrame1;

  @NonNull
  public final AppCompatImageView ivFrame2;

  @NonNull
  public final AppCompatImageView ivFrame3;

  @NonNull
  public final AppCompatImageView ivLiveStatus;

  @NonNull
  public final LinearLayout llLiveStatus;

  /**
   * Of the androidx.legacy Space class, while spaceAvatar below is the platform
   * android.widget.Space; the layout must declare each with the matching class.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final android.widget.Space spaceAvatar;

  @NonNull
  public final AppCompatTextView tvFansCount;

  @NonNull
  public final AppCompatTextView tvFansCountTitle;

  @NonNull
  public final AppCompatTextView tvFollowCount;

  @NonNull
  public final AppCompatTextView tvFollowCountTitle;

  @NonNull
  public final AppCompatTextView tvLiveStatus;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvNicknameUnderReview;

  @NonNull
  public final UserCenterBanner userCenterBanner;

  @NonNull
  public final UserCenterCoverWallView userCenterCoverWallView;

  @NonNull
  public final UserCenterImpressionLabelView userCenterImpressionLabelView;

  @NonNull
  public final View viewFans;

  @NonNull
  public final View viewFollow;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private so that bind, which checks every argument for null first, is the only way to build
   * one; the parameter order must stay in step with the call at the end of bind.
   */
  private ViewUserCenterBasicInformationBinding(@NonNull View rootView,
      @NonNull AvatarView avatarView, @NonNull AvatarView avatarView1Th,
      @NonNull AvatarView avatarView2Th, @NonNull AvatarView avatarView3Th,
      @NonNull UserLabelsView badgesView, @NonNull ConstraintLayout clContribute,
      @NonNull ComposeView composeViewVoice, @NonNull AppCompatImageView ivContribute,
      @NonNull AppCompatImageView ivContributeArrow, @NonNull AppCompatImageView ivFrame1,
      @NonNull AppCompatImageView ivFrame2, @NonNull AppCompatImageView ivFrame3,
      @NonNull AppCompatImageView ivLiveStatus, @NonNull LinearLayout llLiveStatus,
      @NonNull Space space, @NonNull android.widget.Space spaceAvatar,
      @NonNull AppCompatTextView tvFansCount, @NonNull AppCompatTextView tvFansCountTitle,
      @NonNull AppCompatTextView tvFollowCount, @NonNull AppCompatTextView tvFollowCountTitle,
      @NonNull AppCompatTextView tvLiveStatus, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvNicknameUnderReview,
      @NonNull UserCenterBanner userCenterBanner,
      @NonNull UserCenterCoverWallView userCenterCoverWallView,
      @NonNull UserCenterImpressionLabelView userCenterImpressionLabelView,
      @NonNull View viewFans, @NonNull View viewFollow, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.avatarView1Th = avatarView1Th;
    this.avatarView2Th = avatarView2Th;
    this.avatarView3Th = avatarView3Th;
    this.badgesView = badgesView;
    this.clContribute = clContribute;
    this.composeViewVoice = composeViewVoice;
    this.ivContribute = ivContribute;
    this.ivContributeArrow = ivContributeArrow;
    this.ivFrame1 = ivFrame1;
    this.ivFrame2 = ivFrame2;
    this.ivFrame3 = ivFrame3;
    this.ivLiveStatus = ivLiveStatus;
    this.llLiveStatus = llLiveStatus;
    this.space = space;
    this.spaceAvatar = spaceAvatar;
    this.tvFansCount = tvFansCount;
    this.tvFansCountTitle = tvFansCountTitle;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowCountTitle = tvFollowCountTitle;
    this.tvLiveStatus = tvLiveStatus;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvNicknameUnderReview = tvNicknameUnderReview;
    this.userCenterBanner = userCenterBanner;
    this.userCenterCoverWallView = userCenterCoverWallView;
    this.userCenterImpressionLabelView = userCenterImpressionLabelView;
    this.viewFans = viewFans;
    this.viewFollow = viewFollow;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the view that was passed to bind; after inflate this is the parent group, not a view
   * created by this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent and offers no attach flag: the content is always attached to parent, and the
   * binding is then built over parent as its root.
   */
  @NonNull
  public static ViewUserCenterBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the annotation at run time, so a null parent fails here with the message "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent; the value it returns is not used.
    inflater.inflate(R.layout.view_user_center_basic_information, parent);
    // Binds over parent, so the lookups in bind search through everything parent contains, not
    // just the content inflated on the line above.
    return bind(parent);
  }

  /**
   * Can also be called directly on a view that already contains this layout's children; the
   * binding is built over exactly the view given, which becomes its root.
   */
  @NonNull
  public static ViewUserCenterBasicInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below; reaching the
    // end of the block means all lookups succeeded and the method has already returned.
    missingId: {
      // Each step stores the id before its lookup, so that when a lookup fails, id still names the
      // view that was missing.
      id = R.id.avatar_view;
      // Returns null when no descendant of rootView has this id, which sends control to the error
      // path.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Lookups run in this fixed order. For example, if both avatar_view_1th and tv_name are
      // missing, the search stops here and the exception names only avatar_view_1th.
      id = R.id.avatar_view_1th;
      AvatarView avatarView1Th = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1Th == null) {
        break missingId;
      }

      id = R.id.avatar_view_2th;
      AvatarView avatarView2Th = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2Th == null) {
        break missingId;
      }

      id = R.id.avatar_view_3th;
      AvatarView avatarView3Th = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3Th == null) {
        break missingId;
      }

      id = R.id.badges_view;
      UserLabelsView badgesView = ViewBindings.findChildViewById(rootView, id);
      if (badgesView == null) {
        break missingId;
      }

      id = R.id.cl_contribute;
      ConstraintLayout clContribute = ViewBindings.findChildViewById(rootView, id);
      if (clContribute == null) {
        break missingId;
      }

      id = R.id.compose_view_voice;
      ComposeView composeViewVoice = ViewBindings.findChildViewById(rootView, id);
      if (composeViewVoice == null) {
        break missingId;
      }

      id = R.id.iv_contribute;
      AppCompatImageView ivContribute = ViewBindings.findChildViewById(rootView, id);
      if (ivContribute == null) {
        break missingId;
      }

      id = R.id.iv_contribute_arrow;
      AppCompatImageView ivContributeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContributeArrow == null) {
        break missingId;
      }

      id = R.id.iv_frame_1;
      AppCompatImageView ivFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame1 == null) {
        break missingId;
      }

      id = R.id.iv_frame_2;
      AppCompatImageView ivFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame2 == null) {
        break missingId;
      }

      id = R.id.iv_frame_3;
      AppCompatImageView ivFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame3 == null) {
        break missingId;
      }

      id = R.id.iv_live_status;
      AppCompatImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_live_status;
      LinearLayout llLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      // The lookup is generic, so the result is cast to the declared type on assignment; a view of
      // a different class with this id would raise ClassCastException instead of returning null.
      android.widget.Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      AppCompatTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_count_title;
      AppCompatTextView tvFansCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      AppCompatTextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count_title;
      AppCompatTextView tvFollowCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      AppCompatTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_under_review;
      AppCompatTextView tvNicknameUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameUnderReview == null) {
        break missingId;
      }

      id = R.id.user_center_banner;
      UserCenterBanner userCenterBanner = ViewBindings.findChildViewById(rootView, id);
      if (userCenterBanner == null) {
        break missingId;
      }

      id = R.id.user_center_cover_wall_view;
      UserCenterCoverWallView userCenterCoverWallView = ViewBindings.findChildViewById(rootView, id);
      if (userCenterCoverWallView == null) {
        break missingId;
      }

      id = R.id.user_center_impression_label_view;
      UserCenterImpressionLabelView userCenterImpressionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (userCenterImpressionLabelView == null) {
        break missingId;
      }

      id = R.id.view_fans;
      View viewFans = ViewBindings.findChildViewById(rootView, id);
      if (viewFans == null) {
        break missingId;
      }

      id = R.id.view_follow;
      View viewFollow = ViewBindings.findChildViewById(rootView, id);
      if (viewFollow == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Last of the thirty-one lookups. Adding a view to the binding needs its own step in this
      // chain, a field, a constructor parameter and an argument in the call below.
      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument passed here is
      // non-null.
      return new ViewUserCenterBasicInformationBinding(rootView, avatarView, avatarView1Th,
          avatarView2Th, avatarView3Th, badgesView, clContribute, composeViewVoice, ivContribute,
          ivContributeArrow, ivFrame1, ivFrame2, ivFrame3, ivLiveStatus, llLiveStatus, space,
          spaceAvatar, tvFansCount, tvFansCountTitle, tvFollowCount, tvFollowCountTitle,
          tvLiveStatus, tvName, tvNickname, tvNicknameUnderReview, userCenterBanner,
          userCenterCoverWallView, userCenterImpressionLabelView, viewFans, viewFollow, viewLine1,
          viewLine2);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example one ending in id/tv_name when tv_name is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never receive a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
