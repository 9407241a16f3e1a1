/*
 * Binds MessageActivity's views from a root view. Each required id is looked up, cast where a
 * typed field needs it, and stored on the activity. Six of the views also get a debounced click
 * listener that forwards to the activity's onClick. The constructor runs on the UI thread and must
 * finish before the activity reads these fields. unbind reverses every assignment, detaches the
 * listeners, and can be called only once.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.view_new.EmptyLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear its fields; unbind sets it to null, which marks the binding as
     * released.
     */
    private MessageActivity target;

    /**
     * The clickable views are kept apart from the activity's fields so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View titleView;
    private View inviteView;
    private View msgView;
    private View friendsView;
    private View backView;
    private View cleanView;

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is missing from the
        // layout. A layout without one of these ids therefore fails here at bind time instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle' and method 'onClick'");
        target.tvCommonTitle = Utils.castView(view, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
        titleView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get no click listener, so findRequiredViewAsType finds and casts them in one
        // step.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        view = Utils.findRequiredView(source, R.id.iv_title_fun, "field 'mInviteFriends' and method 'onClick'");
        // Stored as the found View with no cast, unlike the other clickable views.
        target.mInviteFriends = view;
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_msg, "field 'icMsgFlag' and method 'onClick'");
        target.icMsgFlag = Utils.castView(view, R.id.iv_title_msg, "field 'icMsgFlag'", AppCompatImageView.class);
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.clickTips = Utils.findRequiredViewAsType(source, R.id.double_click_tips, "field 'clickTips'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_friends, "field 'mFriends' and method 'onClick'");
        target.mFriends = Utils.castView(view, R.id.iv_title_friends, "field 'mFriends'", AppCompatImageView.class);
        friendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.commonTitleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'commonTitleLayout'");
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onClick'");
        target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_clear, "field 'commonCleanBtn' and method 'onClick'");
        target.commonCleanBtn = Utils.castView(view, R.id.iv_title_clear, "field 'commonCleanBtn'", AppCompatImageView.class);
        cleanView = view;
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
        MessageActivity target = this.target;
        // A second unbind call ends here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.mRecyclerView = null;
        target.emptyLayout = null;
        target.vStatusSpace = null;
        target.mInviteFriends = null;
        target.icMsgFlag = null;
        target.clickTips = null;
        target.mFriends = null;
        target.commonTitleLayout = null;
        target.commonBackBtn = null;
        target.commonCleanBtn = null;

        // Each anonymous listener refers to the activity, so the listeners are removed explicitly
        // and the views stop pointing back to it.
        titleView.setOnClickListener(null);
        titleView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        friendsView.setOnClickListener(null);
        friendsView = null;
        backView.setOnClickListener(null);
        backView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
