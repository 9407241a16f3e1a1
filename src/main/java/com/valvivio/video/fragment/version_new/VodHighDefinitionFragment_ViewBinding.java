/*
 * Binds the title strip field of VodHighDefinitionFragment to R.id.recycler_title on construction,
 * after the parent binding has run. unbind clears that field and then the parent bindings, and a
 * second unbind throws IllegalStateException.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class VodHighDefinitionFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
  private VodHighDefinitionFragment target;

  @UiThread
  public VodHighDefinitionFragment_ViewBinding(VodHighDefinitionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VodHighDefinitionFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
