/*
 * Gives typed, final-field access to twenty-seven child views of an inflated hierarchy. It covers
 * every ID that IncludeLiveStudioStreamerViewsBinding checks, plus seven more: activity_banner,
 * furong_goddess_view, the first-top-up and new-user-reward float buttons, receive_lucky_view,
 * space_right and task_box_view. bind is the only way to build an instance. It checks each ID
 * under the root in a fixed order, throws with the resource name of the first one it cannot find,
 * and otherwise passes all the views to the private constructor. getRoot returns the root given to
 * bind, and no field changes afterwards.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.FurongGoddessView;
import com.lorvedor.module.livestudio.view.LiveStudioActivityBanner;
import com.lorvedor.module.livestudio.view.LiveStudioChairView;
import com.lorvedor.module.livestudio.view.LiveStudioFirstTopUpView;
import com.lorvedor.module.livestudio.view.LiveStudioNewUserRewardFloatButton;
import com.lorvedor.module.livestudio.view.LiveStudioPraiseView;
import com.lorvedor.module.livestudio.view.LiveStudioTaskBoxView;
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
import com.brivatix.ui.view.luckyreward.RewardReceiveView;

/**
 * Holder for one root and its twenty-seven children; instances come only from bind, because the
 * constructor is private.
 */
public final class IncludeLiveStudioViewsBinding implements ViewBinding {
  /**
   * The view passed to bind; every child field was found beneath it, and getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveStudioActivityBanner activityBanner;

  @NonNull
  public final LiveStudioAuthorAssignmentView authorAssignmentView;

  @NonNull
  public final LiveStudioAuthorView liveStudioAuthorView;

  @NonNull
  public final DanmakuView danmakuView;

  /**
   * Bound from iv_exit_studio; watermarkView (iv_watermark), watcherCountText (tv_watcher_count)
   * and guideline (guide_line_pk_bottom_line) also have field names that do not match their layout
   * IDs.
   */
  @NonNull
  public final FuroImageButton exitButton;

  @NonNull
  public final FurongGoddessView furongGoddessView;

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

  /**
   * Bound from live_studio_first_top_up_float_button, so the field drops the float_button part of
   * its ID.
   */
  @NonNull
  public final LiveStudioFirstTopUpView firstTopUpView;

  @NonNull
  public final LiveStudioLoudspeakerView liveStudioLoudspeakerView;

  @NonNull
  public final LiveStudioNewUserRewardFloatButton liveStudioNewUserRewardFloatButton;

  /**
   * Same ID as realTimeRankingsView in IncludeLiveStudioStreamerViewsBinding, but with a different
   * field name; liveStudioWatcherListView and anchorRedEnvelopeView likewise differ from
   * watcherListView and redEnvelopesView there, so code switching between the two bindings must
   * rename these fields.
   */
  @NonNull
  public final LiveStudioRealTimeRankingsView liveStudioRealTimeRankingsView;

  @NonNull
  public final LiveStudioUserJoinView userJoinView;

  @NonNull
  public final LiveStudioWatcherListView liveStudioWatcherListView;

  @NonNull
  public final PraiseBubbleView praiseBubbleView;

  @NonNull
  public final LiveStudioPraiseView praiseView;

  @NonNull
  public final RedEnvelopesView anchorRedEnvelopeView;

  /**
   * Bound from receive_lucky_view, an ID that does not follow the field name.
   */
  @NonNull
  public final RewardReceiveView rewardReceiveView;

  /**
   * This is android.widget.Space, from the imports, while spaceTop2 and spaceTopOne below are
   * androidx.legacy.widget.Space; the layout's view under space_right must be the platform class.
   */
  @NonNull
  public final Space spaceRight;

  /**
   * Written with its full name because the simple name Space already refers to the imported
   * platform class; spaceTop2 and spaceTopOne share a type, so the compiler cannot catch them
   * being swapped.
   */
  @NonNull
  public final androidx.legacy.widget.Space spaceTop2;

