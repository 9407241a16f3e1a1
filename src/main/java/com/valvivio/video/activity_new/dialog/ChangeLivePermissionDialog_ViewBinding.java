/*
 * Binds ChangeLivePermissionDialog's two price fields, three radio buttons, radio group and pay
 * layout. Clicks on the cancel and confirm buttons go to its onClick. Both buttons are kept so
 * that unbind can remove their listeners after clearing the dialog's view fields.
 */
package com.valvivio.video.activity_new.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class ChangeLivePermissionDialog_ViewBinding implements Unbinder {
  private ChangeLivePermissionDialog target;

  private View viewChangeCancel;

  private View viewChangeConfirm;

  @UiThread
  public ChangeLivePermissionDialog_ViewBinding(final ChangeLivePermissionDialog target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of the wrong type, stops binding with an
    // exception naming the field. The layout must therefore contain all of these views.
    target.etPreviousPrice = Utils.findRequiredViewAsType(source, R.id.et_previous_price, "field 'etPreviousPrice'", EditText.class);
    target.etNextPrice = Utils.findRequiredViewAsType(source, R.id.et_next_price, "field 'etNextPrice'", EditText.class);
    target.publicRb = Utils.findRequiredViewAsType(source, R.id.pubRB, "field 'publicRb'", RadioButton.class);
    target.privateRb = Utils.findRequiredViewAsType(source, R.id.priRB, "field 'privateRb'", RadioButton.class);
    target.payRb = Utils.findRequiredViewAsType(source, R.id.payRB, "field 'payRb'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.RbGroup, "field 'radioGroup'", RadioGroup.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_cancel, "method 'onClick'");
    viewChangeCancel = view;
    // Both buttons share onClick, which tells them apart by view id. The debouncing wrapper
    // ignores further clicks until it re-enables itself, which limits repeated confirm taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_confirm, "method 'onClick'");
    viewChangeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLivePermissionDialog target = this.target;
    // Guards against a second unbind: target is set to null before the fields are cleared, so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPreviousPrice = null;
    target.etNextPrice = null;
    target.publicRb = null;
    target.privateRb = null;
    target.payRb = null;
    target.radioGroup = null;
    target.payLayout = null;

    viewChangeCancel.setOnClickListener(null);
    viewChangeCancel = null;
    viewChangeConfirm.setOnClickListener(null);
    viewChangeConfirm = null;
  }
}
