/*
 * Connects BindAccountActivity's fields to views in the source view and sends taps on five of them
 * to the activity's one onViewClick(View), which must branch on view id. Four of those clickable
 * views are also activity fields (the four bind texts). The back button is bound for its click
 * only and has no activity field. Each clickable view is kept here untyped so that unbind() can
 * remove its listener after clearing the activity's thirteen fields.
 */
package com.valvivio.video.activity_new.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

/**
 * Binds the BindAccountActivity views and sends its clicks to onViewClick; unbind() clears them
 * and may run only once.
 */
public class BindAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to reject a second call.
   */
  private BindAccountActivity target;

  private View viewIvCommonBack;

  private View viewBindWeixinTv;

  private View viewBindQqTv;

  private View viewBindWeiboTv;

  private View viewBindPhoneTv;

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout change shows up at bind time.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.mViewQQ = Utils.findRequiredViewAsType(source, R.id.rl_view_qq, "field 'mViewQQ'", View.class);
    target.mViewQQLine = Utils.findRequiredViewAsType(source, R.id.view_line_qq, "field 'mViewQQLine'", View.class);
    target.mViewWechat = Utils.findRequiredViewAsType(source, R.id.rl_view_wechat, "field 'mViewWechat'", View.class);
    target.mViewWechatLine = Utils.findRequiredViewAsType(source, R.id.view_line_wechat, "field 'mViewWechatLine'", View.class);
    target.mViewWeibo = Utils.findRequiredViewAsType(source, R.id.rl_view_weibo, "field 'mViewWeibo'", View.class);
    // bind_weixin_tv is fetched untyped, checked as a TextView by castView, then stored typed in
    // the activity and untyped in viewBindWeixinTv for unbind().
    view = Utils.findRequiredView(source, R.id.bind_weixin_tv, "field 'bindWX' and method 'onViewClick'");
    target.bindWX = Utils.castView(view, R.id.bind_weixin_tv, "field 'bindWX'", TextView.class);
    viewBindWeixinTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_qq_tv, "field 'bindQQ' and method 'onViewClick'");
    target.bindQQ = Utils.castView(view, R.id.bind_qq_tv, "field 'bindQQ'", TextView.class);
    viewBindQqTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_weibo_tv, "field 'bindWB' and method 'onViewClick'");
    target.bindWB = Utils.castView(view, R.id.bind_weibo_tv, "field 'bindWB'", TextView.class);
    viewBindWeiboTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_tv, "field 'bindPhone' and method 'onViewClick'");
    target.bindPhone = Utils.castView(view, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    viewBindPhoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneBind = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_tv, "field 'phoneBind'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", View.class);
    // vStatusSpace must be an androidx.legacy Space and not a plain View; a layout that uses
    // another Space class fails this cast.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // The back button is looked up only to attach the click handler. Its description names just
    // the method, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewIvCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.mViewQQ = null;
    target.mViewQQLine = null;
    target.mViewWechat = null;
    target.mViewWechatLine = null;
    target.mViewWeibo = null;
    target.bindWX = null;
    target.bindQQ = null;
    target.bindWB = null;
    target.bindPhone = null;
    target.phoneBind = null;
    target.tvBind = null;
    target.vStatusSpace = null;

    // Listener removal covers all five clickable views, including the back button, which had no
    // activity field to clear above.
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewBindWeixinTv.setOnClickListener(null);
    viewBindWeixinTv = null;
    viewBindQqTv.setOnClickListener(null);
    viewBindQqTv = null;
    viewBindWeiboTv.setOnClickListener(null);
    viewBindWeiboTv = null;
    viewBindPhoneTv.setOnClickListener(null);
    viewBindPhoneTv = null;
  }
}
