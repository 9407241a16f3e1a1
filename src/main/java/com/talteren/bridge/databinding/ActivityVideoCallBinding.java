/*
 * Wraps the video call layout in typed references to its views. The inflate overloads build the
 * view tree from the layout resource, attach it to a parent if asked, and pass it to bind. bind
 * looks up each required child by id and hands all of them to the private constructor. Every field
 * is final and set once, so a binding stays tied to the views found at bind time. Binding fails
 * with a NullPointerException naming the first child id it cannot find, and with a
 * ClassCastException if the layout root is not a ConstraintLayout.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.ui.view.LoggerListView;
import com.brivatix.ui.view.RtcStatsView;
import com.prirara.renrovia.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Holds the inflated root itself; it stays private and is reached only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final GiftPlayerView giftPlayerView;

  /**
   * A ConstraintLayout Group has no content of its own; it refers to sibling views by id, so a
   * visibility change made on it is applied to every view it references.
   */
  @NonNull
  public final Group rechargeGroup;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final AppCompatImageView warningWatermarkView;

  @NonNull
  public final FrameLayout localVideoContainer;

  @NonNull
  public final LoggerListView loggerListView;

  @NonNull
  public final FrameLayout remoteVideoContainer;

  @NonNull
  public final RtcStatsView rtcStatsView;

  @NonNull
  public final AppCompatTextView cameraSwitchText;

  @NonNull
  public final AppCompatTextView giftText;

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

  @NonNull
  public final AppCompatTextView warningTimeText;

  /**
   * Only bind calls this, after every lookup has returned non-null. The parameter order must match
   * the argument order in bind's return statement, because many parameters share the type
   * AppCompatTextView and a swapped pair would still compile.
   */
  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GiftPlayerView giftPlayerView, @NonNull Group rechargeGroup,
      @NonNull AppCompatImageView arrowView, @NonNull AppCompatImageView warningWatermarkView,
      @NonNull FrameLayout localVideoContainer, @NonNull LoggerListView loggerListView,
      @NonNull FrameLayout remoteVideoContainer, @NonNull RtcStatsView rtcStatsView,
      @NonNull AppCompatTextView cameraSwitchText, @NonNull AppCompatTextView giftText,
      @NonNull AppCompatTextView rechargeText, @NonNull AppCompatTextView rechargeTipText,
      @NonNull AppCompatTextView ruleText, @NonNull AppCompatTextView testInfoText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView hangUpText,
      @NonNull AppCompatTextView warningTimeText) {
    this.rootLayout = rootLayout;
    this.giftPlayerView = giftPlayerView;
    this.rechargeGroup = rechargeGroup;
    this.arrowView = arrowView;
    this.warningWatermarkView = warningWatermarkView;
    this.localVideoContainer = localVideoContainer;
    this.loggerListView = loggerListView;
    this.remoteVideoContainer = remoteVideoContainer;
    this.rtcStatsView = rtcStatsView;
    this.cameraSwitchText = cameraSwitchText;
    this.giftText = giftText;
    this.rechargeText = rechargeText;
    this.rechargeTipText = rechargeTipText;
    this.ruleText = ruleText;
    this.testInfoText = testInfoText;
    this.timeText = timeText;
    this.hangUpText = hangUpText;
    this.warningTimeText = warningTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, not a fresh lookup.
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to resolve against, so the
    // caller has to attach the root or set it as content afterward.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params during
    // inflation. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a lookup fails the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Checks every required view in a fixed order, and the first missing one in that order is the
   * one reported. For example, if both tv_gift and tv_rule are absent, the check on tv_gift fails
   * first and the message names tv_gift.
   */
  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.gift_player_view;
      // findChildViewById looks the id up among the views under rootView and returns null when
      // nothing matches. A match of a different class fails this assignment's cast with a
      // ClassCastException instead.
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

      id = R.id.iv_warning_watermark;
      AppCompatImageView warningWatermarkView = ViewBindings.findChildViewById(rootView, id);
      if (warningWatermarkView == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoContainer == null) {
        break missingId;
      }

      id = R.id.logger_list_view;
      LoggerListView loggerListView = ViewBindings.findChildViewById(rootView, id);
      if (loggerListView == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      FrameLayout remoteVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoContainer == null) {
        break missingId;
      }

      id = R.id.rtc_stats_view;
      RtcStatsView rtcStatsView = ViewBindings.findChildViewById(rootView, id);
      if (rtcStatsView == null) {
        break missingId;
      }

      id = R.id.tv_camera_switch;
      AppCompatTextView cameraSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      AppCompatTextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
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

      id = R.id.tv_video_call_hang_up;
      AppCompatTextView hangUpText = ViewBindings.findChildViewById(rootView, id);
      if (hangUpText == null) {
        break missingId;
      }

      id = R.id.tv_warning_time;
      AppCompatTextView warningTimeText = ViewBindings.findChildViewById(rootView, id);
      if (warningTimeText == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws a ClassCastException here, after all the lookups have passed.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, giftPlayerView,
          rechargeGroup, arrowView, warningWatermarkView, localVideoContainer, loggerListView,
          remoteVideoContainer, rtcStatsView, cameraSwitchText, giftText, rechargeText,
          rechargeTipText, ruleText, testInfoText, timeText, hangUpText, warningTimeText);
    }
    // This line is reached only through a break, so id still holds the resource that failed.
    // getResourceName expands it to the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails immediately at bind time, so no field can ever be
    // left null for later code to trip on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