  @NonNull
  public final androidx.legacy.widget.Space spaceTopOne;

  @NonNull
  public final LiveStudioTaskBoxView taskBoxView;

  @NonNull
  public final AppCompatImageView watermarkView;

  @NonNull
  public final AppCompatTextView watcherCountText;

  /**
   * Parameters follow field-declaration order, not the lookup order in bind, and bind passes them
   * by position; several parameters share a type with no other, but the two legacy Space
   * parameters do not, so a reorder must be mirrored exactly in the call.
   */
  private IncludeLiveStudioViewsBinding(@NonNull View rootView,
      @NonNull LiveStudioActivityBanner activityBanner,
      @NonNull LiveStudioAuthorAssignmentView authorAssignmentView,
      @NonNull LiveStudioAuthorView liveStudioAuthorView, @NonNull DanmakuView danmakuView,
      @NonNull FuroImageButton exitButton, @NonNull FurongGoddessView furongGoddessView,
      @NonNull Guideline guideline, @NonNull LiveCornerView liveCornerView,
      @NonNull LiveStudioBottomToolBar liveStudioBottomToolBar, @NonNull LiveStudioChairView liveStudioChairView,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull LiveStudioFirstTopUpView firstTopUpView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull LiveStudioNewUserRewardFloatButton liveStudioNewUserRewardFloatButton,
      @NonNull LiveStudioRealTimeRankingsView liveStudioRealTimeRankingsView,
      @NonNull LiveStudioUserJoinView userJoinView, @NonNull LiveStudioWatcherListView liveStudioWatcherListView,
      @NonNull PraiseBubbleView praiseBubbleView, @NonNull LiveStudioPraiseView praiseView,
      @NonNull RedEnvelopesView anchorRedEnvelopeView, @NonNull RewardReceiveView rewardReceiveView,
      @NonNull Space spaceRight, @NonNull androidx.legacy.widget.Space spaceTop2,
      @NonNull androidx.legacy.widget.Space spaceTopOne,
      @NonNull LiveStudioTaskBoxView taskBoxView, @NonNull AppCompatImageView watermarkView,
      @NonNull AppCompatTextView watcherCountText) {
    this.rootView = rootView;
    this.activityBanner = activityBanner;
    this.authorAssignmentView = authorAssignmentView;
    this.liveStudioAuthorView = liveStudioAuthorView;
    this.danmakuView = danmakuView;
    this.exitButton = exitButton;
    this.furongGoddessView = furongGoddessView;
    this.guideline = guideline;
    this.liveCornerView = liveCornerView;
    this.liveStudioBottomToolBar = liveStudioBottomToolBar;
    this.liveStudioChairView = liveStudioChairView;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.firstTopUpView = firstTopUpView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
    this.liveStudioNewUserRewardFloatButton = liveStudioNewUserRewardFloatButton;
    this.liveStudioRealTimeRankingsView = liveStudioRealTimeRankingsView;
    this.userJoinView = userJoinView;
    this.liveStudioWatcherListView = liveStudioWatcherListView;
    this.praiseBubbleView = praiseBubbleView;
    this.praiseView = praiseView;
    this.anchorRedEnvelopeView = anchorRedEnvelopeView;
    this.rewardReceiveView = rewardReceiveView;
    this.spaceRight = spaceRight;
    this.spaceTop2 = spaceTop2;
    this.spaceTopOne = spaceTopOne;
    this.taskBoxView = taskBoxView;
    this.watermarkView = watermarkView;
    this.watcherCountText = watcherCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract by returning the root passed to bind.
    return rootView;
  }

