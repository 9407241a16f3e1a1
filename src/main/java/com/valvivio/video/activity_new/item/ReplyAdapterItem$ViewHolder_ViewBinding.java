/*
 * Wires each view field of a ReplyAdapterItem.ViewHolder to its view inside a reply row, and later
 * clears those fields again. The constructor looks up eight views by resource id, and each lookup
 * fails at once if the id is missing or the view has another type. unbind may run only once after
 * binding, because a second call finds the target already cleared.
 */
package com.valvivio.video.activity_new.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyAdapterItem$ViewHolder_ViewBinding implements Unbinder {
  private ReplyAdapterItem.ViewHolder target;

  @UiThread
  public ReplyAdapterItem$ViewHolder_ViewBinding(ReplyAdapterItem.ViewHolder target, View source) {
    // Kept so unbind can reach the same holder; while it is non-null the bindings count as live.
    this.target = target;

    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'tvUserGender'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvContent'", AppCompatTextView.class);
    target.trend_author = Utils.findRequiredViewAsType(source, R.id.trend_author, "field 'trend_author'", TextView.class);
    target.reply_layout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'reply_layout'", LinearLayout.class);
    target.author_delete = Utils.findRequiredViewAsType(source, R.id.author_delete, "field 'author_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapterItem.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails the check above.
    this.target = null;

    // Only the holder's view references are released; the holder object itself stays usable.
    target.ivUserLogo = null;
    target.tvUserName = null;
    target.tvUserGender = null;
    target.tvTime = null;
    target.tvContent = null;
    target.trend_author = null;
    target.reply_layout = null;
    target.author_delete = null;
  }
}
