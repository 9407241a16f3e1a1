/*
 * Connects ChatDisplayImageActivity to its layout: the constructor looks up the status view, the
 * image view and the back icon in the given root, stores the first two in the activity's fields
 * and routes back-icon clicks to onViewClick. unbind reverses this once, clearing those fields and
 * the click listener.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class ChatDisplayImageActivity_ViewBinding implements Unbinder {
  private ChatDisplayImageActivity target;

  private View view7f0904ac;

  @UiThread
  public ChatDisplayImageActivity_ViewBinding(ChatDisplayImageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDisplayImageActivity_ViewBinding(final ChatDisplayImageActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    view7f0904ac = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so one burst of taps reaches onViewClick once.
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
    ChatDisplayImageActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mIvContent = null;

    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
  }
}
