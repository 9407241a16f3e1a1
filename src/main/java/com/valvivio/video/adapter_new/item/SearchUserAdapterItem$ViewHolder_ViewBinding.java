/*
 * Wires the seven view fields of the search-user row holder to views found by id, and also
 * resolves the color resource into the holder's int field. ButterKnife.bind in the holder's
 * constructor finds this class by name and runs its constructor. Each view lookup throws if the id
 * is missing or the view has another type. unbind nulls the seven view fields and throws on a
 * second call.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class SearchUserAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null value means the bindings are already gone.
   */
  private SearchUserAdapterItem.ViewHolder target;

  @UiThread
  public SearchUserAdapterItem$ViewHolder_ViewBinding(SearchUserAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvUserSign'", TextView.class);
    target.tvUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvUserDistance'", TextView.class);
    target.ivUserAttention = Utils.findRequiredViewAsType(source, R.id.iv_user_attention, "field 'ivUserAttention'", AppCompatCheckedTextView.class);
    Context context = source.getContext();
    // The color is resolved once, from the row view's context, at bind time. Because it is a
    // primitive int, unbind leaves it in place.
    target.color = ContextCompat.getColor(context, R.color.notice_subcribe_text_color_selector_footheels);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserAdapterItem.ViewHolder target = this.target;
    // A second unbind throws here before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserLevel = null;
    target.tvUserSign = null;
    target.tvUserDistance = null;
    target.ivUserAttention = null;
  }
}
