/*
 * Binds the image viewer's banner, status-bar spacer, page counter, and like and comment count
 * views into the activity. Clicks on the like count, the comment count and the close button are
 * sent to the activity's onViewClick. A missing or mistyped view throws during binding. The three
 * clickable views are kept here so unbind can remove their listeners after nulling the activity's
 * fields, and calling unbind twice throws.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prirara.renrovia.R;

public class ConvenientBannerActivity_ViewBinding implements Unbinder {
  private ConvenientBannerActivity target;

  private View tvLikesView;

  private View tvCommentView;

  private View closeView;

  @UiThread
  public ConvenientBannerActivity_ViewBinding(final ConvenientBannerActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.picture_banner, "field 'banner'", ConvenientBanner.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", AppCompatTextView.class);
    // The like count view is both stored in tvLikes and made clickable, so one lookup serves the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_trend_like, "field 'tvLikes' and method 'onViewClick'");
    target.tvLikes = Utils.castView(view, R.id.tv_trend_like, "field 'tvLikes'", AppCompatTextView.class);
    tvLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend_comment, "field 'tvComment' and method 'onViewClick'");
    target.tvComment = Utils.castView(view, R.id.tv_trend_comment, "field 'tvComment'", AppCompatTextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The close button is bound for clicks only and has no activity field.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClick'");
    closeView = view;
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
    ConvenientBannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.vStatusSpace = null;
    target.currentNum = null;
    target.tvLikes = null;
    target.tvComment = null;

    // Listeners are detached through the locally kept views, because tvLikes and tvComment on the
    // activity were just nulled and the close button never had a field.
    tvLikesView.setOnClickListener(null);
    tvLikesView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
