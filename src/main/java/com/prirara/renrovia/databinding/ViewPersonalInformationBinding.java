/*
 * Binds the personal-information layout: a ConstraintLayout root with an avatar, a user-data
 * container, an arrow, a spacer, seven text views, a labels view and a divider view. inflate
 * builds a new root from the layout with attachToRoot false, adds it to the parent only when
 * asked, and passes it to bind. bind looks up the thirteen children in a fixed order, keeping the
 * current id in one variable. It builds the binding only if all are present, otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the root cast to
 * ConstraintLayout.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.UserLabelsView;
import com.prirara.renrovia.R;

public final class ViewPersonalInformationBinding implements ViewBinding {
    /**
     * Same view passed to bind, narrowed to ConstraintLayout by the cast at construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ConstraintLayout clUserData;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final Space spaceAvatar;

    @NonNull
    public final AppCompatTextView tvFansCount;

    @NonNull
    public final AppCompatTextView tvFansCountTitle;

    @NonNull
    public final AppCompatTextView tvFollowCount;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvReceiveAward;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final AppCompatTextView tvUserNameCopy;

    @NonNull
    public final UserLabelsView userLabelsView;

    /**
     * Typed only as View, so whatever view class the layout uses under this id satisfies the
     * lookup.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private: bind is its only caller, and only once every lookup has returned non-null.
     */
    private ViewPersonalInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull ConstraintLayout clUserData,
            @NonNull AppCompatImageView ivArrow, @NonNull Space spaceAvatar,
            @NonNull AppCompatTextView tvFansCount, @NonNull AppCompatTextView tvFansCountTitle,
            @NonNull AppCompatTextView tvFollowCount, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvReceiveAward, @NonNull AppCompatTextView tvUserName,
            @NonNull AppCompatTextView tvUserNameCopy, @NonNull UserLabelsView userLabelsView,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clUserData = clUserData;
        this.ivArrow = ivArrow;
        this.spaceAvatar = spaceAvatar;
        this.tvFansCount = tvFansCount;
        this.tvFansCountTitle = tvFansCountTitle;
        this.tvFollowCount = tvFollowCount;
        this.tvNickname = tvNickname;
        this.tvReceiveAward = tvReceiveAward;
        this.tvUserName = tvUserName;
        this.tvUserNameCopy = tvUserNameCopy;
        this.userLabelsView = userLabelsView;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; it is used for LayoutParams and,
     * optionally, as the container.
     */
    @NonNull
    public static ViewPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means inflate returns the new root itself rather than the parent, so
        // the binding always wraps this layout's own root.
        View root = inflater.inflate(R.layout.view_personal_information, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView, before any
        // binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run against the new root, so views elsewhere in the parent cannot be picked up
        // by mistake.
        return bind(root);
    }

    @NonNull
    public static ViewPersonalInformationBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed check breaks here to the error path, leaving id set to the
        // view that was not found.
        missingId: {
            // id is set before every lookup so the error can report the exact missing view; the
            // order of lookups decides which id is reported when several are absent.
            id = R.id.avatar_view;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.cl_user_data;
            ConstraintLayout clUserData = ViewBindings.findChildViewById(rootView, id);
            if (clUserData == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.space_avatar;
            Space spaceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (spaceAvatar == null) {
                break missingId;
            }

            id = R.id.tv_fans_count;
            AppCompatTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFansCount == null) {
                break missingId;
            }

            id = R.id.tv_fans_count_title;
            AppCompatTextView tvFansCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFansCountTitle == null) {
                break missingId;
            }

            id = R.id.tv_follow_count;
            AppCompatTextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowCount == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_receive_award;
            AppCompatTextView tvReceiveAward = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveAward == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_name_copy;
            AppCompatTextView tvUserNameCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNameCopy == null) {
                break missingId;
            }

            id = R.id.user_labels_view;
            UserLabelsView userLabelsView = ViewBindings.findChildViewById(rootView, id);
            if (userLabelsView == null) {
                break missingId;
            }

            id = R.id.view_line;
            // findChildViewById returns null when rootView is not a ViewGroup, so a non-container
            // root fails at the first lookup, avatar_view, not here.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new ViewPersonalInformationBinding((ConstraintLayout) rootView, avatarView,
                    clUserData, ivArrow, spaceAvatar, tvFansCount, tvFansCountTitle, tvFollowCount,
                    tvNickname, tvReceiveAward, tvUserName, tvUserNameCopy, userLabelsView,
                    viewLine);
        }
        // Turns the failed int id into its "package:type/name" resource name; for example, if
        // user_labels_view is the first lookup to return null, the message ends in
        // "id/user_labels_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
