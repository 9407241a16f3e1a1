/*
 * Connects the back view of a GiftRankActivity layout to its onClick through a debouncing listener
 * and removes that listener in unbind.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class GiftRankActivity_ViewBinding implements Unbinder {
  private GiftRankActivity target;
  private View view;

  @UiThread
  public GiftRankActivity_ViewBinding(GiftRankActivity target, View source) {
    this.target = target;

    // Lookup throws, with a message naming the onClick method, if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view.setOnClickListener(null);
    view = null;
  }
}
