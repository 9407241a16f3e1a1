/*
 * Connects MyTotalCashOutActivity's view fields to the inflated layout and routes taps on four
 * views to its onViewClick. The constructor looks up each required view by id, casts it where the
 * field has a concrete type, and keeps the four clickable views so unbind can detach their
 * listeners. unbind clears every field and listener, and it may run only once.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class MyTotalCashOutActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null here means the bindings were already cleared.
   */
  private MyTotalCashOutActivity target;

  /**
   * Held only so unbind can remove this view's click listener after the activity field is cleared.
   */
  private View titleFunView;

  private View riseCashView;

  private View backView;

  private View certifyView;

  @UiThread
  public MyTotalCashOutActivity_ViewBinding(MyTotalCashOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every listed id must exist.
    view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'commonRightTv' and method 'onViewClick'");
    target.commonRightTv = Utils.castView(view, R.id.tv_title_fun, "field 'commonRightTv'", TextView.class);
    titleFunView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession before forwarding to
    // onViewClick, so a burst of taps does not open several screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Views with no click handling are looked up and cast in a single call, and no reference is
    // kept here.
    target.mCrash = Utils.findRequiredViewAsType(source, R.id.crash_tv, "field 'mCrash'", TextView.class);
    target.todayCrash = Utils.findRequiredViewAsType(source, R.id.today_rise_crash_tv, "field 'todayCrash'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rise_cash_btn, "field 'CrashBtn' and method 'onViewClick'");
    target.CrashBtn = Utils.castView(view, R.id.rise_cash_btn, "field 'CrashBtn'", Button.class);
    riseCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.toastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // Both layouts are bound as plain View because the activity fields are typed View, so no cast
    // is needed.
    target.noCertification = Utils.findRequiredView(source, R.id.no_certification_layout, "field 'noCertification'");
    target.Certification = Utils.findRequiredView(source, R.id.certification_layout, "field 'Certification'");
    // The back and certify views are wired only for clicks, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.certifBtn, "method 'onViewClick'");
    certifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTotalCashOutActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRightTv = null;
    target.mCrash = null;
    target.todayCrash = null;
    target.commonTitle = null;
    target.CrashBtn = null;
    target.toastTv = null;
    target.vStatusSpace = null;
    target.noCertification = null;
    target.Certification = null;

    // Listeners are detached through the locally held references, since the activity fields no
    // longer point at these views.
    titleFunView.setOnClickListener(null);
    titleFunView = null;
    riseCashView.setOnClickListener(null);
    riseCashView = null;
    backView.setOnClickListener(null);
    backView = null;
    certifyView.setOnClickListener(null);
    certifyView = null;
  }
}
