/*
 * Connects the four view fields of PunishProgressView.ViewHolder to views found by id inside a
 * source view, and clears them again in unbind. The constructor must run on the inflated layout
 * before the holder's fields are used. unbind can succeed only once.
 */
package com.valvivio.video.activity_new.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class PunishProgressView$ViewHolder_ViewBinding implements Unbinder {
  private PunishProgressView.ViewHolder target;

  @UiThread
  public PunishProgressView$ViewHolder_ViewBinding(PunishProgressView.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view found
    // is not of the stated class, so a layout mismatch fails here, at bind time.
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_all_score, "field 'tvAllScore'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunishProgressView.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call always reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllScore = null;
    target.progress = null;
    target.tvScore = null;
    target.viewBg = null;
  }
}
