/*
 * Connects InviteFriendsActivity's annotated fields to views in the layout and attaches a click
 * listener to nine views. Each listener forwards the clicked view to target.onClick(View), which
 * chooses its branch by id. Every clickable view is also stored in a private field here, whether
 * or not the activity has a field for it, so unbind can later detach its listener. unbind may run
 * once: it clears the activity's view fields, removes each listener and drops the stored views.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity target;

    /**
     * Views bound only for clicks, namely back, interest, locate and ohone, are referenced nowhere
     * but in these fields.
     */
    private View backView;
    private View deleteView;
    private View cancelView;
    private View findLocateView;
    private View findWechatView;
    private View findQqView;
    private View findWeiboView;
    private View findInterestView;
    private View findPhoneView;

    @UiThread
    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // missing or the view has a different class.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
        target.etInviteKeywords = Utils.findRequiredViewAsType(source, R.id.et_invite_keywords, "field 'etInviteKeywords'", EditText.class);
        // This view is both a field and a click target, so it is looked up once with
        // findRequiredView and then type-checked with castView.
        view = Utils.findRequiredView(source, R.id.iv_invite_delete, "field 'ivInviteDelete' and method 'onClick'");
        target.ivInviteDelete = Utils.castView(view, R.id.iv_invite_delete, "field 'ivInviteDelete'", ImageView.class);
        deleteView = view;
        // Each listener is debounced: a second tap that arrives before the first is handled is
        // ignored, so a double tap on the weibo row starts WeiboActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFriendsCategoryView = Utils.findRequiredViewAsType(source, R.id.friends_category, "field 'mFriendsCategoryView'", LinearLayout.class);
        target.invateSpace = Utils.findRequiredViewAsType(source, R.id.invate_space, "field 'invateSpace'", Space.class);
        view = Utils.findRequiredView(source, R.id.tv_invate_cancel, "field 'tvInvateCancel' and method 'onClick'");
        target.tvInvateCancel = Utils.castView(view, R.id.tv_invate_cancel, "field 'tvInvateCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInviteTop = Utils.findRequiredView(source, R.id.invite_top, "field 'mInviteTop'");
        // The share rows are assigned as plain View, matching the activity fields; the activity
        // only changes their visibility.
        view = Utils.findRequiredView(source, R.id.ll_find_qq, "field 'mLLFindQQ' and method 'onClick'");
        target.mLLFindQQ = view;
        findQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_weibo, "field 'mLlFindWeibo' and method 'onClick'");
        target.mLlFindWeibo = view;
        findWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_wechat, "field 'mLlFindWeChat' and method 'onClick'");
        target.mLlFindWeChat = view;
        findWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back, interest, locate and ohone have no activity field, so the description string names
        // only the method.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_interest, "method 'onClick'");
        findInterestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_locate, "method 'onClick'");
        findLocateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find_ohone, "method 'onClick'");
        findPhoneView = view;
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
        InviteFriendsActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field the constructor assigned, so the activity keeps no references
        // to views from the discarded layout.
        target.tvCommonTitle = null;
        target.etInviteKeywords = null;
        target.ivInviteDelete = null;
        target.mFriendsCategoryView = null;
        target.invateSpace = null;
        target.tvInvateCancel = null;
        target.mInviteTop = null;
        target.mLLFindQQ = null;
        target.mLlFindWeibo = null;
        target.mLlFindWeChat = null;

        // Detaching each listener drops the anonymous classes' references to the activity. Every
        // stored view is non-null here because the constructor completed before unbind could be
        // called.
        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        findQqView.setOnClickListener(null);
        findQqView = null;
        findWeiboView.setOnClickListener(null);
        findWeiboView = null;
        findWechatView.setOnClickListener(null);
        findWechatView = null;
        backView.setOnClickListener(null);
        backView = null;
        findInterestView.setOnClickListener(null);
        findInterestView = null;
        findLocateView.setOnClickListener(null);
        findLocateView = null;
        findPhoneView.setOnClickListener(null);
        findPhoneView = null;
    }
}
