/*
 * Binds the views of one discover-list item to typed, non-null fields, so callers use the fields
 * instead of looking views up by id. The static inflate method inflates the item's layout straight
 * into the given parent and then hands that parent to bind. bind looks up 27 descendants in a
 * fixed order and builds the binding only if every one is found. If any is absent it throws a
 * NullPointerException naming the first missing id. The binding holds no other state beyond these
 * references.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.NicknameTextView;
import com.brivatix.ui.view.SexView;
import com.prirara.renrovia.R;

public final class ViewDiscoverListItemBinding implements ViewBinding {
    /**
     * Root handed to bind, which is the caller's parent when the binding came from inflate;
     * getRoot returns it, so for inflated bindings the root is that container rather than a
     * freshly inflated view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ConstraintLayout clUserCenterTop;

    @NonNull
    public final ComposeView composeViewTalk;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * A ConstraintLayout Group: visibility or elevation set on it is applied to every view it
     * references, so changing it affects views beyond this one field.
     */
    @NonNull
    public final Group groupTop;

    @NonNull
    public final AppCompatImageView ivGift;

    @NonNull
    public final AppCompatImageView ivLike;

    @NonNull
    public final AppCompatImageView ivMessage;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LinearLayoutCompat llLike;

    @NonNull
    public final LinearLayoutCompat llMessage;

    @NonNull
    public final LinearLayoutCompat llShare;

    @NonNull
    public final SexView sexView;

    @NonNull
    public final Space spaceAvatar;

    /**
     * Typed as a ComposeView despite its prefix, so its content is set through setContent rather
     * than setText.
     */
    @NonNull
    public final ComposeView tvContent;

    @NonNull
    public final AppCompatTextView tvLikeCount;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvMessageCount;

    @NonNull
    public final NicknameTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvShareCount;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTimeUserCenter;

    @NonNull
    public final AppCompatTextView tvVerify;

    /**
     * viewImages, viewVideo and viewVoice are ComposeViews as well; what they show depends
     * entirely on the composable content a caller supplies.
     */
    @NonNull
    public final ComposeView viewImages;

    @NonNull
    public final ComposeView viewVideo;

    @NonNull
    public final ComposeView viewVoice;

    /**
     * Private: only bind calls it, and only after every lookup has succeeded, which is why all
     * fields can be declared non-null.
     */
    private ViewDiscoverListItemBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
            @NonNull ConstraintLayout clUserCenterTop, @NonNull ComposeView composeViewTalk,
            @NonNull FrameLayout frameLayout, @NonNull Group groupTop,
            @NonNull AppCompatImageView ivGift, @NonNull AppCompatImageView ivLike,
            @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivMore,
            @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llLike,
            @NonNull LinearLayoutCompat llMessage, @NonNull LinearLayoutCompat llShare,
            @NonNull SexView sexView, @NonNull Space spaceAvatar, @NonNull ComposeView tvContent,
            @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvLocation,
            @NonNull AppCompatTextView tvMessageCount, @NonNull NicknameTextView tvNickname,
            @NonNull AppCompatTextView tvShareCount, @NonNull AppCompatTextView tvTime,
            @NonNull AppCompatTextView tvTimeUserCenter, @NonNull AppCompatTextView tvVerify,
            @NonNull ComposeView viewImages, @NonNull ComposeView viewVideo,
            @NonNull ComposeView viewVoice) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clUserCenterTop = clUserCenterTop;
        this.composeViewTalk = composeViewTalk;
        this.frameLayout = frameLayout;
        this.groupTop = groupTop;
        this.ivGift = ivGift;
        this.ivLike = ivLike;
        this.ivMessage = ivMessage;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.llLike = llLike;
        this.llMessage = llMessage;
        this.llShare = llShare;
        this.sexView = sexView;
        this.spaceAvatar = spaceAvatar;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvLocation = tvLocation;
        this.tvMessageCount = tvMessageCount;
        this.tvNickname = tvNickname;
        this.tvShareCount = tvShareCount;
        this.tvTime = tvTime;
        this.tvTimeUserCenter = tvTimeUserCenter;
        this.tvVerify = tvVerify;
        this.viewImages = viewImages;
        this.viewVideo = viewVideo;
        this.viewVoice = viewVoice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no attach flag, unlike the other factories here; the layout is always added to the
     * parent, so parent must be a real container.
     */
    @NonNull
    public static ViewDiscoverListItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The NonNull annotation does not stop a null at runtime, so this check fails fast with
        // the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
        // parent and returns parent; that return value is not needed and is dropped.
        inflater.inflate(R.layout.view_discover_list_item, parent);
        // Binding against the parent means the lookups search all of the parent's descendants,
        // including children it held before this call.
        return bind(parent);
    }

    @NonNull
    public static ViewDiscoverListItemBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: any failed lookup breaks out past the return to the error path below,
        // with id still holding the id that failed.
        missingId: {
            // id is assigned before each lookup so that, on failure, the error message names
            // exactly this view.
            id = R.id.avatar_view;
            // findChildViewById yields null when rootView is not a ViewGroup or has no descendant
            // with this id; either case ends binding at this first lookup.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.cl_user_center_top;
            ConstraintLayout clUserCenterTop = ViewBindings.findChildViewById(rootView, id);
            if (clUserCenterTop == null) {
                break missingId;
            }

            id = R.id.compose_view_talk;
            ComposeView composeViewTalk = ViewBindings.findChildViewById(rootView, id);
            if (composeViewTalk == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.group_top;
            Group groupTop = ViewBindings.findChildViewById(rootView, id);
            if (groupTop == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_message;
            AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayoutCompat llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.ll_message;
            LinearLayoutCompat llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.sex_view;
            SexView sexView = ViewBindings.findChildViewById(rootView, id);
            if (sexView == null) {
                break missingId;
            }

            id = R.id.space_avatar;
            Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (spaceAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            ComposeView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_location;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            AppCompatTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageCount == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            NicknameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_share_count;
            AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_user_center;
            AppCompatTextView tvTimeUserCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeUserCenter == null) {
                break missingId;
            }

            id = R.id.tv_verify;
            AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvVerify == null) {
                break missingId;
            }

            id = R.id.view_images;
            ComposeView viewImages = ViewBindings.findChildViewById(rootView, id);
            if (viewImages == null) {
                break missingId;
            }

            id = R.id.view_video;
            ComposeView viewVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewVideo == null) {
                break missingId;
            }

            id = R.id.view_voice;
            ComposeView viewVoice = ViewBindings.findChildViewById(rootView, id);
            if (viewVoice == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned non-null; rootView is passed uncast, so
            // any View type is accepted as the root.
            return new ViewDiscoverListItemBinding(rootView, avatarView, clUserCenterTop,
                    composeViewTalk, frameLayout, groupTop, ivGift, ivLike, ivMessage, ivMore,
                    ivShare, llLike, llMessage, llShare, sexView, spaceAvatar, tvContent,
                    tvLikeCount, tvLocation, tvMessageCount, tvNickname, tvShareCount, tvTime,
                    tvTimeUserCenter, tvVerify, viewImages, viewVideo, viewVoice);
        }
        // getResourceName turns the failed int id into its "package:type/name" form; for example,
        // if the lookup for iv_gift fails after five earlier ones succeed, the message ends in
        // "id/iv_gift". The local variable can reuse the label's name because labels and variables
        // have separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
