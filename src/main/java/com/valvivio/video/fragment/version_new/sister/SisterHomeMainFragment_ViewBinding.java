/*
 * Wires SisterHomeMainFragment's views on construction, after the parent binding. The tab layout
 * and the more icon are looked up by id and stored in the fragment's fields. The more and search
 * icons both get debouncing click listeners that forward to onClick. unbind clears the fields,
 * detaches both listeners and then unbinds the parent, and a second call throws
 * IllegalStateException.
 */
package com.valvivio.video.fragment.version_new.sister;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment_ViewBinding;

public class SisterHomeMainFragment_ViewBinding extends BaseRefreshListFragment_ViewBinding {
  private SisterHomeMainFragment target;

  private View ivHomeSearchView;

  private View ivHomeMoreView;

  @UiThread
  public SisterHomeMainFragment_ViewBinding(final SisterHomeMainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.homeTablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'homeTablayout'", XTabLayout.class);
    View view;
    // A missing view fails here, and the message names both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_home_more, "field 'ivHomeMore' and method 'onClick'");
    target.ivHomeMore = view;
    ivHomeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search icon is not stored on the fragment; it is kept only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onClick'");
    ivHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SisterHomeMainFragment target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTablayout = null;
    target.ivHomeMore = null;

    // Both listeners are removed so that the views no longer call into the fragment after
    // unbinding.
    ivHomeMoreView.setOnClickListener(null);
    ivHomeMoreView = null;
    ivHomeSearchView.setOnClickListener(null);
    ivHomeSearchView = null;

    super.unbind();
  }
}
