/*
 * Binds SisterRankActivity's tab layout, pager, status spacer and back button to the inflated
 * views, and wires the back button to the activity's no-argument onClick(). unbind() reverses this
 * once, and a second call throws.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.renrovia.R;

public class SisterRankActivity_ViewBinding implements Unbinder {
  private SisterRankActivity target;

  private View viewIvBack;

  @UiThread
  public SisterRankActivity_ViewBinding(final SisterRankActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // spaceStatus is stored as a plain View with no cast.
    target.spaceStatus = Utils.findRequiredView(source, R.id.space_status, "field 'spaceStatus'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // Kept so unbind() can remove the listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The bound method takes no View argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SisterRankActivity target = this.target;
    // Throws when unbind() runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.spaceStatus = null;
    target.ivBack = null;

    // Detaching the listener releases the activity that the anonymous listener captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
