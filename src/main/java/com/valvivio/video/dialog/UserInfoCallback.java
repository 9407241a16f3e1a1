/*
 * Fills the user info dialog once the full profile arrives. It caches the user, shows the dialog
 * and picks one of four layouts: mystery-man, noble, VIP or standard, each with its own avatar
 * frame and header. For every layout except mystery-man it then fills the name, levels, location,
 * title, guild tag and counts, and chooses anchor-manager or report for the action button. It
 * attaches listeners that all keep a reference to this object to reach the dialog and the stored
 * options, and it binds the follow state last through the dialog.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.live_new.IdentifyEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.live.LiveEndViewBinder.LiveEndActionListener;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareUtilsHolder;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import app.net.ChatListener;
import base.core.common.listener.FollowStatusCallback;
import app.chat.AppPrefs;
import json.callback.StatusCodeCallback;

import java.lang.ref.WeakReference;
import com.bumptech.glide.Glide;

class UserInfoCallback extends StatusCodeCallback<UserFullEntity> {

    /**
     * The dialog whose views are filled. Listeners reach the activity, the dialog's action
     * listener and the video entity through it.
     */
    final UserInfoDialog dialog;
    /**
     * True when the requested name equals the video's name, as set in fetchUserInfo. It rules out
     * the mystery-man layout and decides which vid reaches bindFollowState.
     */
    final boolean isSelf;
    /**
     * Null unless the identify lookup ran. The mystery-man layout needs it non-null and not yet
     * identified.
     */
    final IdentifyEntity identifyEntity;
    /**
     * Account name from AppPrefs getName2. It is compared with the video's name and the requested
     * name.
     */
    final String selfName;
    final String userName;
    final VideoEntity2 video;
    /**
     * Untyped WeakReference. It is passed on to the anchor-manager dialog and read back as a
     * Context for the permission check.
     */
    final WeakReference activityRef;
    final boolean hideFansGroup;
    /**
     * Holds fetchUserInfo's addFollowUser value. It is used here only when it is passed back into
     * checkIdentify after identification.
     */
    final boolean showFullInfo;
    /**
     * Holds isMessageToUser. SendMessageClickListener lets a message through when this is true or
     * the video is live.
     */
    final boolean canSendMessage;
    final ChatListener chatListener;
    final LiveEndActionListener actionListener;
    /**
     * Holds the from value, which is only passed back into checkIdentify.
     */
    final int mode;
    final FollowStatusCallback followCallback;
    /**
     * Controls the cancel-mic button, which is wired before the mystery-man return and so applies
     * to every layout.
     */
    final boolean showCancelMic;
    final boolean isLive;

    /**
     * The argument order must match the call in fetchUserInfo. isLive comes third, ahead of
     * identifyEntity.
     */
    UserInfoCallback(UserInfoDialog dialog, boolean isSelf, boolean isLive, IdentifyEntity identifyEntity, String selfName, String userName, VideoEntity2 video, WeakReference activityRef, boolean hideFansGroup, boolean showFullInfo, boolean canSendMessage, ChatListener chatListener, LiveEndActionListener actionListener, int mode, FollowStatusCallback followCallback, boolean showCancelMic) {

        this.dialog = dialog;
        this.isSelf = isSelf;
        this.isLive = isLive;
        this.identifyEntity = identifyEntity;
        this.selfName = selfName;
        this.userName = userName;
        this.video = video;
        this.activityRef = activityRef;
        this.hideFansGroup = hideFansGroup;
        this.showFullInfo = showFullInfo;
        this.canSendMessage = canSendMessage;
        this.chatListener = chatListener;
        this.actionListener = actionListener;
        this.mode = mode;
        this.followCallback = followCallback;
        this.showCancelMic = showCancelMic;
    }

    @Override
    public void onSuccess(Response<UserFullEntity> response) {
        UserFullEntity result = response.body();
        // A finishing activity or a null body leaves the dialog unshown. Showing a Dialog over a
        // finishing Activity can throw a window BadTokenException.
        if (dialog.activity.isFinishing() || result == null) {
            return;
        }
        User user = result.getUser();
        // The user is cached before a layout is chosen, so every branch stores it, mystery-man
        // included.
        ChatUserUtil.saveUserinfoToCache(user);
        // The dialog is shown before any content is set. UserInfoDialog.show sizes and anchors the
        // window, and the layout chosen below then becomes its content.
        dialog.show();
        // logo stays null only in the mystery-man branch, which returns before the avatar is
        // loaded.
        MyUserPhoto logo = null;
        boolean isMysteryMan = false;

        LogUtils.debug("自定义-userinfod", "UserPendant:" + user.getUserPendant());
        // The mystery-man layout needs four things: the requested name differs from the video's
        // name, the user is in stealth, the live lookup ran, and the entity reports not
        // identified. A stealth user viewed on a live video with isIdentify false gets this
        // layout. The same user with isLive false gets a normal layout.
        if (!isSelf && user.isLive_stealth() && isLive && identifyEntity != null && !identifyEntity.isIdentify()) {
            isMysteryMan = true;
            dialog.setContentView(R.layout.dialog_msytery_man_layout);
            TextView identity = dialog.findViewById(R.id.tv_identify);
            // The identify button shows only when identification is available and the requested
            // name is not the account's own. Otherwise it stays INVISIBLE and keeps its space.
            if (identifyEntity.isAvailable() && !selfName.equals(userName)) {
                identity.setVisibility(View.VISIBLE);
                identity.setOnClickListener(new IdentifyClickListener(this));
                isMysteryMan = true;
            } else {
                identity.setVisibility(View.INVISIBLE);
                isMysteryMan = true;
            }
        } else if (user.getNoble_level() >= 5) {
            //贵族
            dialog.setContentView(R.layout.dialog_noble_user_info_layout);
            logo = (MyUserPhoto) dialog.findViewById(R.id.live_user_portrait);
            View headbg = dialog.findViewById(R.id.live_vip_head_bg);
            int level = user.getNoble_level();
            AppCompatImageView headStroke = dialog.findViewById(R.id.live_vip_head_stoke);
            headStroke.setVisibility(View.GONE);
            // Remote images are stored per level, under keys such as "ui_noble_profile_bg_6" for
            // level 6. An empty string means the bundled drawables are used.
            String headBgUrl = AppPrefs.peekInstance().getString("ui_noble_profile_bg_" + level, "");
            String profileUrl = AppPrefs.peekInstance().getString("ui_noble_profile_" + level, "");
            // Stays 0 for noble levels above 7. setBackgroundResource(0) then removes the header
            // background when no remote URL exists.
            int resBg = 0;
            // For level 5, a frame loads only from a pendant that has a stored URL. Otherwise the
            // stroke stays hidden as set above.
            if (level == 5){
                resBg = R.drawable.ic_vip_head_bg5;
                if (user.getUserPendant() <= 0)
                    headStroke.setVisibility(View.GONE);
                else{
                    // Pendant image URLs are stored in AppPrefs with the pendant id as the key.
                    String pendantUrl = AppPrefs.peekInstance().getString(String.valueOf(user.getUserPendant()), "");
                    if (TextUtils.isEmpty(pendantUrl)) {
                        headStroke.setVisibility(View.GONE);
                    } else {
                        UserHelper.loadPendantByMeta(dialog.getContext(), headStroke, logo, pendantUrl, user.getUserPendant());
                    }
                }
            }else if (level == 6){
                headStroke.setVisibility(View.VISIBLE);
                if(user.getUserPendant() <= 0){
                    if (TextUtils.isEmpty(profileUrl))
                        UserHelper.setSizedImage(headStroke, logo,  R.drawable.ic_king, 310, 368);
                    else{
                        UserHelper.loadPendantByMeta(headStroke.getContext(), headStroke, logo, profileUrl, user.getUserPendant());
                    }
                } else{
                    String pendantUrl = AppPrefs.peekInstance().getString(String.valueOf(user.getUserPendant()), "");
                    if (TextUtils.isEmpty(pendantUrl)) {
                        if (TextUtils.isEmpty(profileUrl)) {
                            UserHelper.setSizedImage(headStroke, logo, R.drawable.ic_king, 310, 368);
                        } else {
                            UserHelper.loadPendantByMeta(headStroke.getContext(), headStroke, logo, profileUrl, user.getUserPendant());
                        }
                    } else {
                        UserHelper.loadPendantByMeta(dialog.getContext(), headStroke, logo, pendantUrl, user.getUserPendant());
                    }

                }
                resBg = R.drawable.ic_vip_head_bg6;
            }else if (level == 7){
                resBg = R.drawable.ic_vip_emperor_head_bg;
                headStroke.setVisibility(View.VISIBLE);
                if(user.getUserPendant() <= 0){
                    if (TextUtils.isEmpty(profileUrl))
                        UserHelper.setSizedImage(headStroke, logo,  R.drawable.ic_emperor, 310, 368);
                    else{
                        UserHelper.loadPendantByMeta(headStroke.getContext(), headStroke, logo, profileUrl, user.getUserPendant());
                    }
                } else{
                    String pendantUrl = AppPrefs.peekInstance().getString(String.valueOf(user.getUserPendant()), "");
                    if (TextUtils.isEmpty(pendantUrl)) {
                        if (TextUtils.isEmpty(profileUrl)) {
                            UserHelper.setSizedImage(headStroke, logo, R.drawable.ic_emperor, 310, 368);
                        } else {
                            UserHelper.loadPendantByMeta(headStroke.getContext(), headStroke, logo, profileUrl, user.getUserPendant());
                        }
                    } else {
                        UserHelper.loadPendantByMeta(dialog.getContext(), headStroke, logo, pendantUrl, user.getUserPendant());
                    }

                }
            }
            // With a remote header URL, the level drawable serves as both placeholder and error
            // image. BackgroundTarget applies the result only while the dialog is showing.
            if(TextUtils.isEmpty(headBgUrl))
                headbg.setBackgroundResource(resBg);
            else
                Glide.with(headbg.getContext()).asDrawable()
                        .load(headBgUrl)
                        .error(resBg)
                        .placeholder(resBg)
                        .into(new BackgroundTarget(this, headbg));
        } else if (user.getVip_level() >= 3) {
            dialog.setContentView(R.layout.dialog_vip_user_info_layout);
            logo = (MyUserPhoto) dialog.findViewById(R.id.live_user_portrait);
            View headbg = dialog.findViewById(R.id.live_vip_head_bg);
            int level = user.getVip_level();
            AppCompatImageView headStroke = dialog.findViewById(R.id.live_vip_head_stoke);
            ImageView guanv = dialog.findViewById(R.id.live_guanv);
            // The crown icon is hidden here, but the certification and noble checks below may show
            // it again.
            guanv.setVisibility(View.GONE);

            if (user.getUserPendant() <= 0) {
                headStroke.setVisibility(View.GONE);
            } else {
                String pendantUrl = AppPrefs.peekInstance().getString(String.valueOf(user.getUserPendant()), "");
                if (TextUtils.isEmpty(pendantUrl)) {
                    headStroke.setVisibility(View.GONE);
                } else {
                    UserHelper.loadPendantByMeta(dialog.getContext(), headStroke, logo, pendantUrl, user.getUserPendant());
                }
            }

            // Each level band maps to a background and a border colour. Level 7 falls in 6 to 10
            // and gets bg_vip_level_6_10 with "#6DE6BF".
            String color = "0";
            int res = 0;
            if (level >= 3 && level <= 5) {
                res = R.mipmap.bg_vip_level_3_5;
                color = "#FFD976";
            } else if (level >= 6 && level <= 10) {
                res = R.mipmap.bg_vip_level_6_10;
                color = "#6DE6BF";
            } else if (level >= 11 && level <= 15) {
                res = R.mipmap.bg_vip_level_11_15;
                color = "#6DC6E6";
            } else if (level >= 16 && level <= 20) {
                res = R.mipmap.bg_vip_level_16_20;
                color = "#B46DE6";
            } else if (level >= 21 && level <= 25) {
                res = R.mipmap.bg_vip_level_21_25;
                color = "#F16FBB";
            } else if (level >= 26 && level <= 30) {
                res = R.mipmap.bg_vip_level_26_30;
                color = "#5B75FD";
            }
            logo.setBorderColor(Color.parseColor(color));
            headbg.setBackgroundResource(res);

        } else {
            dialog.setContentView(R.layout.dialog_new_full_user_info_layout);
            logo = (MyUserPhoto) dialog.findViewById(R.id.live_user_portrait);
            AppCompatImageView headStroke = dialog.findViewById(R.id.live_vip_head_stoke);
            if (user.getUserPendant() <= 0) {
                headStroke.setVisibility(View.GONE);
            } else {
                String pendantUrl = AppPrefs.peekInstance().getString(String.valueOf(user.getUserPendant()), "");
                if (TextUtils.isEmpty(pendantUrl)) {
                    headStroke.setVisibility(View.GONE);
                } else {
                    UserHelper.loadPendantByMeta(dialog.getContext(), headStroke, logo, pendantUrl, user.getUserPendant());
                }

            }
        }

        // Every layout must contain btn_cancel_micphone, because it is looked up and used without
        // a null check before the mystery-man return.
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel_micphone);
        if (showCancelMic) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new CancelClickListener(this));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        // The mystery-man card stops here, showing only the identify and cancel controls.
        if (isMysteryMan) {
            return;
        }

        ImageView liveGuanv = dialog.findViewById(R.id.live_guanv);
        TextView nameView = dialog.findViewById(R.id.user_name_tv);
        TextView levelSex = dialog.findViewById(R.id.user_level_sex);
        TextView userLevel = dialog.findViewById(R.id.user_level_tv);
        ImageView userVipLevel = dialog.findViewById(R.id.user_vip_level_iv);
        TextView location = dialog.findViewById(R.id.location_tv);
        TextView title = dialog.findViewById(R.id.video_title_tv);
        TextView topic = dialog.findViewById(R.id.video_title_classify);
        final TextView player = dialog.findViewById(R.id.player_action_btn);
        TextView sign = dialog.findViewById(R.id.user_title_tv);
        ImageView anchorLevelView = dialog.findViewById(R.id.user_anchor_level_iv);
        TextView tvUnion = dialog.findViewById(R.id.tv_user_union_name);
        TextView constellation = dialog.findViewById(R.id.user_constellation_new_tv);
        ImageView nobleLevelView = dialog.findViewById(R.id.user_noble_level_new_iv);
        ViewGroup fansGroupLayout = dialog.findViewById(R.id.fans_group_layout);
        ImageView fansGroupLevelIv = dialog.findViewById(R.id.ic_fans_level);
        TextView fansGroupNameTv = dialog.findViewById(R.id.tv_fans_group_name);
        ImageView badgeLevelView = dialog.findViewById(R.id.user_badge_level_iv);
        // The badge view is null-checked, so layouts without it skip the badge. The icon URL is
        // stored under "badge_icon_" plus the user's badge value.
        if (badgeLevelView != null) {
            String badgeUrl = AppPrefs.peekInstance().getString("badge_icon_" + result.userBadge);
            if (TextUtils.isEmpty(badgeUrl)) {
                badgeLevelView.setVisibility(View.GONE);
            } else {
                badgeLevelView.setVisibility(View.VISIBLE);
                Glide.with(dialog.getContext()).load(badgeUrl).into(badgeLevelView);
            }
        }
        //举报用户
        AnchorManagerClickListener onAnchorManagerClickListener = new AnchorManagerClickListener(this, user);
        ReportClickListener onReportClickListener = new ReportClickListener(this);

        // The account that owns the video always gets anchor manager. A manager gets report on the
        // owner's card and anchor manager elsewhere. Anyone else gets anchor manager only with
        // manage permission, otherwise report.
        if (selfName.equals(video.getName())) {
            player.setText(R.string.anchor_manager);
            player.setOnClickListener(onAnchorManagerClickListener);
        } else if (actionListener.isManager(selfName, video.getName())) {
            if (userName != null && userName.equals(video.getName())) {
                player.setText(R.string.report);
                player.setOnClickListener(onReportClickListener);
            } else {
                player.setText(R.string.anchor_manager);
                player.setOnClickListener(onAnchorManagerClickListener);
            }
        } else {
            // The permission is checked for the current application user's name, using the
            // activity held by the weak reference.
            if (!ShareUtilsHolder.hasManagePermission((Context) activityRef.get(), YZBApplication.getCurrentUser().getName())) {
                player.setText(R.string.report);
                player.setOnClickListener(onReportClickListener);
            } else {
                player.setText(R.string.anchor_manager);
                player.setOnClickListener(onAnchorManagerClickListener);
            }
        }

        if (TextUtils.isEmpty(user.getTitle_name())) {
            sign.setVisibility(View.GONE);
        } else {
            sign.setVisibility(View.VISIBLE);
            sign.setBackground(UserHelper.getTitleBackground(dialog.getContext(), user.getTitle_color()));
            sign.setText(user.getTitle_name());
        }

        userLevel.setVisibility(View.VISIBLE);

        UserHelper.setLevelView(userLevel, 1, user.getLevel());
        userVipLevel.setVisibility(View.VISIBLE);

        UserHelper.setLevelView(userVipLevel, 2, user.getVip_level());
        // logo is set on every path that reaches this line, because the mystery-man branch, the
        // only one leaving it null, has already returned.
        if (logo != null) {
            UserHelper.loadAvatar(dialog.getContext(), user.getLogourl(), logo);
        }
        // The crown depends on the frame visibility left by the layout branch above. It shows only
        // when no frame is visible.
        if (user.getCertification() > 0) {
            if (dialog.findViewById(R.id.live_vip_head_stoke).getVisibility() != View.VISIBLE) {
                liveGuanv.setVisibility(View.VISIBLE);
            } else {
                liveGuanv.setVisibility(View.GONE);
            }
            liveGuanv.setImageResource(R.drawable.floating_screen_newv);
        } else {
            liveGuanv.setVisibility(View.GONE);

        }
        // This runs after the certification check. For a noble user with no visible frame, the
        // noble drawable replaces the certification icon in the same view.
        if (user.getNoble_level() > 0) {
            if (dialog.findViewById(R.id.live_vip_head_stoke).getVisibility() != View.VISIBLE) {
                UserHelper.setUserLevelDrawable(dialog.activity, 8, user.getNoble_level(), liveGuanv);
                liveGuanv.setVisibility(View.VISIBLE);
            } else {
                liveGuanv.setVisibility(View.GONE);
            }
        }

        LogUtils.debug("自定义头像框-用户信息", "  userPendant=" + user.getUserPendant());

        nameView.setText(UserHelper.formatNickname(dialog.getContext(), user.getName(), user.getNickname()));

        UserHelper.setGenderAgeBadge(levelSex, user.getGender(), user.getBirthday());
        // Location falls back from aclocation to location, and then to the china string.
        if (!TextUtils.isEmpty(user.getAclocation())) {
            location.setText(user.getAclocation());
        } else if (TextUtils.isEmpty(user.getLocation())) {
            location.setText(R.string.china);
        } else {
            location.setText(user.getLocation());
        }
        // The video title is used only when the requested user owns the video and the title is
        // non-empty. Otherwise the signature is shown, or a hint string when the signature is
        // empty.
        if (userName != null && userName.equals(video.getName()) && !TextUtils.isEmpty(video.getTitle())) {
            title.setText(video.getTitle());
        } else {
            title.setText(TextUtils.isEmpty(user.getSignature()) ? dialog.getContext().getString(R.string.hint_signature) : user.getSignature());
        }

        // The topic is wrapped in hashes, so "Music" becomes "#Music#". Otherwise the view keeps
        // the text from the layout.
        if (userName != null && userName.equals(video.getName()) && !TextUtils.isEmpty(video.getTopicTitle())) {
            topic.setText("#" + video.getTopicTitle() + "#");

        }

        // Both branches make the same calls on the same views and differ only in the order of
        // those calls.
        if (isSelf) {

            TextView officialCertLevelTv = dialog.findViewById(R.id.official_cert_level_name);
            UserHelper.setCertificationText(dialog.getContext(),
                    officialCertLevelTv, user.getCertification());

            tvUnion.setVisibility(View.VISIBLE);
            if (user.getGuild_tag() != null && !TextUtils.isEmpty(user.getGuild_tag().getName())) {
                tvUnion.setText(user.getGuild_tag().getName());
                if (!TextUtils.isEmpty(user.getGuild_tag().getLevel())) {
                    try {
                        // The level text comes first, then the name, and only the level part is
                        // bold. Level "A" with name "Guild" gives "AGuild" with "A" in bold.
                        Spannable span = new SpannableStringBuilder(user.getGuild_tag().getLevel() + user.getGuild_tag().getName());
                        // 粗体
                        span.setSpan(new StyleSpan(Typeface.BOLD), 0, user.getGuild_tag().getLevel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvUnion.setText(span);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Types 0 to 3 pick a coloured background. Any other type keeps the layout's
                // default.
                if (user.getGuild_tag().getType() == 0)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
                else if (user.getGuild_tag().getType() == 1)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);
                else if (user.getGuild_tag().getType() == 2)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);
                else if (user.getGuild_tag().getType() == 3)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);
            } else {
                tvUnion.setVisibility(View.GONE);
            }

            UserHelper.setLevelView(nobleLevelView, 5, user.getNoble_level());
            UserHelper.setConstellation(constellation, user.getBirthday());
            UserHelper.setLevelView(anchorLevelView, 3, user.getAnchor_level());
        } else {
            tvUnion.setVisibility(View.VISIBLE);
            if (user.getGuild_tag() != null && !TextUtils.isEmpty(user.getGuild_tag().getName())) {
                tvUnion.setText(user.getGuild_tag().getName());
                if (!TextUtils.isEmpty(user.getGuild_tag().getLevel())) {
                    try {
                        Spannable span = new SpannableStringBuilder(user.getGuild_tag().getLevel() + user.getGuild_tag().getName());
                        // 粗体
                        span.setSpan(new StyleSpan(Typeface.BOLD), 0, user.getGuild_tag().getLevel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvUnion.setText(span);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (user.getGuild_tag().getType() == 0)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
                else if (user.getGuild_tag().getType() == 1)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);
                else if (user.getGuild_tag().getType() == 2)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);
                else if (user.getGuild_tag().getType() == 3)
                    tvUnion.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);
            } else {
                tvUnion.setVisibility(View.GONE);
            }
            UserHelper.setLevelView(nobleLevelView, 5, user.getNoble_level());

            TextView officialCertLevelTv = dialog.findViewById(R.id.official_cert_level_name);
            UserHelper.setCertificationText(dialog.getContext(), officialCertLevelTv, user.getCertification());
            UserHelper.setConstellation(constellation, user.getBirthday());
            UserHelper.setLevelView(anchorLevelView, 3, user.getAnchor_level());
        }

        TextView user_id_tv = dialog.findViewById(R.id.user_id_tv);
        user_id_tv.setText("ID:" + user.getName());
        TextView user_video_tv = dialog.findViewById(R.id.user_video_tv);
        user_video_tv.setText(String.valueOf(user.getSendecoin()));
        TextView user_fans_tv = dialog.findViewById(R.id.user_fans_tv);
        user_fans_tv.setText(String.valueOf(user.getFans_count()));
        TextView user_follower_tv = dialog.findViewById(R.id.user_follower_tv);
        user_follower_tv.setText(String.valueOf(user.getFollow_count()));
        View homePage = dialog.findViewById(R.id.home_page_tv);
        View sendMsg = dialog.findViewById(R.id.user_private_chat_tv);
        View postBtn = dialog.findViewById(R.id.user_post_tv);
        // When the shown user's name matches the AppPrefs account name, the operation row and
        // divider are hidden but keep their space.
        if (dialog.accountManager.getName2().equals(user.getName())) {
            dialog.findViewById(R.id.player_user_operation_ll).setVisibility(View.INVISIBLE);
            dialog.findViewById(R.id.player_user_divider).setVisibility(View.INVISIBLE);
        }
        homePage.setOnClickListener(new HomePageClickListener(this, user));
        sendMsg.setOnClickListener(new PrivateChatClickListener(this, user));
        postBtn.setOnClickListener(new SendMessageClickListener(this, user));
        // Only the video owner's card gets the vid. The follow callbacks therefore notify the
        // action listener only for that card.
        if (isSelf) {
            dialog.bindFollowState(user, dialog.videoEntity.getVid(), followCallback);
        } else {
            dialog.bindFollowState(user, "", followCallback);
        }
        // The fans-group row appears only when the club control key has any value and the result
        // carries a group name.
        String fansGroupControl = dialog.accountManager.getString("key_fans_club_control");
        if (!TextUtils.isEmpty(fansGroupControl) && !TextUtils.isEmpty(result.getFansGroupName())) {
            fansGroupLayout.setVisibility(View.VISIBLE);
            fansGroupNameTv.setText(result.getFansGroupName());
            UserHelper.setFanIcon(result.getFansGroupLevel(), fansGroupLevelIv);
            fansGroupLayout.setOnClickListener(new FansGroupClickListener(this, user));
        } else {
            fansGroupLayout.setVisibility(View.INVISIBLE);
        }

    }
}
