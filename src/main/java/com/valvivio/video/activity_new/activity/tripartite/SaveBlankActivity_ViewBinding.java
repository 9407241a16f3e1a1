/*
 * Connects SaveBlankActivity's bound fields and click handler to the inflated layout. The
 * constructor finds each view by id, casts it and stores it in the activity's fields. It also
 * gives four views (code button, save button, back icon and bank row) debouncing listeners that
 * all forward to onViewClick. Those four views are kept in private fields so that unbind can
 * detach their listeners. unbind then nulls every field and may run only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.TimeButton;

public class SaveBlankActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is what makes a repeat call fail.
   */
  private SaveBlankActivity target;

  private View newTimeBtnView;

  private View saveBlankView;

  private View commonBackView;

  private View blankLayoutView;

  @UiThread
  public SaveBlankActivity_ViewBinding(final SaveBlankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout without this view breaks binding at once; this one view serves as both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
    target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    newTimeBtnView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely; for the
    // code button, onViewClick adds its own 2-second gate on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    target.blankNumEt = Utils.findRequiredViewAsType(source, R.id.blank_num_et, "field 'blankNumEt'", EditText.class);
    target.blankNameEt = Utils.findRequiredViewAsType(source, R.id.blank_name_et, "field 'blankNameEt'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.save_blank, "field 'saveBtn' and method 'onViewClick'");
    target.saveBtn = Utils.castView(view, R.id.save_blank, "field 'saveBtn'", Button.class);
    saveBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.blankCodeEt = Utils.findRequiredViewAsType(source, R.id.blank_type_code_et, "field 'blankCodeEt'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountTv'", TextView.class);
    target.bankCodeLayout = Utils.findRequiredViewAsType(source, R.id.bank_code_layout, "field 'bankCodeLayout'", LinearLayout.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.toast_content, "field 'successTv'", TextView.class);
    // The back icon and the bank row are bound only for clicks, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blankLayout, "method 'onViewClick'");
    blankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveBlankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyBtn = null;
    target.verifyEt = null;
    target.blankNumEt = null;
    target.blankNameEt = null;
    target.commonTitle = null;
    target.saveBtn = null;
    target.vStatusSpace = null;
    target.blankCodeEt = null;
    target.accountTv = null;
    target.bankCodeLayout = null;
    target.successTv = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that reference the activity.
    newTimeBtnView.setOnClickListener(null);
    newTimeBtnView = null;
    saveBlankView.setOnClickListener(null);
    saveBlankView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    blankLayoutView.setOnClickListener(null);
    blankLayoutView = null;
  }
}
