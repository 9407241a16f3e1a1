/*
 * Binds the follow_header_view layout to typed fields so callers reach its fifteen child views
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order, and either constructs the binding with all of them or throws
 * naming the first id it could not find. Every field is final and set once by the private
 * constructor, so an instance refers to exactly one inflated tree. Only the three-argument inflate
 * exists here, so callers always supply a parent and an attach flag.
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
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RecommendUserView;
import com.prirara.renrovia.R;

public final class FollowHeaderViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. It is typed as ConstraintLayout because
   * bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other child fields are never null once a binding exists, because bind throws
   * before construction if any lookup fails.
   */
  @NonNull
  public final AvatarView avatarView1;

  @NonNull
  public final AvatarView avatarView2;

  @NonNull
  public final AvatarView avatarView3;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView notStartLivingCount;

  @NonNull
  public final ConstraintLayout notStartLivingLayout;

  @NonNull
  public final RecommendUserView recommendUserView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final Space spaceAvatar1;

  @NonNull
  public final Space spaceAvatar2;

  @NonNull
  public final Space spaceAvatar3;

  /**
   * Held as a plain View, so bind accepts whatever view class the layout places at this id.
   */
  @NonNull
  public final View trendLine;

  @NonNull
  public final View trendLine1;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Only bind calls this, and only after every lookup has succeeded; the parameters follow the
   * same order as the fields.
   */
  private FollowHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView1, @NonNull AvatarView avatarView2,
      @NonNull AvatarView avatarView3, @NonNull ConstraintLayout emptyView,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatTextView notStartLivingCount,
      @NonNull ConstraintLayout notStartLivingLayout, @NonNull RecommendUserView recommendUserView,
      @NonNull GlideRecyclerView recyclerView, @NonNull Space spaceAvatar1,
      @NonNull Space spaceAvatar2, @NonNull Space spaceAvatar3, @NonNull View trendLine,
      @NonNull View trendLine1, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.notStartLivingCount = notStartLivingCount;
    this.notStartLivingLayout = notStartLivingLayout;
    this.recommendUserView = recommendUserView;
    this.recyclerView = recyclerView;
    this.spaceAvatar1 = spaceAvatar1;
    this.spaceAvatar2 = spaceAvatar2;
    this.spaceAvatar3 = spaceAvatar3;
    this.trendLine = trendLine;
    this.trendLine1 = trendLine1;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params from it, while false
    // keeps it from attaching. Inflating with attachToRoot true would return the parent instead of
    // the inflated root.
    View root = inflater.inflate(R.layout.follow_header_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is stored before each lookup and left unchanged by the break. For example, if
    // avatar_view_1 and avatar_view_2 are found but avatar_view_3 is not, id still equals
    // R.id.avatar_view_3 after the block, and the later ids are never looked up.
    missingId: {
      id = R.id.avatar_view_1;
      // findChildViewById searches beneath the root, so a match on the root's own id does not
      // count. The unchecked generic result is assigned to AvatarView, so a view of another class
      // at this id fails with ClassCastException.
      AvatarView avatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = R.id.avatar_view_2;
      AvatarView avatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = R.id.avatar_view_3;
      AvatarView avatarView3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarView3 == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.not_start_living_count;
      AppCompatTextView notStartLivingCount = ViewBindings.findChildViewById(rootView, id);
      if (notStartLivingCount == null) {
        break missingId;
      }

      id = R.id.not_start_living_layout;
      ConstraintLayout notStartLivingLayout = ViewBindings.findChildViewById(rootView, id);
      if (notStartLivingLayout == null) {
        break missingId;
      }

      id = R.id.recommend_user_view;
      RecommendUserView recommendUserView = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_avatar_1;
      Space spaceAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar1 == null) {
        break missingId;
      }

      id = R.id.space_avatar_2;
      Space spaceAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar2 == null) {
        break missingId;
      }

      id = R.id.space_avatar_3;
      Space spaceAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar3 == null) {
        break missingId;
      }

      id = R.id.trend_line;
      View trendLine = ViewBindings.findChildViewById(rootView, id);
      if (trendLine == null) {
        break missingId;
      }

      id = R.id.trend_line1;
      View trendLine1 = ViewBindings.findChildViewById(rootView, id);
      if (trendLine1 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FollowHeaderViewBinding((ConstraintLayout) rootView, avatarView1, avatarView2,
          avatarView3, emptyView, ivEmpty, notStartLivingCount, notStartLivingLayout,
          recommendUserView, recyclerView, spaceAvatar1, spaceAvatar2, spaceAvatar3, trendLine,
          trendLine1, tvEmpty);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
