/*
 * The constructor fills mEtNumber and keeps both button views so that unbind() can detach their
 * listeners later. Both buttons call the same onClick, which receives the clicked view.
 */
package com.valvivio.video.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

/**
 * Binds the InputToolNumberDialog views and sends its clicks to onClick; unbind() clears them and
 * may run only once.
 */
public class InputToolNumberDialog_ViewBinding implements Unbinder {
  private InputToolNumberDialog target;

  private View viewBtnCancel;

  private View viewBtnSuxbmit;

  @UiThread
  public InputToolNumberDialog_ViewBinding(final InputToolNumberDialog target, View source) {
    this.target = target;

    View view;
    // Throws if et_number is missing from source or is not an AppCompatEditText, so a layout
    // change fails at bind time rather than later.
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    // Debouncing drops a click that arrives before clicks are re-enabled on the main thread, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suxbmit, "method 'onClick'");
    viewBtnSuxbmit = view;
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
    InputToolNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNumber = null;

    // Listeners must be removed because they hold the final target parameter, not the field, so
    // clearing the field alone would leave the dialog reachable from the views.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSuxbmit.setOnClickListener(null);
    viewBtnSuxbmit = null;
  }
}
