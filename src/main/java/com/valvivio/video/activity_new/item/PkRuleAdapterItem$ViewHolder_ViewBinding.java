/*
 * Binds the title and description views of a PK rule row into a PkRuleAdapterItem.ViewHolder, and
 * unbind clears both fields again.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class PkRuleAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private PkRuleAdapterItem.ViewHolder target;

  @UiThread
  public PkRuleAdapterItem$ViewHolder_ViewBinding(PkRuleAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", TextView.class);
    target.introDesc = Utils.findRequiredViewAsType(source, R.id.intro_desc, "field 'introDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRuleAdapterItem.ViewHolder target = this.target;
    // Throws if called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introTitle = null;
    target.introDesc = null;
  }
}
