/*
 * Fills CashOutDetailActivity's ten text and spacer fields from the source view and sends taps on
 * the back button to its onViewClick(View). Every lookup is required, so a missing id or a view of
 * the wrong type throws while binding. unbind() reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.valvivio.video.activity_new.activity.tripartite;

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
 * Binds the CashOutDetailActivity views and sends its clicks to onViewClick; unbind() clears them
 * and may run only once.
 */
public class CashOutDetailActivity_ViewBinding implements Unbinder {
  private CashOutDetailActivity target;

  /**
   * Kept only so that unbind() can remove the back button's listener; the activity has no field
   * for this view.
   */
  private View viewIvCommonBack;

  @UiThread
  public CashOutDetailActivity_ViewBinding(final CashOutDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pipeTv = Utils.findRequiredViewAsType(source, R.id.pipelineTv, "field 'pipeTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.cashOutTypeTv, "field 'typeTv'", TextView.class);
    target.riceTv = Utils.findRequiredViewAsType(source, R.id.deductionRiceTv, "field 'riceTv'", TextView.class);
    target.cashTv = Utils.findRequiredViewAsType(source, R.id.amountOfCashTv, "field 'cashTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.detailStatusTv, "field 'statusTv'", TextView.class);
    target.requestTv = Utils.findRequiredViewAsType(source, R.id.requestTimeTv, "field 'requestTv'", TextView.class);
    // The layout id is spelled reciveTimeTv while the field is receiveTv; renaming either side
    // breaks this lookup.
    target.receiveTv = Utils.findRequiredViewAsType(source, R.id.reciveTimeTv, "field 'receiveTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remarksTv, "field 'remarkTv'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewIvCommonBack = view;
    // Debounced, so a second tap before the main thread has handled the first one does not call
    // onViewClick again.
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
    CashOutDetailActivity target = this.target;
    // A null target means unbind() already ran; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pipeTv = null;
    target.typeTv = null;
    target.riceTv = null;
    target.cashTv = null;
    target.statusTv = null;
    target.requestTv = null;
    target.receiveTv = null;
    target.remarkTv = null;
    target.commonTitle = null;
    target.vStatusSpace = null;

    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
  }
}
