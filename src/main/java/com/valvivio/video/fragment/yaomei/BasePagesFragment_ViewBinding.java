/*
 * Fills the two view fields of a BasePagesFragment from an inflated layout and clears them again
 * on unbind. findRequiredViewAsType fails at bind time if either id is missing or has the wrong
 * type.
 */
package com.valvivio.video.fragment.yaomei;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.renrovia.R;

public class BasePagesFragment_ViewBinding implements Unbinder {
  private BasePagesFragment target;

  @UiThread
  public BasePagesFragment_ViewBinding(BasePagesFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePagesFragment target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what marks this binding as released for any later call.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
