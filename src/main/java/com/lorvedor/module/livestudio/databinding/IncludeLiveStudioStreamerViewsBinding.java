/*
 * Lets callers reach twenty named child views of an already inflated hierarchy through typed final
 * fields, with no repeated ID lookups. The static bind method is the only way to build an
 * instance. It looks up each child ID under the given root in a fixed order and stops at the first
 * ID it cannot find, throwing with that ID's resource name. When every lookup succeeds, the
 * private constructor stores the root and all children, and getRoot hands the root back. No field
 * is reassigned after construction, so a binding stays tied to the hierarchy it was bound to.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.LiveStudioChairView;
import com.lorvedor.module.livestudio.view.LiveStudioPraiseView;
import com.lorvedor.module.livestudio.view.LiveStudioWatcherListView;
import com.lorvedor.module.livestudio.view.PraiseBubbleView;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.module.livestudio.view.livecorner.LiveCornerView;
import com.lorvedor.sdk.viewlibrary.view.RedEnvelopesView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorAssignmentView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioRealTimeRankingsView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioUserJoinView;
import com.brivatix.ui.view.DanmakuView;
import com.brivatix.ui.view.FuroImageButton;
import com.brivatix.ui.view.LiveStudioLoudspeakerView;

/**
 * Holder for one root view and its child views; instances come only from bind, because the
 * constructor is private.
 */
public final class IncludeLiveStudioStreamerViewsBinding implements ViewBinding {
  /**
   * The exact view passed to bind; every child field below was found among its descendants, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveStudioAuthorAssignmentView authorAssignmentView;

  @NonNull
  public final LiveStudioAuthorView liveStudioAuthorView;

  @NonNull
  public final DanmakuView danmakuView;

  /**
   * Bound from iv_exit_studio; like watermarkView (iv_watermark) and watcherCountText
   * (tv_watcher_count), its field name does not match its layout ID, so search layouts by ID, not
   * by field name.
   */
  @NonNull
  public final FuroImageButton exitButton;

  /**
   * Bound from guide_line_pk_bottom_line, an ID that shares nothing with the field name.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LiveCornerView liveCornerView;

  @NonNull
  public final LiveStudioBottomToolBar liveStudioBottomToolBar;

  @NonNull
  public final LiveStudioChairView liveStudioChairView;

  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final LiveStudioLoudspeakerView liveStudioLoudspeakerView;

  @NonNull
  public final LiveStudioRealTimeRankingsView realTimeRankingsView;

  @NonNull
  public final LiveStudioUserJoinView userJoinView;

  @NonNull
  public final LiveStudioWatcherListView watcherListView;

  @NonNull
  public final PraiseBubbleView praiseBubbleView;

  @NonNull
  public final LiveStudioPraiseView praiseView;

  /**
   * Bound from anchor_red_envelope_view, the first ID bind checks, so a layout lacking it fails
   * before any other lookup is tried.
   */
  @NonNull
  public final RedEnvelopesView redEnvelopesView;

  /**
   * spaceTop2 and spaceTopOne have the same type, so the compiler cannot catch the two being
   * swapped in the constructor call; they come from space_top_2 and space_top_one.
   */
  @NonNull
  public final Space spaceTop2;

  @NonNull
  public final Space spaceTopOne;

  @NonNull
  public final AppCompatImageView watermarkView;

  @NonNull
  public final AppCompatTextView watcherCountText;

  /**
   * Parameters follow field-declaration order, which differs from the lookup order in bind; the
   * call in bind passes them by position, so reordering parameters here means reordering that call
   * too. Only bind calls this, after null-checking every view.
   */
  private IncludeLiveStudioStreamerViewsBinding(@NonNull View rootView,
      @NonNull LiveStudioAuthorAssignmentView authorAssignmentView,
      @NonNull LiveStudioAuthorView liveStudioAuthorView, @NonNull DanmakuView danmakuView,
      @NonNull FuroImageButton exitButton, @NonNull Guideline guideline,
      @NonNull LiveCornerView liveCornerView, @NonNull LiveStudioBottomToolBar liveStudioBottomToolBar,
      @NonNull LiveStudioChairView liveStudioChairView, @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull LiveStudioRealTimeRankingsView realTimeRankingsView,
      @NonNull LiveStudioUserJoinView userJoinView, @NonNull LiveStudioWatcherListView watcherListView,
      @NonNull PraiseBubbleView praiseBubbleView, @NonNull LiveStudioPraiseView praiseView,
      @NonNull RedEnvelopesView redEnvelopesView, @NonNull Space spaceTop2,
      @NonNull Space spaceTopOne, @NonNull AppCompatImageView watermarkView,
      @NonNull AppCompatTextView watcherCountText) {
    this.rootView = rootView;
    this.authorAssignmentView = authorAssignmentView;
    this.liveStudioAuthorView = liveStudioAuthorView;
    this.danmakuView = danmakuView;
    this.exitButton = exitButton;
    this.guideline = guideline;
    this.liveCornerView = liveCornerView;
    this.liveStudioBottomToolBar = liveStudioBottomToolBar;
    this.liveStudioChairView = liveStudioChairView;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
    this.realTimeRankingsView = realTimeRankingsView;
    this.userJoinView = userJoinView;
    this.watcherListView = watcherListView;
    this.praiseBubbleView = praiseBubbleView;
    this.praiseView = praiseView;
    this.redEnvelopesView = redEnvelopesView;
    this.spaceTop2 = spaceTop2;
    this.spaceTopOne = spaceTopOne;
    this.watermarkView = watermarkView;
    this.watcherCountText = watcherCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract by returning the root given to bind, so callers can attach or
    // show the whole hierarchy.
    return rootView;
  }

