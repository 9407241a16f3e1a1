/*
 * Butter Knife binding for DisplayPersonalImageActivity. The constructor looks up four views into
 * the activity's fields and wires the back, delete and set buttons to onViewClick through
 * debouncing listeners. unbind undoes all of this. findRequiredView and findRequiredViewAsType
 * fail with the quoted field or method description when a view is absent from the layout.
 */
package com.valvivio.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view_new.media2.IjkVideoView;

public class DisplayPersonalImageActivity_ViewBinding implements Unbinder {
  private DisplayPersonalImageActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View imageDeleteView;

  private View imageSetView;

  private View ivBackView;

  @UiThread
  public DisplayPersonalImageActivity_ViewBinding(final DisplayPersonalImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an IjkVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mLlOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate_layout, "field 'mLlOperate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // All three buttons share onViewClick, which tells them apart by view id. The debouncing
    // listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClick'");
    imageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set, "method 'onViewClick'");
    imageSetView = view;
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
    // Copies the target to a local first, so the field can be cleared before the views are.
    DisplayPersonalImageActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, which is why its lifecycle methods check
    // mVideoView for null.
    target.mVideoView = null;
    target.mViewStatus = null;
    target.mProgressBar = null;
    target.mLlOperate = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    imageSetView.setOnClickListener(null);
    imageSetView = null;
  }
}
