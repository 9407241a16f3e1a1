/*
 * Binds each view field of a PkRollAdapterItem.ViewHolder to the view with the matching id under a
 * source view, and nulls those fields again on unbind. The constructor looks up all eight ids and
 * fails if any is missing or is not of the requested class. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.valvivio.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.MyUserPhoto;

public class PkRollAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private PkRollAdapterItem.ViewHolder target;

  @UiThread
  public PkRollAdapterItem$ViewHolder_ViewBinding(PkRollAdapterItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts in its error message when the
    // id is absent or the view has another type.
    target.pkRoll = Utils.findRequiredViewAsType(source, R.id.pk_roll, "field 'pkRoll'", TextView.class);
    target.contributePhoto = Utils.findRequiredViewAsType(source, R.id.contribute_photo, "field 'contributePhoto'", MyUserPhoto.class);
    target.pkGuard = Utils.findRequiredViewAsType(source, R.id.pk_guard, "field 'pkGuard'", ImageView.class);
    target.pkName = Utils.findRequiredViewAsType(source, R.id.pk_name, "field 'pkName'", TextView.class);
    target.userVipLevel = Utils.findRequiredViewAsType(source, R.id.user_vip_level, "field 'userVipLevel'", ImageView.class);
    target.userVipNoble = Utils.findRequiredViewAsType(source, R.id.user_vip_noble, "field 'userVipNoble'", ImageView.class);
    target.userGuardLevelTv = Utils.findRequiredViewAsType(source, R.id.user_guard_level_tv, "field 'userGuardLevelTv'", TextView.class);
    target.pkContribution = Utils.findRequiredViewAsType(source, R.id.pk_contribution, "field 'pkContribution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRollAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind stops at the null check
    // above and never reaches the field assignments.
    this.target = null;

    target.pkRoll = null;
    target.contributePhoto = null;
    target.pkGuard = null;
    target.pkName = null;
    target.userVipLevel = null;
    target.userVipNoble = null;
    target.userGuardLevelTv = null;
    target.pkContribution = null;
  }
}
