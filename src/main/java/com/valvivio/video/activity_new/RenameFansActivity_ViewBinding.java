/*
 * Binds RenameFansActivity's name field, avatar preview and name preview to the source layout.
 * Clicks on Save and the back icon are routed to onViewClick through debouncing listeners. Both
 * clickable views are kept so unbind can remove their listeners. unbind clears everything and
 * throws if it is called a second time.
 */
package com.valvivio.video.activity_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class RenameFansActivity_ViewBinding implements Unbinder {
    private RenameFansActivity target;

    private View saveButtonView;
    private View backChangeView;
    @UiThread
    public RenameFansActivity_ViewBinding(final RenameFansActivity target, View source) {
        this.target = target;

        View view;
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", AppCompatEditText.class);
        target.icPreviewLogo = Utils.findRequiredViewAsType(source, R.id.ic_preview_fans_logo, "field 'icPreviewLogo'", CircleImageView.class);
        target.tvPreviewName = Utils.findRequiredViewAsType(source, R.id.tv_preview_group_name, "field 'tvPreviewName'", AppCompatTextView.class);
        // Save has no field of its own; only its click is bound.
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClick'");
        saveButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back_change, "method 'onViewClick'");
        backChangeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RenameFansActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the other fields, so a repeat call fails the null check above.
        this.target = null;
        target.etGroupName = null;
        target.icPreviewLogo = null;
        target.tvPreviewName = null;
        saveButtonView.setOnClickListener(null);
        this.saveButtonView = null;
        backChangeView.setOnClickListener(null);
        this.backChangeView = null;
    }
}
