/*
 * Connects RedEnvelopInfoDialog to its layout. The constructor finds each annotated view by id,
 * assigns it to the dialog's field, and wires the close and open buttons to the dialog's onClick.
 * unbind reverses this by nulling the fields and removing the click listeners, and it may run only
 * once.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class RedEnvelopInfoDialog_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null target marks the binding as already released.
     */
    private RedEnvelopInfoDialog target;

    /**
     * The button views are kept so unbind can detach their listeners.
     */
    private View closeButton;
    private View openButton;

    @UiThread
    public RedEnvelopInfoDialog_ViewBinding(final RedEnvelopInfoDialog target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout,
        // and the quoted string names the field or method in that error message.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.red_envelop_bg, "field 'mIvBg'", ImageView.class);
        target.mLayoutOpening = Utils.findRequiredView(source, R.id.red_envelop_receive, "field 'mLayoutOpening'");
        target.mIvOpeningUserPhoto = Utils.findRequiredViewAsType(source, R.id.red_envelop_head, "field 'mIvOpeningUserPhoto'", ImageView.class);
        target.mTvOpeningUserName = Utils.findRequiredViewAsType(source, R.id.red_envelop_username, "field 'mTvOpeningUserName'", TextView.class);
        target.mTvOpeningTitle = Utils.findRequiredViewAsType(source, R.id.red_envelop_title, "field 'mTvOpeningTitle'", TextView.class);
        target.mLayoutOpend = Utils.findRequiredView(source, R.id.red_envelop_opened, "field 'mLayoutOpend'");
        target.mTvOpenedState = Utils.findRequiredViewAsType(source, R.id.red_envelop_opened_title, "field 'mTvOpenedState'", TextView.class);
        target.mTvOpenedCount = Utils.findRequiredViewAsType(source, R.id.red_envelop_opened_count, "field 'mTvOpenedCount'", TextView.class);
        target.mTvOpendUserPhoto = Utils.findRequiredViewAsType(source, R.id.red_envelop_head_opened, "field 'mTvOpendUserPhoto'", ImageView.class);
        target.mTvOpenedUsername = Utils.findRequiredViewAsType(source, R.id.red_envelop_username_opened, "field 'mTvOpenedUsername'", TextView.class);
        target.mTvOpenedTitle = Utils.findRequiredViewAsType(source, R.id.red_envelop_title_opened, "field 'mTvOpenedTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeButton = view;
        // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the
        // main thread has run, so rapid taps on either button produce a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_envelop_open, "method 'onClick'");
        openButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopInfoDialog target = this.target;
        // A second call to unbind fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mLayoutOpening = null;
        target.mIvOpeningUserPhoto = null;
        target.mTvOpeningUserName = null;
        target.mTvOpeningTitle = null;
        target.mLayoutOpend = null;
        target.mTvOpenedState = null;
        target.mTvOpenedCount = null;
        target.mTvOpendUserPhoto = null;
        target.mTvOpenedUsername = null;
        target.mTvOpenedTitle = null;

        // Removing the listeners drops the buttons' references to the anonymous listeners and,
        // through them, to the dialog.
        closeButton.setOnClickListener(null);
        closeButton = null;
        openButton.setOnClickListener(null);
        openButton = null;
    }
}
