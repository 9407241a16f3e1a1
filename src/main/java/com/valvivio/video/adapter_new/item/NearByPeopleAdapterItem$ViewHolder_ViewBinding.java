/*
 * Wires the six view fields of the nearby-people row holder, including the RelativeLayout used as
 * the tap target, to views found by id in a row view. ButterKnife.bind in the holder's constructor
 * finds this class by name and runs its constructor. Each lookup throws if the id is missing or
 * the view has another type. unbind nulls the same fields and throws on a second call.
 */
package com.valvivio.video.adapter_new.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class NearByPeopleAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to decide whether
   * clearing has already happened.
   */
  private NearByPeopleAdapterItem.ViewHolder target;

  @UiThread
  public NearByPeopleAdapterItem$ViewHolder_ViewBinding(NearByPeopleAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_thumb'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNick'", AppCompatTextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_distance, "field 'tvDistance'", AppCompatTextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_private_chat, "field 'ivChat'", AppCompatImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.people_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByPeopleAdapterItem.ViewHolder target = this.target;
    // A repeated unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumb = null;
    target.tvNick = null;
    target.tvGender = null;
    target.tvDistance = null;
    target.ivChat = null;
    target.itemLayout = null;
  }
}
