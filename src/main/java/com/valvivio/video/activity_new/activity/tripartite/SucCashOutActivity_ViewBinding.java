/*
 * Binds SucCashOutActivity's title, back icon and status-bar space to the layout, and routes the
 * confirm button's clicks to onViewClick through a debouncing listener. unbind clears those fields
 * and the listener; a second call throws IllegalStateException because target is already null.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class SucCashOutActivity_ViewBinding implements Unbinder {
  private SucCashOutActivity target;

  /**
   * Kept only so that unbind can remove the confirm listener.
   */
  private View confirmBtnView;

  @UiThread
  public SucCashOutActivity_ViewBinding(final SucCashOutActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    // The back icon is bound only as a field, and this class attaches no click listener to it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivBack'", ImageView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.comfirm_btn, "method 'onViewClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SucCashOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.ivBack = null;
    target.vStatusSpace = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
