/*
 * ButterKnife binding for VideoSetPriceDialog. It assigns the price field from the source view and
 * sends debounced clicks on cancel, confirm and the input row to onViewClick. The three clicked
 * views are kept so unbind can strip their listeners; unbind then clears the field and refuses a
 * second call.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class VideoSetPriceDialog_ViewBinding implements Unbinder {
    private VideoSetPriceDialog target;

    private View viewCancel;
    private View viewConfirm;
    private View viewInputLayout;

    @UiThread
    public VideoSetPriceDialog_ViewBinding(VideoSetPriceDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks et_input_price or that view is not an EditText, so the
        // dialog's mEtPrice is never null while bound.
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'mEtPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_input_layout, "method 'onViewClick'");
        viewInputLayout = view;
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
        VideoSetPriceDialog target = this.target;
        // target is set to null first, so the binding cannot be undone twice; a repeat call
        // throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPrice = null;

        // Removing the listeners stops later clicks from reaching a dialog whose fields are
        // already null.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewInputLayout.setOnClickListener(null);
        viewInputLayout = null;
    }
}