  /**
   * rootView must already contain every ID checked below; the result is never null, and a missing
   * view ends in an exception rather than a partly filled binding.
   */
  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    // The labeled block lets each failed lookup jump to the error path with break, while a full
    // pass returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // IDs are checked in alphabetical order of resource name, so when several are missing the
      // error names the earliest; for example, with danmaku_view and tv_watcher_count both absent,
      // the message names danmaku_view.
      id = R.id.anchor_red_envelope_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches; the match is cast to the local's type, so a view of another class
      // under this ID throws ClassCastException here instead of reaching the null check.
      RedEnvelopesView redEnvelopesView = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopesView == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.guide_line_pk_bottom_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_exit_studio;
      FuroImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      AppCompatImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      id = R.id.live_studio_author_assignment_view;
      LiveStudioAuthorAssignmentView authorAssignmentView = ViewBindings.findChildViewById(rootView, id);
      if (authorAssignmentView == null) {
        break missingId;
      }

      id = R.id.live_studio_author_view;
      LiveStudioAuthorView liveStudioAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioAuthorView == null) {
        break missingId;
      }

      id = R.id.live_studio_bottom_tool_bar;
      LiveStudioBottomToolBar liveStudioBottomToolBar = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioBottomToolBar == null) {
        break missingId;
      }

      id = R.id.live_studio_chair_view;
      LiveStudioChairView liveStudioChairView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioChairView == null) {
        break missingId;
      }

      id = R.id.live_studio_comment_list_view;
      LiveStudioCommentListView liveStudioCommentListView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioCommentListView == null) {
        break missingId;
      }

      id = R.id.live_studio_live_corner_view;
      LiveCornerView liveCornerView = ViewBindings.findChildViewById(rootView, id);
      if (liveCornerView == null) {
        break missingId;
      }

      id = R.id.live_studio_loudspeaker_view;
      LiveStudioLoudspeakerView liveStudioLoudspeakerView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioLoudspeakerView == null) {
        break missingId;
      }

      id = R.id.live_studio_real_time_rankings_view;
      LiveStudioRealTimeRankingsView realTimeRankingsView = ViewBindings.findChildViewById(rootView, id);
      if (realTimeRankingsView == null) {
        break missingId;
      }

      id = R.id.live_studio_user_join_view;
      LiveStudioUserJoinView userJoinView = ViewBindings.findChildViewById(rootView, id);
      if (userJoinView == null) {
        break missingId;
      }

      id = R.id.live_studio_watcher_list_view;
      LiveStudioWatcherListView watcherListView = ViewBindings.findChildViewById(rootView, id);
      if (watcherListView == null) {
        break missingId;
      }

      id = R.id.praise_bubbleView;
      PraiseBubbleView praiseBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = R.id.praise_view;
      LiveStudioPraiseView praiseView = ViewBindings.findChildViewById(rootView, id);
      if (praiseView == null) {
        break missingId;
      }

      id = R.id.space_top_2;
      // Space here is the androidx.legacy.widget class from the imports, so the layout's view
      // under space_top_2 must be that class for the cast to hold.
      Space spaceTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.space_top_one;
      Space spaceTopOne = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = R.id.tv_watcher_count;
      AppCompatTextView watcherCountText = ViewBindings.findChildViewById(rootView, id);
      if (watcherCountText == null) {
        break missingId;
      }

      // Every local is non-null at this point; the arguments follow the constructor's order, not
      // the lookup order above, and swapping spaceTop2 with spaceTopOne would still compile.
      return new IncludeLiveStudioStreamerViewsBinding(rootView, authorAssignmentView, liveStudioAuthorView,
          danmakuView, exitButton, guideline, liveCornerView, liveStudioBottomToolBar, liveStudioChairView,
          liveStudioCommentListView, liveStudioLoudspeakerView, realTimeRankingsView, userJoinView, watcherListView,
          praiseBubbleView, praiseView, redEnvelopesView, spaceTop2, spaceTopOne, watermarkView,
          watcherCountText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the layout ID, for example one ending in id/danmaku_view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; the constructor
    // never ran, so no binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
