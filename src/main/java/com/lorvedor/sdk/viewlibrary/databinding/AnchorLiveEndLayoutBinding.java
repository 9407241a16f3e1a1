/*
 * View binding for the anchor_live_end_layout resource, holding typed references to the root
 * ConstraintLayout and seventeen child views. inflate builds the layout detached, optionally adds
 * it to the parent, then hands the root to bind. bind looks up each child by resource ID in a
 * fixed order. It either constructs the binding or throws, naming the first ID it could not find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.BlurryImageView;
import com.brivatix.ui.view.NicknameTextView;

import com.prirara.renrovia.R;

public final class AnchorLiveEndLayoutBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.avatar_view.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Barrier barrier;

  /**
   * Bound from R.id.fr_live_ending_close.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView encourageText;

  @NonNull
  public final AppCompatTextView endInfo;

  @NonNull
  public final AppCompatTextView flowerCount;

  /**
   * Bound from R.id.fr_live_ending_follow_bt.
   */
  @NonNull
  public final AppCompatTextView followButton;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView likeCount;

  /**
   * Bound from R.id.live_end_line.
   */
  @NonNull
  public final LinearLayout liveEndLine;

  @NonNull
  public final NicknameTextView nickname;

  /**
   * Bound from R.id.living_end_head_profile.
   */
  @NonNull
  public final BlurryImageView headProfile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView watchCount;

  /**
   * The parameter order differs from the field order: endInfo comes fourth, and liveEndLine and
   * headProfile come last. The call in bind must pass arguments in exactly this order, because the
   * many AppCompatTextView parameters could be swapped without any compile error.
   */
  private AnchorLiveEndLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull Barrier barrier, @NonNull AppCompatTextView endInfo,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayout dataLayout,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView encourageText,
      @NonNull AppCompatTextView flowerCount, @NonNull AppCompatTextView followButton,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView likeCount,
      @NonNull NicknameTextView nickname, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView watchCount,
      @NonNull LinearLayout liveEndLine,@NonNull BlurryImageView headProfile ) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrier = barrier;
    this.closeButton = closeButton;
    this.dataLayout = dataLayout;
    this.description = description;
    this.encourageText = encourageText;
    this.endInfo = endInfo;
    this.flowerCount = flowerCount;
    this.followButton = followButton;
    this.hintText = hintText;
    this.likeCount = likeCount;
    this.liveEndLine = liveEndLine;
    this.nickname = nickname;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.watchCount = watchCount;
    this.headProfile = headProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and attaching
    // is done separately. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.anchor_live_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorLiveEndLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID just tried, so breaking out of the labelled block leaves it pointing
    // at the missing view.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.endInfo;
      AppCompatTextView endInfo = ViewBindings.findChildViewById(rootView, id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_desc;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_encourage;
      AppCompatTextView encourageText = ViewBindings.findChildViewById(rootView, id);
      if (encourageText == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_flower_count;
      AppCompatTextView flowerCount = ViewBindings.findChildViewById(rootView, id);
      if (flowerCount == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_follow_bt;
      AppCompatTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_hint;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_like_count;
      AppCompatTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_name;
      NicknameTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fr_live_ending_watch_count;
      AppCompatTextView watchCount = ViewBindings.findChildViewById(rootView, id);
      if (watchCount == null) {
        break missingId;
      }

      id = R.id.live_end_line;
      LinearLayout liveEndLine = ViewBindings.findChildViewById(rootView, id);
      if (liveEndLine == null) {
        break missingId;
      }

      id = R.id.living_end_head_profile;
      BlurryImageView headProfile = ViewBindings.findChildViewById(rootView, id);
      if (headProfile == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AnchorLiveEndLayoutBinding((ConstraintLayout) rootView, avatar, barrier, endInfo,
          closeButton, dataLayout, description, encourageText, flowerCount, followButton,
          hintText, likeCount, nickname, recyclerView, titleText, watchCount, liveEndLine,headProfile);
    }
    // getResourceName turns the int ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
