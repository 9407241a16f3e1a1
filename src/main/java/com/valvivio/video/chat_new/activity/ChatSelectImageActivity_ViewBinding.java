/*
 * Connects ChatSelectImageActivity to its layout: the constructor finds the refresh layout, the
 * grid and the title in the given root and stores them in the activity's fields, then sends clicks
 * on the back and send views to the same onViewClick, which tells them apart by id. unbind clears
 * the fields and both click listeners, and may be called only once.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class ChatSelectImageActivity_ViewBinding implements Unbinder {
  private ChatSelectImageActivity target;

  private View view7f090562;

  private View view7f090e51;

  @UiThread
  public ChatSelectImageActivity_ViewBinding(ChatSelectImageActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSelectImageActivity_ViewBinding(final ChatSelectImageActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The send view gets its own debouncing listener, so clicks are ignored until the main thread
    // has handled the current one, which keeps one burst of taps from starting several uploads.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClick'");
    view7f090e51 = view;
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
    ChatSelectImageActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    view7f090562.setOnClickListener(null);
    view7f090562 = null;
    // Both listeners are removed so that neither keeps the activity reachable.
    view7f090e51.setOnClickListener(null);
    view7f090e51 = null;
  }
}
