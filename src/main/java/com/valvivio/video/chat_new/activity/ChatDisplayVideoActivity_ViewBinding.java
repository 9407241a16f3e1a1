/*
 * Connects ChatDisplayVideoActivity to its layout: the constructor finds the status view, the seek
 * bar and the video view in the given root and stores them in the activity's fields, then routes
 * back-icon clicks to onViewClick. unbind clears those fields and the click listener, and can run
 * only once.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view_new.media2.IjkVideoView;

public class ChatDisplayVideoActivity_ViewBinding implements Unbinder {
  private ChatDisplayVideoActivity target;

  private View view7f0904ac;

  @UiThread
  public ChatDisplayVideoActivity_ViewBinding(ChatDisplayVideoActivity target) {
    // The root is the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDisplayVideoActivity_ViewBinding(final ChatDisplayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekBar'", SeekBar.class);
    // findRequiredViewAsType checks the view's type, so the layout's ijk_player must be an
    // IjkVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'mVideoView'", IjkVideoView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    view7f0904ac = view;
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
    ChatDisplayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mSeekBar = null;
    target.mVideoView = null;

    // Removing the listener drops its reference to the activity, which the listener reaches
    // through target.
    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
  }
}