  /**
   * rootView must contain all twenty-seven IDs below; the result is never null, and the first
   * missing ID ends in an exception, so no partial binding is built.
   */
  @NonNull
  public static IncludeLiveStudioViewsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID in id.
    int id;
    // break inside this labeled block skips straight to the error path with id still set; a full
    // pass returns from within, so the code after the block runs only on failure.
    missingId: {
      // Lookups go in alphabetical order of resource name, so when several views are missing the
      // error names the earliest; for example, if furong_goddess_view and task_box_view are both
      // absent, the message names furong_goddess_view.
      id = R.id.activity_banner;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches; the result is cast to the local's declared type, so a view of
      // another class under this ID throws ClassCastException rather than failing the null check.
      LiveStudioActivityBanner activityBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityBanner == null) {
        break missingId;
      }

      id = R.id.anchor_red_envelope_view;
      RedEnvelopesView anchorRedEnvelopeView = ViewBindings.findChildViewById(rootView, id);
      if (anchorRedEnvelopeView == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.furong_goddess_view;
      FurongGoddessView furongGoddessView = ViewBindings.findChildViewById(rootView, id);
      if (furongGoddessView == null) {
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

      id = R.id.live_studio_first_top_up_float_button;
      LiveStudioFirstTopUpView firstTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (firstTopUpView == null) {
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

      id = R.id.live_studio_new_user_reward_float_button;
      LiveStudioNewUserRewardFloatButton liveStudioNewUserRewardFloatButton = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioNewUserRewardFloatButton == null) {
        break missingId;
      }

      id = R.id.live_studio_real_time_rankings_view;
      LiveStudioRealTimeRankingsView liveStudioRealTimeRankingsView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioRealTimeRankingsView == null) {
        break missingId;
      }

      id = R.id.live_studio_user_join_view;
      LiveStudioUserJoinView userJoinView = ViewBindings.findChildViewById(rootView, id);
      if (userJoinView == null) {
        break missingId;
      }

      id = R.id.live_studio_watcher_list_view;
      LiveStudioWatcherListView liveStudioWatcherListView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudioWatcherListView == null) {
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

      id = R.id.receive_lucky_view;
      RewardReceiveView rewardReceiveView = ViewBindings.findChildViewById(rootView, id);
      if (rewardReceiveView == null) {
        break missingId;
      }

      id = R.id.space_right;
      // The platform Space type here must match the layout's view under space_right, or the cast
      // fails before the null check.
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.space_top_2;
      // Uses the legacy Space class, matching the field type; the layout must declare that class
      // under space_top_2 and space_top_one.
      androidx.legacy.widget.Space spaceTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = R.id.space_top_one;
      androidx.legacy.widget.Space spaceTopOne = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = R.id.task_box_view;
      LiveStudioTaskBoxView taskBoxView = ViewBindings.findChildViewById(rootView, id);
      if (taskBoxView == null) {
        break missingId;
      }

      // Last lookup; past this check all twenty-seven locals are non-null.
      id = R.id.tv_watcher_count;
      AppCompatTextView watcherCountText = ViewBindings.findChildViewById(rootView, id);
      if (watcherCountText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above; spaceTop2 and spaceTopOne share a type, so swapping them here would compile and
      // bind each field to the other view.
      return new IncludeLiveStudioViewsBinding(rootView, activityBanner, authorAssignmentView,
          liveStudioAuthorView, danmakuView, exitButton, furongGoddessView, guideline, liveCornerView,
          liveStudioBottomToolBar, liveStudioChairView, liveStudioCommentListView, firstTopUpView, liveStudioLoudspeakerView,
          liveStudioNewUserRewardFloatButton, liveStudioRealTimeRankingsView, userJoinView, liveStudioWatcherListView,
          praiseBubbleView, praiseView, anchorRedEnvelopeView, rewardReceiveView, spaceRight, spaceTop2,
          spaceTopOne, taskBoxView, watermarkView, watcherCountText);
    }
    // getResourceName turns the numeric ID into its package:type/name string, so the message shows
    // the layout ID, for example one ending in id/activity_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers to catch it; no binding is
    // returned, because the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
