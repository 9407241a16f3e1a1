/*
 * Binds DemoActivity's title text views and title image, and routes clicks on the back button to
 * its onViewClick. It keeps that button so unbind can remove the listener.
 */
package com.valvivio.video.activity_new.demo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View viewCommonBack;

  @UiThread
  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvCommonTitle'", TextView.class);
    target.mTvTitleFunc = Utils.findRequiredViewAsType(source, R.id.tv_title_fun, "field 'mTvTitleFunc'", TextView.class);
    target.mIvTitleFunc = Utils.findRequiredViewAsType(source, R.id.iv_title_fun, "field 'mIvTitleFunc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewCommonBack = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on back does not call onViewClick twice in a row.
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
    DemoActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommonTitle = null;
    target.mTvTitleFunc = null;
    target.mIvTitleFunc = null;

    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
