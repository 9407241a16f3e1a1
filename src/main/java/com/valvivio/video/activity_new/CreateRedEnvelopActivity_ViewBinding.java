/*
 * ButterKnife view binding for CreateRedEnvelopActivity: the constructor looks up each required
 * view by id, casts it and assigns it to the activity's field. Clicks on submit and back are
 * routed to onViewClick through debouncing listeners. unbind clears the fields and listeners, and
 * it may be called only once.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class CreateRedEnvelopActivity_ViewBinding implements Unbinder {
    private CreateRedEnvelopActivity target;
    private View submitView;
    private View backView;

    @UiThread
    public CreateRedEnvelopActivity_ViewBinding(CreateRedEnvelopActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description when the id is missing from
        // source or the view has the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
        target.mEtEcoinNumber = Utils.findRequiredViewAsType(source, R.id.et_ecoin_amount_edit, "field 'mEtEcoinNumber'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit' and method 'onViewClick'");
        target.mButtonSubmit = Utils.castView(view, R.id.btn_submit, "field 'mButtonSubmit'", Button.class);
        // Both clickable views are kept so unbind can remove their listeners.
        submitView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from
        // submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }

        });
        target.mTvRedPackTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_title, "field 'mTvRedPackTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }

        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateRedEnvelopActivity target = this.target;
        // target is cleared first, so a second unbind call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mEtEcoinNumber = null;
        target.mButtonSubmit = null;
        target.mTvRedPackTitle = null;

        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
