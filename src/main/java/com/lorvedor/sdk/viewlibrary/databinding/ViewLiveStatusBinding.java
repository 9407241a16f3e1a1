/*
 * Binds the live status layout to twenty-two typed public fields. Its ConstraintLayout root holds
 * paid-live text and balance views, kicked-out and live-end ConstraintLayouts, and a
 * LiveStudioStartLoading view. inflate creates the tree from R.layout.view_live_status, optionally
 * adds it to parent, and calls bind. bind looks up each child id in a fixed order and stops at the
 * first one not found. The constructor runs only when each lookup succeeds, so a constructed
 * binding holds no null view fields.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioStartLoading;
import com.brivatix.ui.view.AvatarView;

import com.prirara.renrovia.R;

public final class ViewLiveStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Looked up by R.id.avatar_view_paid_live, so the field name and resource id differ; search the
   * layout by the id, not the field name.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatButton btnPaymentByCoin;

  @NonNull
  public final AppCompatTextView kickedConfirm;

  /**
   * Resolved from R.id.cl_kicked_out; a ConstraintLayout nested under the root and distinct from
   * root itself.
   */
  @NonNull
  public final ConstraintLayout kickedOutLayout;

  /**
   * Resolved from R.id.tv_kicked_out_content, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatTextView kickedOutContent;

  @NonNull
  public final LiveStudioStartLoading liveStudioStartLoading;

  /**
   * Typed as android.widget.Space, so the layout must inflate the framework Space under this id
   * for the cast in bind to pass.
   */
  @NonNull
  public final Space spaceAvatar;

  /**
   * Bound from R.id.tv_live_end but typed as a ConstraintLayout, so the cast requires that id to
   * be a container in the layout despite its tv prefix.
   */
  @NonNull
  public final ConstraintLayout liveEnd;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references, which are listed in the layout, not here.
   */
  @NonNull
  public final Group paidLiveTicketCountViews;

  /**
   * An invisible anchor for constraints; moving it at runtime, for example with
   * setGuidelinePercent, shifts the views constrained to it.
   */
  @NonNull
  public final Guideline guideLinePaidLive;

  @NonNull
  public final AppCompatImageView ivPaidLiveBg;

  @NonNull
  public final AppCompatTextView myBalance;

  @NonNull
  public final AppCompatTextView myBalanceTitle;

  @NonNull
  public final AppCompatTextView myTicketCount;

  @NonNull
  public final AppCompatTextView myTicketCountTitle;

  /**
   * Bound from R.id.tv_recharge and passed last to the constructor, after the tvPaidLive views.
   */
  @NonNull
  public final AppCompatTextView recharge;

  /**
   * Bound from R.id.tv_paid_live but typed as ConstraintLayout, a container rather than a text
   * view.
   */
  @NonNull
  public final ConstraintLayout tvPaidLive;

  @NonNull
  public final AppCompatTextView tvPaidLivePrice;

  @NonNull
  public final AppCompatTextView tvPaidLivePriceSymbol;

  @NonNull
  public final AppCompatTextView tvPaidLiveShare;

  @NonNull
  public final AppCompatTextView tvPaidLiveTitle;

  @NonNull
  public final AppCompatTextView tvPaidLiveUseTicket;

  /**
   * Parameter order differs from field declaration order and matches the argument list in bind;
   * many neighbours share the AppCompatTextView type, so swapping two of them would compile and
   * silently bind the wrong views.
   */
  private ViewLiveStatusBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull AppCompatButton btnPaymentByCoin, @NonNull ConstraintLayout kickedOutLayout,
      @NonNull Group paidLiveTicketCountViews, @NonNull Guideline guideLinePaidLive,
      @NonNull AppCompatImageView ivPaidLiveBg, @NonNull AppCompatTextView kickedConfirm,
      @NonNull LiveStudioStartLoading liveStudioStartLoading, @NonNull Space spaceAvatar,
      @NonNull AppCompatTextView kickedOutContent, @NonNull ConstraintLayout liveEnd,
      @NonNull AppCompatTextView myBalance, @NonNull AppCompatTextView myBalanceTitle,
      @NonNull AppCompatTextView myTicketCount, @NonNull AppCompatTextView myTicketCountTitle,
      @NonNull ConstraintLayout tvPaidLive, @NonNull AppCompatTextView tvPaidLivePrice,
      @NonNull AppCompatTextView tvPaidLivePriceSymbol, @NonNull AppCompatTextView tvPaidLiveShare,
      @NonNull AppCompatTextView tvPaidLiveTitle, @NonNull AppCompatTextView tvPaidLiveUseTicket,
      @NonNull AppCompatTextView recharge) {
    this.root = root;
    this.avatarView = avatarView;
    this.btnPaymentByCoin = btnPaymentByCoin;
    this.kickedOutLayout = kickedOutLayout;
    this.paidLiveTicketCountViews = paidLiveTicketCountViews;
    this.guideLinePaidLive = guideLinePaidLive;
    this.ivPaidLiveBg = ivPaidLiveBg;
    this.kickedConfirm = kickedConfirm;
    this.liveStudioStartLoading = liveStudioStartLoading;
    this.spaceAvatar = spaceAvatar;
    this.kickedOutContent = kickedOutContent;
    this.liveEnd = liveEnd;
    this.myBalance = myBalance;
    this.myBalanceTitle = myBalanceTitle;
    this.myTicketCount = myTicketCount;
    this.myTicketCountTitle = myTicketCountTitle;
    this.tvPaidLive = tvPaidLive;
    this.tvPaidLivePrice = tvPaidLivePrice;
    this.tvPaidLivePriceSymbol = tvPaidLivePriceSymbol;
    this.tvPaidLiveShare = tvPaidLiveShare;
    this.tvPaidLiveTitle = tvPaidLiveTitle;
    this.tvPaidLiveUseTicket = tvPaidLiveUseTicket;
    this.recharge = recharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachToParent true needs a non-null parent because addView is called on it.
    View view = inflater.inflate(R.layout.view_live_status, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewLiveStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of resource name, so with several views absent the
    // exception names only the first one reached; if btn_payment_by_coin and tv_recharge are both
    // missing, id is R.id.btn_payment_by_coin when the break fires.
    missingId: {
      id = R.id.avatar_view_paid_live;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.btn_payment_by_coin;
      AppCompatButton btnPaymentByCoin =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentByCoin == null) {
        break missingId;
      }
      id = R.id.cl_kicked_out;
      ConstraintLayout kickedOutLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (kickedOutLayout == null) {
        break missingId;
      }
      id = R.id.group_paid_live_ticket_views;
      // A missing Group fails bind just like a visible view, even though the Group draws nothing.
      Group paidLiveTicketCountViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (paidLiveTicketCountViews == null) {
        break missingId;
      }
      id = R.id.guide_line_paid_live;
      Guideline guideLinePaidLive = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLinePaidLive == null) {
        break missingId;
      }
      id = R.id.iv_paid_live_bg;
      AppCompatImageView ivPaidLiveBg =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPaidLiveBg == null) {
        break missingId;
      }
      id = R.id.kicked_confirm;
      AppCompatTextView kickedConfirm =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (kickedConfirm == null) {
        break missingId;
      }
      // LiveStudioStartLoading is a custom view type; the cast requires the layout to inflate that
      // class or a subclass under this id.
      id = R.id.live_studio_start_loading;
      LiveStudioStartLoading liveStudioStartLoading =
          (LiveStudioStartLoading) ViewBindings.findChildViewById(rootView, id);
      if (liveStudioStartLoading == null) {
        break missingId;
      }
      id = R.id.space_avatar;
      Space spaceAvatar = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceAvatar == null) {
        break missingId;
      }
      id = R.id.tv_kicked_out_content;
      AppCompatTextView kickedOutContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (kickedOutContent == null) {
        break missingId;
      }
      id = R.id.tv_live_end;
      ConstraintLayout liveEnd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveEnd == null) {
        break missingId;
      }
      id = R.id.tv_my_balance;
      AppCompatTextView myBalance =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myBalance == null) {
        break missingId;
      }
      id = R.id.tv_my_balance_title;
      AppCompatTextView myBalanceTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myBalanceTitle == null) {
        break missingId;
      }
      id = R.id.tv_my_ticket_count;
      AppCompatTextView myTicketCount =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myTicketCount == null) {
        break missingId;
      }
      id = R.id.tv_my_ticket_count_title;
      AppCompatTextView myTicketCountTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (myTicketCountTitle == null) {
        break missingId;
      }
      id = R.id.tv_paid_live;
      ConstraintLayout tvPaidLive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidLive == null) {
        break missingId;
      }
      id = R.id.tv_paid_live_price;
      AppCompatTextView tvPaidLivePrice =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidLivePrice == null) {
        break missingId;
      }
      id = R.id.tv_paid_live_price_symbol;
      AppCompatTextView tvPaidLivePriceSymbol =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidLivePriceSymbol == null) {
        break missingId;
      }
      id = R.id.tv_paid_live_share;
      AppCompatTextView tvPaidLiveShare =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidLiveShare == null) {
        break missingId;
      }
      id = R.id.tv_paid_live_title;
      AppCompatTextView tvPaidLiveTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidLiveTitle == null) {
        break missingId;
      }
      id = R.id.tv_paid_live_use_ticket;
      AppCompatTextView tvPaidLiveUseTicket =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidLiveUseTicket == null) {
        break missingId;
      }
      id = R.id.tv_recharge;
      AppCompatTextView recharge =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise it
      // throws ClassCastException after the child lookups have passed.
      return new ViewLiveStatusBinding((ConstraintLayout) rootView, avatarView, btnPaymentByCoin,
          kickedOutLayout, paidLiveTicketCountViews, guideLinePaidLive, ivPaidLiveBg,
          kickedConfirm, liveStudioStartLoading, spaceAvatar, kickedOutContent,
          liveEnd, myBalance, myBalanceTitle, myTicketCount, myTicketCountTitle,
          tvPaidLive, tvPaidLivePrice, tvPaidLivePriceSymbol, tvPaidLiveShare, tvPaidLiveTitle,
          tvPaidLiveUseTicket, recharge);
    }
    // Reached only through a break, with id holding the id that failed; getResourceName turns it
    // into a package:type/name string for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
