/*
 * Wraps the voice call layout in typed references to its avatar, blurred background, three check
 * boxes, gift player, stats and logger views, and its text labels. inflate builds the tree,
 * attaches it on request, and passes it to bind. bind looks up every child in a fixed order and
 * passes them to the private constructor. All fields are final and set once. A missing child ends
 * binding with a NullPointerException naming its id, and a root other than ConstraintLayout fails
 * the cast in bind.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.BlurryImageView;
import com.brivatix.ui.view.LoggerListView;
import com.brivatix.ui.view.RtcStatsView;
import com.prirara.renrovia.R;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * The root passed to bind, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final BlurryImageView blurryImageView;

  @NonNull
  public final AppCompatCheckBox followCheckBox;

  @NonNull
  public final AppCompatCheckBox micCheckBox;

  @NonNull
  public final AppCompatCheckBox speakerphoneCheckBox;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  /**
   * A Group references other views by id, so showing or hiding it changes all of them together.
   */
  @NonNull
  public final Group rechargeGroup;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final LoggerListView loggerListView;

  @NonNull
  public final RtcStatsView rtcStatsView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View spaceAvatarView;

  @NonNull
  public final AppCompatTextView giftText;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView rechargeText;

  @NonNull
  public final AppCompatTextView rechargeTipText;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final AppCompatTextView testInfoText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView hangUpText;

  /**
   * Called only from bind once every view is known to be non-null. The order matters, because
   * three check boxes and eight text views share types and a swapped pair would still compile.
   */
  private ActivityVoiceCallBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarView avatarView, @NonNull BlurryImageView blurryImageView,
      @NonNull AppCompatCheckBox followCheckBox, @NonNull AppCompatCheckBox micCheckBox,
      @NonNull AppCompatCheckBox speakerphoneCheckBox, @NonNull GiftPlayerView giftPlayerView,
      @NonNull Group rechargeGroup, @NonNull AppCompatImageView arrowView,
      @NonNull LoggerListView loggerListView, @NonNull RtcStatsView rtcStatsView,
      @NonNull View spaceAvatarView, @NonNull AppCompatTextView giftText,
      @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView rechargeText,
      @NonNull AppCompatTextView rechargeTipText, @NonNull AppCompatTextView ruleText,
      @NonNull AppCompatTextView testInfoText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView hangUpText) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.blurryImageView = blurryImageView;
    this.followCheckBox = followCheckBox;
    this.micCheckBox = micCheckBox;
    this.speakerphoneCheckBox = speakerphoneCheckBox;
    this.giftPlayerView = giftPlayerView;
    this.rechargeGroup = rechargeGroup;
    this.arrowView = arrowView;
    this.loggerListView = loggerListView;
    this.rtcStatsView = rtcStatsView;
    this.spaceAvatarView = spaceAvatarView;
    this.giftText = giftText;
    this.nicknameText = nicknameText;
    this.rechargeText = rechargeText;
    this.rechargeTipText = rechargeTipText;
    this.ruleText = ruleText;
    this.testInfoText = testInfoText;
    this.timeText = timeText;
    this.hangUpText = hangUpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against a container,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens through the explicit addView below. A
    // null parent with attachToParent true would fail at that call.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws while the root is already in parent.
    return bind(root);
  }

  /**
   * Lookups run in the order the views are listed, and the first one that fails decides the error.
   * For example, with both cb_mic and tv_rule missing, cb_mic is checked earlier and is the id
   * reported.
   */
  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById returns null when no view under rootView has this id. A view of another
      // class is not returned as null; its assignment throws a ClassCastException instead.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.blurry_image_view;
      BlurryImageView blurryImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurryImageView == null) {
        break missingId;
      }

      id = R.id.cb_follow;
      AppCompatCheckBox followCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (followCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_mic;
      AppCompatCheckBox micCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (micCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_speakerphone;
      AppCompatCheckBox speakerphoneCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (speakerphoneCheckBox == null) {
        break missingId;
      }

      id = R.id.gift_player_view;
      GiftPlayerView giftPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (giftPlayerView == null) {
        break missingId;
      }

      id = R.id.group_recharge;
      Group rechargeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rechargeGroup == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.logger_list_view;
      LoggerListView loggerListView = ViewBindings.findChildViewById(rootView, id);
      if (loggerListView == null) {
        break missingId;
      }

      id = R.id.rtc_stats_view;
      RtcStatsView rtcStatsView = ViewBindings.findChildViewById(rootView, id);
      if (rtcStatsView == null) {
        break missingId;
      }

      // Unlike the others, this lookup places no class requirement on the match.
      id = R.id.space_avatar;
      View spaceAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatarView == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      AppCompatTextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      AppCompatTextView rechargeText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeText == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tip;
      AppCompatTextView rechargeTipText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTipText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_test_info;
      AppCompatTextView testInfoText = ViewBindings.findChildViewById(rootView, id);
      if (testInfoText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The hang-up label is looked up under its own id, tv_voice_call_hang_up, so a layout
      // offering only the video screen's hang-up id fails at this point.
      id = R.id.tv_voice_call_hang_up;
      AppCompatTextView hangUpText = ViewBindings.findChildViewById(rootView, id);
      if (hangUpText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though every child was
      // found.
      return new ActivityVoiceCallBinding((ConstraintLayout) rootView, avatarView, blurryImageView,
          followCheckBox, micCheckBox, speakerphoneCheckBox, giftPlayerView, rechargeGroup,
          arrowView, loggerListView, rtcStatsView, spaceAvatarView, giftText, nicknameText,
          rechargeText, rechargeTipText, ruleText, testInfoText, timeText, hangUpText);
    }
    // Only a break reaches this line, so id holds the failed resource, and getResourceName gives
    // its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
