/*
 * Binds the follow-button layout: a ConstraintLayout root holding two child containers, a start
 * icon, a loading indicator and two text views. inflate builds a new root from the layout,
 * optionally adds it to a parent, and then calls bind. bind finds the six children in a fixed
 * order, casts the root to ConstraintLayout and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.LoadingView;
import com.prirara.renrovia.R;

public final class ViewFollowButtonBinding implements ViewBinding {
    /**
     * Same view that was passed to bind, cast to ConstraintLayout; getRoot returns this narrower
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFollowedView;

    @NonNull
    public final ConstraintLayout clUnFollowView;

    @NonNull
    public final AppCompatImageView ivStartIcon;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final AppCompatTextView tvFollowed;

    /**
     * Declared as a plain TextView, so any TextView subclass the layout uses under this id matches
     * the lookup.
     */
    @NonNull
    public final TextView tvUnFollow;

    /**
     * Private: instances come only from bind, after every child has been found.
     */
    private ViewFollowButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFollowedView, @NonNull ConstraintLayout clUnFollowView,
            @NonNull AppCompatImageView ivStartIcon, @NonNull LoadingView loadingView,
            @NonNull AppCompatTextView tvFollowed, @NonNull TextView tvUnFollow) {
        this.rootView = rootView;
        this.clFollowedView = clFollowedView;
        this.clUnFollowView = clUnFollowView;
        this.ivStartIcon = ivStartIcon;
        this.loadingView = loadingView;
        this.tvFollowed = tvFollowed;
        this.tvUnFollow = tvUnFollow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies LayoutParams and the returned view is the
        // newly inflated root itself; a null parent leaves the root without parent-derived
        // LayoutParams.
        View root = inflater.inflate(R.layout.view_follow_button, parent, false);
        // Adding by hand keeps root as the binding's root either way; passing true together with a
        // null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding against the new root limits the lookups to this layout's own views.
        return bind(root);
    }

    @NonNull
    public static ViewFollowButtonBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a failed lookup breaks straight to the error path, with id left holding
        // the id that failed.
        missingId: {
            id = R.id.cl_followed_view;
            ConstraintLayout clFollowedView = ViewBindings.findChildViewById(rootView, id);
            if (clFollowedView == null) {
                break missingId;
            }

            id = R.id.cl_un_follow_view;
            ConstraintLayout clUnFollowView = ViewBindings.findChildViewById(rootView, id);
            if (clUnFollowView == null) {
                break missingId;
            }

            id = R.id.iv_start_icon;
            AppCompatImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStartIcon == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_followed;
            AppCompatTextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowed == null) {
                break missingId;
            }

            id = R.id.tv_un_follow;
            TextView tvUnFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvUnFollow == null) {
                break missingId;
            }

            // The cast runs only after all six lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new ViewFollowButtonBinding((ConstraintLayout) rootView, clFollowedView,
                    clUnFollowView, ivStartIcon, loadingView, tvFollowed, tvUnFollow);
        }
        // Converts the failed id to its resource name, such as "id/loading_view" when that lookup
        // is the first to return null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
