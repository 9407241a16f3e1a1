/*
 * Binds WeiboActivity's views by id from a source view and sends clicks on the delete icon, the
 * cancel text and the back icon to the activity's one onClick method. The three clickable views
 * are kept in fields so unbind can detach their listeners. unbind nulls every bound field and can
 * run only once: a second call finds target already null and throws.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.LetterSideBar;

public class WeiboActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, which marks the bindings as cleared.
   */
  private WeiboActivity target;

  private View viewCommonBack;

  private View viewInviteDelete;

  private View viewInvateCancel;

  @UiThread
  public WeiboActivity_ViewBinding(final WeiboActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.etInviteKeywords = Utils.findRequiredViewAsType(source, R.id.et_invite_keywords, "field 'etInviteKeywords'", EditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast. The
    // description string only appears in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_invite_delete, "field 'ivInviteDelete' and method 'onClick'");
    target.ivInviteDelete = Utils.castView(view, R.id.iv_invite_delete, "field 'ivInviteDelete'", ImageView.class);
    viewInviteDelete = view;
    // The debouncing listener turns rapid repeated taps into a single onClick, and the activity
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invateSpace = Utils.findRequiredViewAsType(source, R.id.invate_space, "field 'invateSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_invate_cancel, "field 'tvInvateCancel' and method 'onClick'");
    target.tvInvateCancel = Utils.castView(view, R.id.tv_invate_cancel, "field 'tvInvateCancel'", TextView.class);
    viewInvateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInviteTop = Utils.findRequiredView(source, R.id.invite_top, "field 'mInviteTop'");
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.friend_letter_sidBar, "field 'mLetterSideBar'", LetterSideBar.class);
    // The back icon is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything is released, so any later unbind call throws instead of
    // touching views that are already gone.
    this.target = null;

    target.tvCommonTitle = null;
    target.etInviteKeywords = null;
    target.ivInviteDelete = null;
    target.invateSpace = null;
    target.tvInvateCancel = null;
    target.mInviteTop = null;
    target.mLetterSideBar = null;

    // Removing the listeners stops the released views from calling back into the activity after
    // unbind.
    viewInviteDelete.setOnClickListener(null);
    viewInviteDelete = null;
    viewInvateCancel.setOnClickListener(null);
    viewInvateCancel = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
