/*
 * Wires the chat screen's layout into SingleChatActivity. The constructor finds each view by id
 * under source, casts it and stores it in a field of the activity. For nine of these views it also
 * installs a debounced click listener that forwards to the activity's one onViewClick. Those nine
 * views are kept in this object's own fields, because unbind() still needs them to detach the
 * listeners after it has nulled the activity's fields. The constructor runs once the layout is
 * inflated, and unbind() may follow at most once.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;

/**
 * Binds the SingleChatActivity views and sends its clicks to onViewClick; unbind() clears them and
 * may run only once.
 */
public class SingleChatActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag: it is non-null from the constructor until unbind(), which
   * sets it to null and refuses a second call.
   */
  private SingleChatActivity target;

  /**
   * Holds the back button, which the activity has no field for; without this reference unbind()
   * could not remove its listener. The eight view fields below serve the same purpose for the
   * other clickable views.
   */
  private View viewIvCommonBack;

  private View viewIvTitleFun;

  private View viewBtChatMsgSend;

  private View viewBtChatExtraSend;

  private View viewChatFollowBtn;

  private View viewBurstLuckyGiftLl;

  private View viewLlGiftTool;

  private View viewTvReport;

  private View viewOpenIm;

  /**
   * Must run on the UI thread. If an id is missing from source or a view has the wrong class,
   * ButterKnife's lookup throws an IllegalStateException that names the field quoted in the
   * description string. Fields bound before that point stay set on the activity.
   */
  @UiThread
  public SingleChatActivity_ViewBinding(final SingleChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    // The description text only feeds the error message; it names both the field and the method
    // because this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_title_fun, "field 'mIvTitleFun' and method 'onViewClick'");
    target.mIvTitleFun = Utils.castView(view, R.id.iv_title_fun, "field 'mIvTitleFun'", ImageView.class);
    viewIvTitleFun = view;
    // Every clickable view forwards to the same onViewClick, so the activity tells them apart by
    // p0's id. ButterKnife's debouncing base class drops further clicks until the main thread runs
    // the re-enable step it posts after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor's final parameter, captured by the listener rather than
        // read from the field. The activity therefore stays reachable through the listener until
        // unbind() clears it.
        target.onViewClick(p0);
      }
    });
    target.mRvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mRvMsgList'", RecyclerView.class);
    target.mEtChatMsg = Utils.findRequiredViewAsType(source, R.id.et_chat_message_content, "field 'mEtChatMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_chat_msg_send, "field 'mButtonSend' and method 'onViewClick'");
    target.mButtonSend = Utils.castView(view, R.id.bt_chat_msg_send, "field 'mButtonSend'", ImageView.class);
    viewBtChatMsgSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_chat_extra_send, "field 'mIvExtraSend' and method 'onViewClick'");
    target.mIvExtraSend = Utils.castView(view, R.id.bt_chat_extra_send, "field 'mIvExtraSend'", ImageView.class);
    viewBtChatExtraSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFlExtra = Utils.findRequiredViewAsType(source, R.id.fl_send_extra_layout, "field 'mFlExtra'", FrameLayout.class);
    target.mRvSendExtraList = Utils.findRequiredViewAsType(source, R.id.rv_msg_extra_list, "field 'mRvSendExtraList'", RecyclerView.class);
    target.mLlFollowContainer = Utils.findRequiredViewAsType(source, R.id.ll_follow_container, "field 'mLlFollowContainer'", LinearLayout.class);
    target.mAnimatorFlNotification = Utils.findRequiredViewAsType(source, R.id.animator_fl_notification, "field 'mAnimatorFlNotification'", ViewGroup.class);
    target.mFlContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContentLayout'", FrameLayout.class);
    target.mSendGiftContainer = Utils.findRequiredViewAsType(source, R.id.rl_send_gift_container, "field 'mSendGiftContainer'", View.class);
    target.mGiftPagerView = Utils.findRequiredViewAsType(source, R.id.gv_user_gift, "field 'mGiftPagerView'", GiftPagerView.class);
    view = Utils.findRequiredView(source, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout' and method 'onViewClick'");
    target.mBurstSendGiftLayout = Utils.castView(view, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout'", LinearLayout.class);
    viewBurstLuckyGiftLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBurstSendGiftText = Utils.findRequiredViewAsType(source, R.id.tv_burst_send_text, "field 'mBurstSendGiftText'", TextView.class);
    target.mSendGiftCountText = Utils.findRequiredViewAsType(source, R.id.send_lucky_gift_count, "field 'mSendGiftCountText'", TextView.class);
    target.bubbleFigureView = Utils.findRequiredViewAsType(source, R.id.bfv, "field 'bubbleFigureView'", BubbleFigureView.class);
    target.mRcvGiftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity_list, "field 'mRcvGiftQuantity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_tool, "field 'mllGiftTool' and method 'onViewClick'");
    // Cast to plain View, so any view class in the layout passes the type check for this field.
    target.mllGiftTool = Utils.castView(view, R.id.ll_gift_tool, "field 'mllGiftTool'", View.class);
    viewLlGiftTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_im, "field 'mBtnIm' and method 'onViewClick'");
    target.mBtnIm = Utils.castView(view, R.id.open_im, "field 'mBtnIm'", TextView.class);
    viewOpenIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back button and the follow button below are bound for clicks only and have no activity
    // field, so the activity sees them only as the argument of onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewIvCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_follow_btn, "method 'onViewClick'");
    viewChatFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides this must call super; otherwise the views keep their listeners and
   * the activity stays referenced through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // lives on; any later use of these fields inside the activity gets null.
    target.mTvTitle = null;
    target.mIvTitleFun = null;
    target.mRvMsgList = null;
    target.mEtChatMsg = null;
    target.mButtonSend = null;
    target.mIvExtraSend = null;
    target.mFlExtra = null;
    target.mRvSendExtraList = null;
    target.mLlFollowContainer = null;
    target.mAnimatorFlNotification = null;
    target.mFlContentLayout = null;
    target.mSendGiftContainer = null;
    target.mGiftPagerView = null;
    target.mBurstSendGiftLayout = null;
    target.mBurstSendGiftText = null;
    target.mSendGiftCountText = null;
    target.bubbleFigureView = null;
    target.mRcvGiftQuantity = null;
    target.mllGiftTool = null;
    target.smartRefreshLayout = null;
    target.tv_report = null;
    target.mBtnIm = null;

    // Removing each listener drops the activity reference it captured. None of these fields is
    // null here after a complete constructor run, because each was assigned from a required
    // lookup.
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewIvTitleFun.setOnClickListener(null);
    viewIvTitleFun = null;
    viewBtChatMsgSend.setOnClickListener(null);
    viewBtChatMsgSend = null;
    viewBtChatExtraSend.setOnClickListener(null);
    viewBtChatExtraSend = null;
    viewChatFollowBtn.setOnClickListener(null);
    viewChatFollowBtn = null;
    viewBurstLuckyGiftLl.setOnClickListener(null);
    viewBurstLuckyGiftLl = null;
    viewLlGiftTool.setOnClickListener(null);
    viewLlGiftTool = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewOpenIm.setOnClickListener(null);
    viewOpenIm = null;
  }
}
