/*
 * Holds typed references to every view in the view_rank_list_top_3 layout, so callers reach them
 * without repeated findViewById calls. The layout has three numbered slots. Each slot has an
 * avatar, a labels view, a spacer, a follow button, a nickname and an image view, and the layout
 * also has six guidelines and three spaces. inflate builds the view hierarchy and hands its root
 * to bind, which looks up each child by resource id and only then calls the private constructor. A
 * binding therefore exists only when all twenty-seven child views were found; otherwise bind
 * throws.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.flavor.view.FollowButton;
import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.UserLabelsView;
import com.prirara.renrovia.R;

/**
 * Instances never change after construction: every field is final and set once, from bind through
 * the private constructor.
 */
public final class ViewRankListTop3Binding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The three avatar slots; the numeric suffix maps to ids avatar_view_1th, avatar_view_2th and
   * avatar_view_3th respectively.
   */
  @NonNull
  public final AvatarView avatarView1;

  @NonNull
  public final AvatarView avatarView2;

  @NonNull
  public final AvatarView avatarView3;

  /**
   * Label views for slots 1 to 3, bound from badges_view_1 to badges_view_3.
   */
  @NonNull
  public final UserLabelsView badgesView1;

  @NonNull
  public final UserLabelsView badgesView2;

  @NonNull
  public final UserLabelsView badgesView3;

  /**
   * Bound from civ_avatar_1 to civ_avatar_3; a Space draws nothing and only takes up layout room.
   */
  @NonNull
  public final Space civAvatar1;

  @NonNull
  public final Space civAvatar2;

  @NonNull
  public final Space civAvatar3;

  /**
   * Bound from first_living; secondLiving and thirdLiving follow the same pattern for the other
   * two slots.
   */
  @NonNull
  public final AppCompatImageView firstLiving;

  /**
   * Follow buttons for each slot, bound from follow_button_1 to follow_button_3.
   */
  @NonNull
  public final FollowButton followButton1;

  @NonNull
  public final FollowButton followButton2;

  @NonNull
  public final FollowButton followButton3;

  /**
   * Six ConstraintLayout guidelines, guide_line_1 to guide_line_6; they are invisible anchors that
   * other views in the layout can be constrained against.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final Guideline guideLine5;

  @NonNull
  public final Guideline guideLine6;

  @NonNull
  public final AppCompatImageView secondLiving;

  /**
   * Bound from space_1 to space_3.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final AppCompatImageView thirdLiving;

  /**
   * Nickname text views for slots 1 to 3, bound from tv_nickname_1 to tv_nickname_3.
   */
  @NonNull
  public final AppCompatTextView tvNickname1;

  @NonNull
  public final AppCompatTextView tvNickname2;

  @NonNull
  public final AppCompatTextView tvNickname3;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checks
   * because bind has already rejected any null lookup.
   */
  private ViewRankListTop3Binding(@NonNull ConstraintLayout root,
      @NonNull AvatarView avatarView1, @NonNull AvatarView avatarView2,
      @NonNull AvatarView avatarView3, @NonNull UserLabelsView badgesView1,
      @NonNull UserLabelsView badgesView2, @NonNull UserLabelsView badgesView3,
      @NonNull Space civAvatar1, @NonNull Space civAvatar2, @NonNull Space civAvatar3,
      @NonNull AppCompatImageView firstLiving, @NonNull FollowButton followButton1,
      @NonNull FollowButton followButton2, @NonNull FollowButton followButton3,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull Guideline guideLine5, @NonNull Guideline guideLine6,
      @NonNull AppCompatImageView secondLiving, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull AppCompatImageView thirdLiving,
      @NonNull AppCompatTextView tvNickname1, @NonNull AppCompatTextView tvNickname2,
      @NonNull AppCompatTextView tvNickname3) {
    this.root = root;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.badgesView1 = badgesView1;
    this.badgesView2 = badgesView2;
    this.badgesView3 = badgesView3;
    this.civAvatar1 = civAvatar1;
    this.civAvatar2 = civAvatar2;
    this.civAvatar3 = civAvatar3;
    this.firstLiving = firstLiving;
    this.followButton1 = followButton1;
    this.followButton2 = followButton2;
    this.followButton3 = followButton3;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.guideLine5 = guideLine5;
    this.guideLine6 = guideLine6;
    this.secondLiving = secondLiving;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.thirdLiving = thirdLiving;
    this.tvNickname1 = tvNickname1;
    this.tvNickname2 = tvNickname2;
    this.tvNickname3 = tvNickname3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes attachToRoot as false so the parent only supplies layout params for the inflated root,
   * then attaches it by hand when asked. Parent must be non-null whenever attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static ViewRankListTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rank_list_top_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object wraps the same root that was added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up all twenty-seven required children in a fixed order and either returns a fully
   * populated binding or throws, so callers never see a partial one.
   */
  @NonNull
  public static ViewRankListTop3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource id. Example: if badges_view_2 and tv_nickname_3 are both
    // absent, lookups stop at badges_view_2 and that is the id reported.
    missingId: {
      id = R.id.avatar_view_1th;
      AvatarView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = R.id.avatar_view_2th;
      AvatarView avatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = R.id.avatar_view_3th;
      AvatarView avatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3 == null) {
        break missingId;
      }

      id = R.id.badges_view_1;
      UserLabelsView badgesView1 = ViewBindings.findChildViewById(rootView, id);
      if (badgesView1 == null) {
        break missingId;
      }

      id = R.id.badges_view_2;
      UserLabelsView badgesView2 = ViewBindings.findChildViewById(rootView, id);
      if (badgesView2 == null) {
        break missingId;
      }

      id = R.id.badges_view_3;
      UserLabelsView badgesView3 = ViewBindings.findChildViewById(rootView, id);
      if (badgesView3 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_1;
      Space civAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar1 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_2;
      Space civAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar2 == null) {
        break missingId;
      }

      id = R.id.civ_avatar_3;
      Space civAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar3 == null) {
        break missingId;
      }

      id = R.id.first_living;
      AppCompatImageView firstLiving = ViewBindings.findChildViewById(rootView, id);
      if (firstLiving == null) {
        break missingId;
      }

      id = R.id.follow_button_1;
      FollowButton followButton1 = ViewBindings.findChildViewById(rootView, id);
      if (followButton1 == null) {
        break missingId;
      }

      id = R.id.follow_button_2;
      FollowButton followButton2 = ViewBindings.findChildViewById(rootView, id);
      if (followButton2 == null) {
        break missingId;
      }

      id = R.id.follow_button_3;
      FollowButton followButton3 = ViewBindings.findChildViewById(rootView, id);
      if (followButton3 == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guide_line_4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.guide_line_5;
      Guideline guideLine5 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine5 == null) {
        break missingId;
      }

      id = R.id.guide_line_6;
      Guideline guideLine6 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine6 == null) {
        break missingId;
      }

      id = R.id.second_living;
      AppCompatImageView secondLiving = ViewBindings.findChildViewById(rootView, id);
      if (secondLiving == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.third_living;
      AppCompatImageView thirdLiving = ViewBindings.findChildViewById(rootView, id);
      if (thirdLiving == null) {
        break missingId;
      }

      id = R.id.tv_nickname_1;
      AppCompatTextView tvNickname1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname1 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_2;
      AppCompatTextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname_3;
      AppCompatTextView tvNickname3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname3 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast assumes the inflated root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewRankListTop3Binding((ConstraintLayout) rootView, avatarView1, avatarView2,
          avatarView3, badgesView1, badgesView2, badgesView3, civAvatar1, civAvatar2, civAvatar3,
          firstLiving, followButton1, followButton2, followButton3, guideLine1, guideLine2,
          guideLine3, guideLine4, guideLine5, guideLine6, secondLiving, space1, space2, space3,
          thirdLiving, tvNickname1, tvNickname2, tvNickname3);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view; it throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
