/*
 * Binds a profile fragment's view fields to the views of its inflated layout and sends clicks on
 * seven of those views to the fragment's single onClick method. The constructor looks up each view
 * by id in source and casts it where the field has a narrower type. It also keeps its own
 * reference to every view that receives a listener. unbind reverses all of this: it clears the
 * fragment's fields, detaches the seven listeners and drops the kept references. unbind may run
 * once per instance, and a second call throws.
 */
package com.valvivio.video.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view.MyUserPhoto;

public class MyCenterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private MyCenterFragment target;

    /**
     * Every view given a click listener is kept here. Five of them (settings, message, noble,
     * cardview, fans group) have no field on the fragment, so unbind could not otherwise reach
     * them to detach the listener.
     */
    private View viewMineShare;
    private View viewMineMessage;
    private View viewMineSettings;
    private View viewMineImageManager;
    private View viewCardview;
    private View viewMineNoble;
    private View viewMineFansGroup;

    @UiThread
    public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
        this.target = target;

        // The lookup fails with an exception quoting the description string if the id is absent
        // from source or the view is not of the requested class. A layout edit that drops or
        // retypes one of these ids therefore fails at bind time.
        target.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", MyUserPhoto.class);
        // One lookup serves both the field and the listener. castView checks the type before the
        // view is stored as an ImageView.
        View view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
        target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", ImageView.class);
        viewMineShare = view;
        // The debouncing listener drops clicks that arrive before the main thread has moved past
        // the first one, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same target.onClick, so that method
                // has to tell the views apart by v.getId().
                target.onClick(v);
            }
        });
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
        target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", TextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
        target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", ImageView.class);
        target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", ImageView.class);
        target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", ImageView.class);
        target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayout.class);
        target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
        target.mineFans = Utils.findRequiredViewAsType(source, R.id.mine_fans, "field 'mineFans'", TextView.class);
        target.mineAttention = Utils.findRequiredViewAsType(source, R.id.mine_attention, "field 'mineAttention'", TextView.class);
        target.mineFriends = Utils.findRequiredViewAsType(source, R.id.mine_friends, "field 'mineFriends'", TextView.class);
        // The field name and the layout id differ here, so search by the id when renaming either
        // side.
        target.certificationTv = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'certificationTv'", TextView.class);
        target.mLeftLl = Utils.findRequiredViewAsType(source, R.id.my_center_listview, "field 'mLeftLl'", ListView.class);
        target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
        // No cast is applied, so the fragment field must be declared as View or a supertype of it.
        View view2 = Utils.findRequiredView(source, R.id.mine_image_manager, "field 'mineImageManager' and method 'onClick'");
        target.mineImageManager = view2;
        viewMineImageManager = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llMessage = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
        target.iconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'iconVip'", ImageView.class);
        target.maskAvatarTv = Utils.findRequiredViewAsType(source, R.id.review_mask, "field 'maskAvatarTv'", TextView.class);
        target.maskNameTv = Utils.findRequiredViewAsType(source, R.id.nick_review_state, "field 'maskNameTv'", TextView.class);
        target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayout'", ViewGroup.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // These views are bound for clicks only and no fragment field is set, so the kept
        // reference is the only handle unbind has to detach the listener.
        View view3 = Utils.findRequiredView(source, R.id.mine_settings, "method 'onClick'");
        viewMineSettings = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.mine_message, "method 'onClick'");
        viewMineMessage = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.mine_noble, "method 'onClick'");
        viewMineNoble = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.cardview, "method 'onClick'");
        viewCardview = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.mine_fans_group, "method 'onClick'");
        viewMineFansGroup = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the fragment's fields can still be cleared after this.target
        // is nulled.
        MyCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the fragment outlive its view hierarchy without holding on to the
        // views.
        target.myUserPhoto = null;
        target.mineShare = null;
        target.mineName = null;
        target.userGenderTv = null;
        target.userTitleTv = null;
        target.userLevelTv = null;
        target.userVipLevelIv = null;
        target.userAnchorLevelIv = null;
        target.userNobleLevelIv = null;
        target.userInfoLl = null;
        target.mineId = null;
        target.mineFans = null;
        target.mineAttention = null;
        target.mineFriends = null;
        target.certificationTv = null;
        target.mLeftLl = null;
        target.unreadMessage = null;
        target.mineImageManager = null;
        target.llMessage = null;
        target.iconVip = null;
        target.maskAvatarTv = null;
        target.maskNameTv = null;
        target.fansLayout = null;
        target.mRefreshLayout = null;

        // Each anonymous listener captures the final target parameter. Detaching them stops these
        // views from keeping the fragment reachable.
        viewMineShare.setOnClickListener(null);
        viewMineShare = null;
        viewMineImageManager.setOnClickListener(null);
        viewMineImageManager = null;
        viewMineSettings.setOnClickListener(null);
        viewMineSettings = null;
        viewMineMessage.setOnClickListener(null);
        viewMineMessage = null;
        viewMineNoble.setOnClickListener(null);
        viewMineNoble = null;
        viewCardview.setOnClickListener(null);
        viewCardview = null;
        viewMineFansGroup.setOnClickListener(null);
        viewMineFansGroup = null;
    }
}
