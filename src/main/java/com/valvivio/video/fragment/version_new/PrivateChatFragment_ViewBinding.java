/*
 * Extends the base fragment binding to attach PrivateChatFragment's own views and the
 * start-matching click handler. The base class binds first, then this class binds its required
 * views by id. unbind clears this class's fields and listener, then hands over to the base class's
 * unbind.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.view.recycler.PullToLoadView;

public class PrivateChatFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
    private PrivateChatFragment target;

    private View btnStartMatchingView;

    @UiThread
    public PrivateChatFragment_ViewBinding(final PrivateChatFragment target, View source) {
        // The base binding runs first, so the inherited fields are set before this class looks up
        // its own views.
        super(target, source);

        this.target = target;

        View view;
        target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
        target.mSoloNoData = Utils.findRequiredView(source, R.id.chat_empty_layout, "field 'mSoloNoData'");
        target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.pull_load_view, "field 'mPullToLoadView'", PullToLoadView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayout'", FrameLayout.class);

        // The start-matching button only gets a debouncing listener that forwards to
        // target.onClick; it has no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_start_matching, "method 'onClick'");
        btnStartMatchingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null. The base class's unbind runs last,
     * after this class's fields and listener are cleared.
     */
    @Override
    public void unbind() {
        PrivateChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMatchLayout = null;
        target.mSoloNoData = null;
        target.mPullToLoadView = null;
        target.frameLayout = null;


        btnStartMatchingView.setOnClickListener(null);
        btnStartMatchingView = null;

        super.unbind();
    }
}
