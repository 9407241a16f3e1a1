/*
 * Binds the IM chat user info layout, which is inflated straight into a caller-supplied parent
 * instead of into a root of its own. inflate adds the layout's views to parent and then calls bind
 * on parent, so getRoot() returns that parent, typed only as View. bind looks up eleven children
 * in a fixed order: an avatar, a top ConstraintLayout, a follow image, two LinearLayouts, a
 * spacer, four AppCompatTextViews and a NicknameTextView. It throws naming the first child it
 * cannot find.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.NicknameTextView;

import com.prirara.renrovia.R;

public final class ViewImChatUserInfoBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view bind received, and bind
   * never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final LinearLayout llEnterHomePage;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final Space spaceAvatar;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final AppCompatTextView tvFollow;

  @NonNull
  public final NicknameTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvUserInfo;

  private ViewImChatUserInfoBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivFollow,
      @NonNull LinearLayout llEnterHomePage, @NonNull LinearLayout llFollow,
      @NonNull Space spaceAvatar, @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvAuth, @NonNull AppCompatTextView tvFollow,
      @NonNull NicknameTextView tvNickName, @NonNull AppCompatTextView tvUserInfo) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clTop = clTop;
    this.ivFollow = ivFollow;
    this.llEnterHomePage = llEnterHomePage;
    this.llFollow = llFollow;
    this.spaceAvatar = spaceAvatar;
    this.tvAction = tvAction;
    this.tvAuth = tvAuth;
    this.tvFollow = tvFollow;
    this.tvNickName = tvNickName;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and parent is not optional: the layout always goes into
   * parent.
   */
  @NonNull
  public static ViewImChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at runtime. A null parent
    // fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind run
    // against parent's tree.
    inflater.inflate(R.layout.view_im_chat_user_info, parent);
    // bind receives parent rather than the result of inflate, because after attaching, the
    // layout's children sit under parent.
    return bind(parent);
  }

  @NonNull
  public static ViewImChatUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the exception reports the first child not found.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ll_enter_home_page;
      LinearLayout llEnterHomePage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnterHomePage == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      AppCompatTextView tvAuth = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      NicknameTextView tvNickName = (NicknameTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView tvUserInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View containing all eleven ids binds.
      return new ViewImChatUserInfoBinding(rootView, avatarView, clTop, ivFollow, llEnterHomePage,
          llFollow, spaceAvatar, tvAction, tvAuth, tvFollow, tvNickName, tvUserInfo);
    }
    // For example, if ll_follow is absent, the lookups stop there and the message names it;
    // space_avatar and every later id are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
