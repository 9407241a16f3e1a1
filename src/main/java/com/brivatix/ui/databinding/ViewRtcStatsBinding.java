/*
 * Binds the view_rtc_stats layout: a ConstraintLayout root holding two nested ConstraintLayouts,
 * two guidelines, an arrow image, a point image and a status text. It also holds paired value and
 * title text views for CPU usage, last-mile delay, memory usage ratio, message service status and
 * transmit bit rate. inflate creates the view and passes it to bind. bind resolves all seventeen
 * children by id in a fixed order and builds the binding only when every one is present.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.prirara.renrovia.R;

public final class ViewRtcStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout networkStatus;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ShapeableImageView point;

  /**
   * Each statistic has a value view and a separate title view, giving ten text views in five
   * pairs. Only their ids tell them apart, since all share the type AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView cpuAppUsage;

  @NonNull
  public final AppCompatTextView cpuAppUsageTitle;

  @NonNull
  public final AppCompatTextView lastMileDelay;

  @NonNull
  public final AppCompatTextView lastMileDelayTitle;

  @NonNull
  public final AppCompatTextView memoryAppUsageRatio;

  @NonNull
  public final AppCompatTextView memoryAppUsageRatioTitle;

  @NonNull
  public final AppCompatTextView messageServiceStatus;

  @NonNull
  public final AppCompatTextView messageServiceStatusTitle;

  /**
   * status is the one text view without a title partner; it is looked up by tv_status.
   */
  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView txKBitRate;

  @NonNull
  public final AppCompatTextView txKBitRateTitle;

  /**
   * Eleven parameters share the type AppCompatTextView, so the order of arguments in bind must
   * match this list. A swap still compiles and shows a statistic in the wrong view.
   */
  private ViewRtcStatsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout networkStatus, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView arrow,
      @NonNull ShapeableImageView point, @NonNull AppCompatTextView cpuAppUsage,
      @NonNull AppCompatTextView cpuAppUsageTitle, @NonNull AppCompatTextView lastMileDelay,
      @NonNull AppCompatTextView lastMileDelayTitle,
      @NonNull AppCompatTextView memoryAppUsageRatio,
      @NonNull AppCompatTextView memoryAppUsageRatioTitle,
      @NonNull AppCompatTextView messageServiceStatus,
      @NonNull AppCompatTextView messageServiceStatusTitle,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView txKBitRate,
      @NonNull AppCompatTextView txKBitRateTitle) {
    this.root = root;
    this.content = content;
    this.networkStatus = networkStatus;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.arrow = arrow;
    this.point = point;
    this.cpuAppUsage = cpuAppUsage;
    this.cpuAppUsageTitle = cpuAppUsageTitle;
    this.lastMileDelay = lastMileDelay;
    this.lastMileDelayTitle = lastMileDelayTitle;
    this.memoryAppUsageRatio = memoryAppUsageRatio;
    this.memoryAppUsageRatioTitle = memoryAppUsageRatioTitle;
    this.messageServiceStatus = messageServiceStatus;
    this.messageServiceStatusTitle = messageServiceStatusTitle;
    this.status = status;
    this.txKBitRate = txKBitRate;
    this.txKBitRateTitle = txKBitRateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRtcStatsBinding bind(@NonNull View view) {
    int id;
    // Every lookup sets id first and breaks on null. When the block exits early, id names the
    // first absent view in this order, and later views are not looked up. For example, if
    // tv_status and tv_tx_k_bit_rate are both absent, the message names only tv_status, the
    // fifteenth lookup.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cl_network_status;
      ConstraintLayout networkStatus = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (networkStatus == null) {
        break missingId;
      }

      // A Guideline is cast like any other child. A view with id guideline that is of an unrelated
      // class fails with ClassCastException here rather than with a missing-view error.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (arrow == null) {
        break missingId;
      }

      // The point view is typed as the Material ShapeableImageView, unlike the AppCompatImageView
      // arrow. The cast needs that class or a subclass.
      id = R.id.siv_point;
      ShapeableImageView point = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_cpu_app_usage;
      AppCompatTextView cpuAppUsage = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (cpuAppUsage == null) {
        break missingId;
      }

      id = R.id.tv_cpu_app_usage_title;
      AppCompatTextView cpuAppUsageTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (cpuAppUsageTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_mile_delay;
      AppCompatTextView lastMileDelay = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (lastMileDelay == null) {
        break missingId;
      }

      id = R.id.tv_last_mile_delay_title;
      AppCompatTextView lastMileDelayTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (lastMileDelayTitle == null) {
        break missingId;
      }

      id = R.id.tv_memory_app_usage_ratio;
      AppCompatTextView memoryAppUsageRatio = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (memoryAppUsageRatio == null) {
        break missingId;
      }

      id = R.id.tv_memory_app_usage_ratio_title;
      AppCompatTextView memoryAppUsageRatioTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (memoryAppUsageRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_service_status;
      AppCompatTextView messageServiceStatus = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (messageServiceStatus == null) {
        break missingId;
      }

      id = R.id.tv_message_service_status_title;
      AppCompatTextView messageServiceStatusTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (messageServiceStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView status = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_tx_k_bit_rate;
      AppCompatTextView txKBitRate = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (txKBitRate == null) {
        break missingId;
      }

      id = R.id.tv_tx_k_bit_rate_title;
      AppCompatTextView txKBitRateTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (txKBitRateTitle == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen lookups succeed. The argument list follows
      // the constructor parameters one for one.
      return new ViewRtcStatsBinding((ConstraintLayout) view, content, networkStatus, guideline,
          guideline2, arrow, point, cpuAppUsage, cpuAppUsageTitle, lastMileDelay,
          lastMileDelayTitle, memoryAppUsageRatio, memoryAppUsageRatioTitle, messageServiceStatus,
          messageServiceStatusTitle, status, txKBitRate, txKBitRateTitle);
    }
    // getResourceName turns the numeric id back into its full resource name, so the error shows
    // the layout id rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRtcStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. addView attaches the
    // view when requested, and then parent must not be null. The binding is built from the
    // inflated view, not from the parent.
    View view = inflater.inflate(R.layout.view_rtc_stats, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
