/*
 * Each view is looked up in source by its id, cast to the type of the matching CashInActivityEx
 * field and stored there. The nine clickable views are also kept in fields here, so that unbind
 * can remove their listeners later. The object is built on the UI thread with the activity and its
 * root view. After that, the activity's fields stay set until unbind is called. unbind must not be
 * called a second time.
 */
package com.valvivio.video.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.FeelScrollView;

/**
 * Binds the CashInActivityEx views and sends its clicks to onViewClick; unbind() clears them and
 * may run only once.
 */
public class CashInActivityEx_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to tell whether it has already run.
   */
  private CashInActivityEx target;

  /**
   * These nine fields hold the clickable views only so that unbind can detach their listeners;
   * back, record and submit have no field on the activity, so only this object references them.
   */
  private View viewIconBack;

  private View viewTvCashInRecord;

  private View viewCashInTipTv;

  private View viewBtnCashSubmit;

  private View viewCtvAliPay;

  private View viewCtvWeixinPay;

  private View viewCtvPaypalPay;

  private View viewTvRechargePro;

  private View viewCtvRechargePro;

  @UiThread
  public CashInActivityEx_ViewBinding(final CashInActivityEx target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed both for the cast into the
    // activity's field and for attaching the listener.
    View view;
    // The required lookups throw if the id is absent from source or the view is of another type,
    // and the quoted text names the field in that error, so a layout change that drops or retypes
    // a view fails here at binding time.
    target.mRvCashOptionList = Utils.findRequiredViewAsType(source, R.id.rv_cash_in_options_list, "field 'mRvCashOptionList'", RecyclerView.class);
    target.cash_title = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cash_title'", TextView.class);
    target.mViewShader = Utils.findRequiredViewAsType(source, R.id.view_cash_title_shader, "field 'mViewShader'", View.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", FeelScrollView.class);
    target.mTvCashExplain = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv, "field 'mTvCashExplain'", TextView.class);
    target.mTvCashExplainWeixin = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv_weixin, "field 'mTvCashExplainWeixin'", TextView.class);
    // Clickable views are found and cast in two steps, so the same View can be kept and given a
    // listener; the description names both the field and the click method for the error text.
    view = Utils.findRequiredView(source, R.id.ctv_ali_pay, "field 'mCtvAlipay' and method 'onViewClick'");
    target.mCtvAlipay = Utils.castView(view, R.id.ctv_ali_pay, "field 'mCtvAlipay'", CheckedTextView.class);
    viewCtvAliPay = view;
    // The debouncing listener drops clicks that follow each other too closely, and passes the
    // clicked view on, so onViewClick can tell the nine sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay' and method 'onViewClick'");
    target.mCtvPaypalWay = Utils.castView(view, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay'", CheckedTextView.class);
    viewCtvPaypalPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay' and method 'onViewClick'");
    target.mCtvWeiXinPay = Utils.castView(view, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay'", CheckedTextView.class);
    viewCtvWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_recharge_pro, "field 'mCtvRecharge' and method 'onViewClick'");
    target.mCtvRecharge = Utils.castView(view, R.id.ctv_recharge_pro, "field 'mCtvRecharge'", CheckedTextView.class);
    viewCtvRechargePro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_pro, "field 'mTvRecharge' and method 'onViewClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge_pro, "field 'mTvRecharge'", TextView.class);
    viewTvRechargePro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain fields with no click handling, bound the same way as the fields above.
    target.mLlPaypalWay = Utils.findRequiredViewAsType(source, R.id.ll_paypal_way, "field 'mLlPaypalWay'", LinearLayout.class);
    target.mLLCashInputLayout = Utils.findRequiredViewAsType(source, R.id.cash_in_input_layout, "field 'mLLCashInputLayout'", View.class);
    target.mEtCashInput = Utils.findRequiredViewAsType(source, R.id.edit_cash_in_number, "field 'mEtCashInput'", EditText.class);
    target.mTvCashHint = Utils.findRequiredViewAsType(source, R.id.tv_cash_in_hint, "field 'mTvCashHint'", TextView.class);
    target.mTvEcoinCount = Utils.findRequiredViewAsType(source, R.id.cash_in_left_ecoin, "field 'mTvEcoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_in_tip_tv, "field 'cashInTip' and method 'onViewClick'");
    target.cashInTip = Utils.castView(view, R.id.cash_in_tip_tv, "field 'cashInTip'", AppCompatTextView.class);
    viewCashInTipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvOtherList = Utils.findRequiredViewAsType(source, R.id.other_pay_list, "field 'mRvOtherList'", RecyclerView.class);
    target.mLlPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlPro'", LinearLayout.class);
    target.llWeixinWay = Utils.findRequiredViewAsType(source, R.id.ll_weixin_way, "field 'llWeixinWay'", View.class);
    target.llOppoWay = Utils.findRequiredViewAsType(source, R.id.ll_oppo_way, "field 'llOppoWay'", View.class);
    target.llAliWay = Utils.findRequiredViewAsType(source, R.id.ll_ali_way, "field 'llAliWay'", View.class);
    // Back, record and submit are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_in_record, "method 'onViewClick'");
    viewTvCashInRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_submit, "method 'onViewClick'");
    viewBtnCashSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or the activity's fields and
   * listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any other work, so a second call sees null
    // and throws instead of clearing again.
    CashInActivityEx target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 view fields of the activity are set to null, so it no longer refers to the views
    // after unbinding.
    target.mRvCashOptionList = null;
    target.cash_title = null;
    target.mViewShader = null;
    target.mFlTitle = null;
    target.mScrollView = null;
    target.mTvCashExplain = null;
    target.mTvCashExplainWeixin = null;
    target.mCtvAlipay = null;
    target.mCtvPaypalWay = null;
    target.mCtvWeiXinPay = null;
    target.mCtvRecharge = null;
    target.mTvRecharge = null;
    target.mLlPaypalWay = null;
    target.mLLCashInputLayout = null;
    target.mEtCashInput = null;
    target.mTvCashHint = null;
    target.mTvEcoinCount = null;
    target.cashInTip = null;
    target.mRvOtherList = null;
    target.mLlPro = null;
    target.llWeixinWay = null;
    target.llOppoWay = null;
    target.llAliWay = null;

    // Each listener captures target, so it is removed from its view, which then no longer keeps
    // the activity reachable; the view fields are then dropped.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
    viewTvCashInRecord.setOnClickListener(null);
    viewTvCashInRecord = null;
    viewCashInTipTv.setOnClickListener(null);
    viewCashInTipTv = null;
    viewBtnCashSubmit.setOnClickListener(null);
    viewBtnCashSubmit = null;
    viewCtvAliPay.setOnClickListener(null);
    viewCtvAliPay = null;
    viewCtvWeixinPay.setOnClickListener(null);
    viewCtvWeixinPay = null;
    viewCtvPaypalPay.setOnClickListener(null);
    viewCtvPaypalPay = null;
    viewTvRechargePro.setOnClickListener(null);
    viewTvRechargePro = null;
    viewCtvRechargePro.setOnClickListener(null);
    viewCtvRechargePro = null;
  }
}
