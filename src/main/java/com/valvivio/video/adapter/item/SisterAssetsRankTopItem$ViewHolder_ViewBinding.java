/*
 * Connects the eighteen view fields of SisterAssetsRankTopItem.ViewHolder to a ranking header row:
 * three period tabs and, for each of three top slots, an avatar, name, level icon, amount text and
 * live indicator. ButterKnife.bind in the holder's constructor creates this object; its
 * constructor fills every field and unbind nulls the same set, so both lists must be kept in step
 * when a view is added or removed.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class SisterAssetsRankTopItem$ViewHolder_ViewBinding implements Unbinder {
  private SisterAssetsRankTopItem.ViewHolder target;

  @UiThread
  public SisterAssetsRankTopItem$ViewHolder_ViewBinding(SisterAssetsRankTopItem.ViewHolder target,
      View source) {
    // The holder is kept so unbind can reach it; a null target marks the binding as released.
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts the result, throwing with the
    // quoted field description if the view is missing or of another type; the cast types must
    // match the holder's fields, such as CircleImageView for the three avatars and
    // AppCompatTextView for tabs and names.
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", AppCompatTextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", AppCompatTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", AppCompatTextView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
    target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", AppCompatTextView.class);
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.iv_level1, "field 'ivLevel1'", ImageView.class);
    target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", AppCompatTextView.class);
    target.ivLeve3 = Utils.findRequiredViewAsType(source, R.id.iv_leve3, "field 'ivLeve3'", ImageView.class);
    target.tvCion1 = Utils.findRequiredViewAsType(source, R.id.tv_cion1, "field 'tvCion1'", TextView.class);
    target.tvCion2 = Utils.findRequiredViewAsType(source, R.id.tv_cion2, "field 'tvCion2'", TextView.class);
    target.tvCion3 = Utils.findRequiredViewAsType(source, R.id.tv_cion3, "field 'tvCion3'", TextView.class);
    target.ivLivng1 = Utils.findRequiredViewAsType(source, R.id.iv_living1, "field 'ivLivng1'", ImageView.class);
    target.ivLivng2 = Utils.findRequiredViewAsType(source, R.id.iv_living2, "field 'ivLivng2'", ImageView.class);
    target.ivLivng3 = Utils.findRequiredViewAsType(source, R.id.iv_living3, "field 'ivLivng3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second unbind throw IllegalStateException;
    // @CallSuper requires any overriding subclass to call this method so the fields are still
    // cleared.
    SisterAssetsRankTopItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvTotal = null;
    target.ivList2 = null;
    target.tvName2 = null;
    target.ivLevel2 = null;
    target.ivList1 = null;
    target.tvName1 = null;
    target.ivLevel1 = null;
    target.ivList3 = null;
    target.tvName3 = null;
    target.ivLeve3 = null;
    target.tvCion1 = null;
    target.tvCion2 = null;
    target.tvCion3 = null;
    target.ivLivng1 = null;
    target.ivLivng2 = null;
    target.ivLivng3 = null;
  }
}
