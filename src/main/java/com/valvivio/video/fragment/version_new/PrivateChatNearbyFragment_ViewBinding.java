/*
 * Connects PrivateChatNearbyFragment to its layout. The constructor looks up the no-data view, the
 * match panel and the start button in source, throwing if any is missing. It routes button clicks
 * to the fragment's onClick through a debouncing listener. unbind reverses all of this and then
 * lets the parent binding release its own views.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class PrivateChatNearbyFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {

  private PrivateChatNearbyFragment target;

  private View startMatchingView;

  @UiThread
  public PrivateChatNearbyFragment_ViewBinding(final PrivateChatNearbyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSoloNoData = Utils.findRequiredView(source, R.id.chat_empty_layout, "field 'mSoloNoData'");
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
    startMatchingView = Utils.findRequiredView(source, R.id.btn_start_matching, "method 'onClick'");
    startMatchingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateChatNearbyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSoloNoData = null;
    target.mMatchLayout = null;

    startMatchingView.setOnClickListener(null);
    startMatchingView = null;

    super.unbind();
  }
}
