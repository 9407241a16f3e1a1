/*
 * Connects a LiveSignInHolder to its row views. The constructor finds the three text views by id
 * and resolves the colour resource into the holder's fields. unbind sets the view fields back to
 * null. Binding can be cleared only once; a second unbind call throws.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.LiveSignInAdapter.LiveSignInHolder;

public class LiveSignInAdapter$LiveSignInHolder_ViewBinding implements Unbinder {
  private  LiveSignInHolder target;

  @UiThread
  public  LiveSignInAdapter$LiveSignInHolder_ViewBinding( LiveSignInHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.score = Utils.findRequiredViewAsType(source, R.id.item_sign_score, "field 'score'", AppCompatTextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.item_sign_day, "field 'day'", AppCompatTextView.class);
    target.reSignLabel = Utils.findRequiredViewAsType(source, R.id.item_sign_bu_qian, "field 'reSignLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    target.fe9210 = ContextCompat.getColor(context, R.color.fe9210);
  }

  @CallSuper
  @Override
  public void unbind() {
     LiveSignInHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call reach the exception above. The colour int
    // is left as it is because it holds no view reference.
    this.target = null;

    target.score = null;
    target.day = null;
    target.reSignLabel = null;
  }
}
