/*
 * Connects the seven view fields of PkSearchRcvAdapterItem.ViewHolder to the views of a row and
 * later releases them. ButterKnife.bind in the holder's constructor creates this object, whose
 * constructor fills the fields; unbind nulls the same fields again, so both lists must stay in
 * step.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.MyUserPhoto;

public class PkSearchRcvAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private PkSearchRcvAdapterItem.ViewHolder target;

  @UiThread
  public PkSearchRcvAdapterItem$ViewHolder_ViewBinding(PkSearchRcvAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type; a missing or
    // mismatched view fails with an exception whose message uses the quoted field description.
    target.ivUserPhotp = Utils.findRequiredViewAsType(source, R.id.iv_user_photp, "field 'ivUserPhotp'", MyUserPhoto.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivAuhtor = Utils.findRequiredViewAsType(source, R.id.iv_auhtor, "field 'ivAuhtor'", ImageView.class);
    target.tvAuhtorId = Utils.findRequiredViewAsType(source, R.id.tv_auhtor_id, "field 'tvAuhtorId'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvInvitePk = Utils.findRequiredViewAsType(source, R.id.tv_invite_pk, "field 'tvInvitePk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkSearchRcvAdapterItem.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhotp = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivAuhtor = null;
    target.tvAuhtorId = null;
    target.tvFans = null;
    target.tvInvitePk = null;
  }
}
