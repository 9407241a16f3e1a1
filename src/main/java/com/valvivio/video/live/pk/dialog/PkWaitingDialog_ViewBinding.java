/*
 * Binds PkWaitingDialog's five annotated views from the source layout. No click listeners are set.
 * unbind nulls those fields, and a second unbind throws.
 */
package com.valvivio.video.live.pk.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

/**
 * PK 邀请弹框
 */
public class PkWaitingDialog_ViewBinding implements Unbinder {
    private PkWaitingDialog target;

    /**
     * Each lookup throws if its id is missing or the view is not of the expected type.
     */
    @UiThread
    public PkWaitingDialog_ViewBinding(PkWaitingDialog target, View source) {
        this.target = target;

        target.ivAppointLeft = Utils.findRequiredViewAsType(source, R.id.iv_appoint_left, "field 'ivAppointLeft'", ImageView.class);
        target.ivAppointRight = Utils.findRequiredViewAsType(source, R.id.iv_appoint_right, "field 'ivAppointRight'", ImageView.class);
        target.ivAppointLightning = Utils.findRequiredViewAsType(source, R.id.iv_appoint_lightning, "field 'ivAppointLightning'", ImageView.class);
        target.tvAppointContent = Utils.findRequiredViewAsType(source, R.id.tv_appoint_content, "field 'tvAppointContent'", TextView.class);
        target.tvAppointSecond = Utils.findRequiredViewAsType(source, R.id.tv_appoint_second, "field 'tvAppointSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PkWaitingDialog target = this.target;
        // The target is nulled before the fields are cleared, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppointLeft = null;
        target.ivAppointRight = null;
        target.ivAppointLightning = null;
        target.tvAppointContent = null;
        target.tvAppointSecond = null;
    }
}
