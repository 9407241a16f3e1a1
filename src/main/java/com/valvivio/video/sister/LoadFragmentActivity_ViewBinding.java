/*
 * Assigns the status space and title views of a LoadFragmentActivity from its layout, and routes
 * clicks on the back view to onClick through a debouncing listener. unbind clears the assigned
 * fields and the listener, and throws if called twice.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class LoadFragmentActivity_ViewBinding implements Unbinder {
  private LoadFragmentActivity target;
  private View view;

  @UiThread
  public LoadFragmentActivity_ViewBinding(LoadFragmentActivity target, View source) {
    this.target = target;

    // Each view must exist and match the declared type, otherwise the lookup throws with a message
    // naming the field.
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, which makes a repeated
    // unbind throw.
    LoadFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusSpace = null;
    target.tvCommonTitle = null;

    // The listener is removed before the reference is dropped, so the back view no longer calls
    // into the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
