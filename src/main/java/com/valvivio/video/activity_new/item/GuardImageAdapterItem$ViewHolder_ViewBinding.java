/*
 * Binds the three views of a guard image row into a GuardImageAdapterItem.ViewHolder and clears
 * them again. The constructor looks up each view by id in the source view and fails if one is
 * missing or has the wrong type. unbind sets the fields back to null so the holder no longer keeps
 * the views.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class GuardImageAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private GuardImageAdapterItem.ViewHolder target;

  @UiThread
  public GuardImageAdapterItem$ViewHolder_ViewBinding(GuardImageAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGuardImage = Utils.findRequiredViewAsType(source, R.id.iv_guard_image, "field 'ivGuardImage'", ImageView.class);
    target.guardShowLevel = Utils.findRequiredViewAsType(source, R.id.guard_show_level, "field 'guardShowLevel'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardImageAdapterItem.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null; each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuardImage = null;
    target.guardShowLevel = null;
    target.tvGet = null;
  }
}
