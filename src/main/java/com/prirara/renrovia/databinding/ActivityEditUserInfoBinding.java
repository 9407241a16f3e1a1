/*
 * Binds the twenty-two child views of the activity_edit_user_info layout, along with its
 * FitsSystemWindowsConstraintLayout root, to typed final fields. The inflate methods build the
 * view tree and hand its root to bind. bind alone finds the children, checking ids one after
 * another in the order the fields are declared. It builds the object only when all of them are
 * present. The first id that cannot be found ends the search and is reported by name in a
 * NullPointerException, so a caller gets either a fully populated binding or none.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.EditUserInfoItemView;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.InterestTagView;
import com.prirara.renrovia.R;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with the narrowed layout type, which can be passed straight to
   * setContentView.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * A nested ConstraintLayout; bind still finds views inside containers like this because its
   * lookup searches every level below the root, not only direct children.
   */
  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final CustomToolBar customToolBar;

  /**
   * Seven fields share the EditUserInfoItemView type and differ only by id, so bind confirms that
   * each row exists and has that type but cannot tell whether two ids were swapped in the layout.
   */
  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewAge;

  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewArea;

  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewConstellation;

  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewLocation;

  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewNickname;

  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewSex;

  @NonNull
  public final EditUserInfoItemView editUserInfoItemViewSocialPurpose;

  @NonNull
  public final InterestTagView interestTagView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSignIcon;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  /**
   * A Space takes up room but draws nothing, so it only affects where other views sit.
   */
  @NonNull
  public final Space spaceAvatar;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvSignTitle;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTagTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvUserInfoTitle;

  /**
   * Private; bind is its one caller and passes arguments in exactly this order, so adding a view
   * means changing the fields, this list, the assignments and the call in bind together.
   */
  private ActivityEditUserInfoBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout clSign,
      @NonNull ConstraintLayout clTag, @NonNull CustomToolBar customToolBar,
      @NonNull EditUserInfoItemView editUserInfoItemViewAge,
      @NonNull EditUserInfoItemView editUserInfoItemViewArea,
      @NonNull EditUserInfoItemView editUserInfoItemViewConstellation,
      @NonNull EditUserInfoItemView editUserInfoItemViewLocation,
      @NonNull EditUserInfoItemView editUserInfoItemViewNickname,
      @NonNull EditUserInfoItemView editUserInfoItemViewSex,
      @NonNull EditUserInfoItemView editUserInfoItemViewSocialPurpose,
      @NonNull InterestTagView interestTagView, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivSignIcon, @NonNull AppCompatImageView ivTagIcon,
      @NonNull Space spaceAvatar, @NonNull AppCompatTextView tvSign,
      @NonNull AppCompatTextView tvSignTitle, @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView tvTagTitle, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvUserInfoTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clSign = clSign;
    this.clTag = clTag;
    this.customToolBar = customToolBar;
    this.editUserInfoItemViewAge = editUserInfoItemViewAge;
    this.editUserInfoItemViewArea = editUserInfoItemViewArea;
    this.editUserInfoItemViewConstellation = editUserInfoItemViewConstellation;
    this.editUserInfoItemViewLocation = editUserInfoItemViewLocation;
    this.editUserInfoItemViewNickname = editUserInfoItemViewNickname;
    this.editUserInfoItemViewSex = editUserInfoItemViewSex;
    this.editUserInfoItemViewSocialPurpose = editUserInfoItemViewSocialPurpose;
    this.interestTagView = interestTagView;
    this.ivAdd = ivAdd;
    this.ivSignIcon = ivSignIcon;
    this.ivTagIcon = ivTagIcon;
    this.spaceAvatar = spaceAvatar;
    this.tvSign = tvSign;
    this.tvSignTitle = tvSignTitle;
    this.tvTag = tvTag;
    this.tvTagTitle = tvTagTitle;
    this.tvTip = tvTip;
    this.tvUserInfoTitle = tvUserInfoTitle;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root itself rather than parent, which bind needs;
    // parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Only reads the tree: nothing is inflated, attached or changed, so calling it twice on the same
   * root gives two bindings over the same views.
   */
  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Each lookup walks the descendants of rootView, not rootView itself. A view found under the
      // id but of another class fails on this assignment with a ClassCastException instead of the
      // missing-view error. The order of these blocks decides which absent id is reported: with
      // both avatar_view and tv_tip gone, only avatar_view is named.
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_sign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.cl_tag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_age;
      EditUserInfoItemView editUserInfoItemViewAge = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewAge == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_area;
      EditUserInfoItemView editUserInfoItemViewArea = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewArea == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_constellation;
      EditUserInfoItemView editUserInfoItemViewConstellation = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewConstellation == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_location;
      EditUserInfoItemView editUserInfoItemViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewLocation == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_nickname;
      EditUserInfoItemView editUserInfoItemViewNickname = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewNickname == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_sex;
      EditUserInfoItemView editUserInfoItemViewSex = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewSex == null) {
        break missingId;
      }

      id = R.id.edit_user_info_item_view_social_purpose;
      EditUserInfoItemView editUserInfoItemViewSocialPurpose = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoItemViewSocialPurpose == null) {
        break missingId;
      }

      id = R.id.interest_tag_view;
      InterestTagView interestTagView = ViewBindings.findChildViewById(rootView, id);
      if (interestTagView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sign_icon;
      AppCompatImageView ivSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      AppCompatImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.space_avatar;
      Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      AppCompatTextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      AppCompatTextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_user_info_title;
      AppCompatTextView tvUserInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the cast of rootView is the last
      // check that can fail.
      return new ActivityEditUserInfoBinding((FitsSystemWindowsConstraintLayout) rootView,
          avatarView, clSign, clTag, customToolBar, editUserInfoItemViewAge,
          editUserInfoItemViewArea, editUserInfoItemViewConstellation, editUserInfoItemViewLocation,
          editUserInfoItemViewNickname, editUserInfoItemViewSex, editUserInfoItemViewSocialPurpose,
          interestTagView, ivAdd, ivSignIcon, ivTagIcon, spaceAvatar, tvSign, tvSignTitle, tvTag,
          tvTagTitle, tvTip, tvUserInfoTitle);
    }
    // id keeps the value of the block that broke out; for example, if every earlier view was found
    // and tv_tip was not, it is R.id.tv_tip, and getResourceName gives it as package:id/tv_tip for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
