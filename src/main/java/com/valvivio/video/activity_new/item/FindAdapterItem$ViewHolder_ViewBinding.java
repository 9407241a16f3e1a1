/*
 * Binds the views of one feed-row layout to the fields of FindAdapterItem.ViewHolder and clears
 * them again. The constructor looks up each view in the source view by its resource id and stores
 * it in the matching holder field. unbind() nulls every one of those fields, and a second call
 * throws. All bindings go through the held target reference, and that reference is cleared on the
 * first unbind.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class FindAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set once by the constructor, and unbind() sets it to null,
   * which marks the bindings as cleared.
   */
  private FindAdapterItem.ViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree. Each findRequiredViewAsType call fails
   * with an exception naming the field if the id is absent from the source view or the view has a
   * different type, so a layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public FindAdapterItem$ViewHolder_ViewBinding(FindAdapterItem.ViewHolder target, View source) {
    this.target = target;

    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'tvUserGender'", AppCompatTextView.class);
    target.llUserAttention = Utils.findRequiredViewAsType(source, R.id.ll_user_attention, "field 'llUserAttention'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvDevelop = Utils.findRequiredViewAsType(source, R.id.tv_develop, "field 'tvDevelop'", AppCompatTextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.flImage = Utils.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", AppCompatTextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", AppCompatTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    target.soloStatus = Utils.findRequiredViewAsType(source, R.id.solo_status, "field 'soloStatus'", AppCompatImageView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", AppCompatImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", AppCompatTextView.class);
    target.llUserSexBg = Utils.findRequiredViewAsType(source, R.id.ll_user_sex_bg, "field 'llUserSexBg'", LinearLayout.class);
    target.user_attention_text = Utils.findRequiredViewAsType(source, R.id.user_attention_text, "field 'user_attention_text'", TextView.class);
    // second_living is fetched as a plain View with no type check, because the holder declares it
    // as View.
    target.second_living = Utils.findRequiredView(source, R.id.second_living, "field 'second_living'");
  }

  /**
   * Reads target into a local, then nulls the field before clearing the holder, so a repeated call
   * finds null and throws "Bindings already cleared." Nulling each view field lets the holder be
   * kept without holding on to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindAdapterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserGender = null;
    target.llUserAttention = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvDevelop = null;
    target.ivThumb = null;
    target.ivVideo = null;
    target.flImage = null;
    target.rvImage = null;
    target.tvLikes = null;
    target.tvReply = null;
    target.ivShare = null;
    target.ivMore = null;
    target.soloStatus = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
    target.llUserSexBg = null;
    target.user_attention_text = null;
    target.second_living = null;
  }
}
