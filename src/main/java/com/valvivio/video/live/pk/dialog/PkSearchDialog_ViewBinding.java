/*
 * Binds PkSearchDialog's annotated fields to views found in the source layout. It routes clicks on
 * the delete icon, the exit text and the cancel text to the dialog's onClick through debouncing
 * listeners. unbind clears those fields and listeners, and a second call throws.
 */
package com.valvivio.video.live.pk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

public class PkSearchDialog_ViewBinding implements Unbinder {
    private PkSearchDialog target;

    /**
     * These views are kept only so unbind can remove the click listeners set on them.
     */
    private View viewAppointDelete;
    private View viewAppointExit;
    private View viewAppointCancel;

    /**
     * Each required lookup throws if its id is missing from source, and the quoted text names the
     * field or method that needed it.
     */
    @UiThread
    public PkSearchDialog_ViewBinding(PkSearchDialog target, View source) {
        this.target = target;

        target.etAppointKeywords = Utils.findRequiredViewAsType(source, R.id.et_appoint_keywords, "field 'etAppointKeywords'", EditText.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyLayout.class);
        // The delete icon is both a bound field and a click source, so it is looked up as a plain
        // view and then cast.
        viewAppointDelete = Utils.findRequiredView(source, R.id.iv_appoint_delete, "field 'ivAppointDelete' and method 'onClick'");
        target.ivAppointDelete = Utils.castView(viewAppointDelete, R.id.iv_appoint_delete, "field 'ivAppointDelete'", ImageView.class);
        viewAppointDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // view_bg is stored as a plain View because only its click listener is used.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
        View viewExit = Utils.findRequiredView(source, R.id.tv_appoint_exit, "method 'onClick'");
        viewAppointExit = viewExit;
        viewExit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewCancel = Utils.findRequiredView(source, R.id.tv_appoint_cancel, "method 'onClick'");
        viewAppointCancel = viewCancel;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PkSearchDialog target = this.target;
        // The target is nulled first, so a repeated unbind fails fast instead of clearing views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAppointKeywords = null;
        target.emptyView = null;
        target.ivAppointDelete = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.view_bg = null;

        // Removing the listeners stops a later click from calling into a dialog whose fields are
        // now null.
        viewAppointDelete.setOnClickListener(null);
        viewAppointDelete = null;
        viewAppointExit.setOnClickListener(null);
        viewAppointExit = null;
        viewAppointCancel.setOnClickListener(null);
        viewAppointCancel = null;
    }
}
