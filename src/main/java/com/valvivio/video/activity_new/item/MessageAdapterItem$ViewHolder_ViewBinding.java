/*
 * Binds the five views of a message row into a MessageAdapterItem.ViewHolder and clears them
 * again. The constructor looks up each view by id in the source view and fails if one is missing
 * or has the wrong type. unbind sets the fields to null so the holder no longer keeps the views.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapterItem.ViewHolder target;

  @UiThread
  public MessageAdapterItem$ViewHolder_ViewBinding(MessageAdapterItem.ViewHolder target,
      View source) {
    this.target = target;

    // The photo must be a CircleImageView and the title an AppCompatTextView; a layout with a
    // plain ImageView or TextView at these ids fails the type check here.
    target.ivMessagePhoto = Utils.findRequiredViewAsType(source, R.id.iv_message_photo, "field 'ivMessagePhoto'", CircleImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", AppCompatTextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapterItem.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessagePhoto = null;
    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.tvMessageContent = null;
    target.tvMessageCount = null;
  }
}
