/*
 * Wraps the activity_user_tag layout so callers reach its toolbar, two IrregularTagLayout
 * containers, three text views and a ConstraintLayout through typed final fields instead of
 * repeated id lookups. Callers get an instance from inflate, which builds the view tree and hands
 * it to bind, or they call bind directly on a tree inflated elsewhere. bind resolves every child
 * once, so every field of a constructed instance is non-null and points into the tree returned by
 * getRoot. A missing child makes bind throw rather than return a partly filled binding.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.IrregularTagLayout;

public final class ActivityUserTagBinding implements ViewBinding {
    @NonNull
    private final FitsSystemWindowsConstraintLayout root;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final TextView emptyTagTv;

    @NonNull
    public final IrregularTagLayout myTagLayout;

    @NonNull
    public final ConstraintLayout tLayout;

    @NonNull
    public final IrregularTagLayout yxTagLayout;

    @NonNull
    public final TextView yxTv;

    @NonNull
    public final TextView yzsTv;

    /**
     * Private, so every instance passes through bind's checks; the arguments arrive already
     * resolved and are stored as given.
     */
    private ActivityUserTagBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull CustomToolBar customToolBar, @NonNull TextView emptyTagTv,
            @NonNull IrregularTagLayout myTagLayout, @NonNull ConstraintLayout tLayout,
            @NonNull IrregularTagLayout yxTagLayout, @NonNull TextView yxTv,
            @NonNull TextView yzsTv) {
        this.root = rootView;
        this.customToolBar = customToolBar;
        this.emptyTagTv = emptyTagTv;
        this.myTagLayout = myTagLayout;
        this.tLayout = tLayout;
        this.yxTagLayout = yxTagLayout;
        this.yxTv = yxTv;
        this.yzsTv = yzsTv;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUserTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // is what bind needs; parent is still passed so that root gets layout params that suit it.
        View root = inflater.inflate(R.layout.activity_user_tag, parent, false);
        // Attaching is done by hand after inflation, so when attachToParent is true parent must be
        // non-null for addView to be called.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserTagBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing id is reported.
        int id;
        // Each step stores its id before searching, so a break out of this labeled block leaves id
        // naming the first view not found, and later views are not searched.
        missingId: {
            id = R.id.custom_tool_bar;
            CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
            if (customToolBar == null) {
                break missingId;
            }

            id = R.id.empty_tag_tv;
            TextView emptyTagTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTagTv == null) {
                break missingId;
            }

            id = R.id.my_tag_layout;
            IrregularTagLayout myTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (myTagLayout == null) {
                break missingId;
            }

            id = R.id.t_layout;
            ConstraintLayout tLayout = ViewBindings.findChildViewById(rootView, id);
            if (tLayout == null) {
                break missingId;
            }

            id = R.id.yx_tag_layout;
            IrregularTagLayout yxTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (yxTagLayout == null) {
                break missingId;
            }

            id = R.id.yx_tv;
            TextView yxTv = ViewBindings.findChildViewById(rootView, id);
            if (yxTv == null) {
                break missingId;
            }

            id = R.id.yzs_tv;
            TextView yzsTv = ViewBindings.findChildViewById(rootView, id);
            if (yzsTv == null) {
                break missingId;
            }

            // The root view must itself be a FitsSystemWindowsConstraintLayout; any other type
            // makes this cast throw ClassCastException even after every child was found.
            return new ActivityUserTagBinding((FitsSystemWindowsConstraintLayout) rootView,
                    customToolBar, emptyTagTv, myTagLayout, tLayout, yxTagLayout, yxTv, yzsTv);
        }
        // Reached only through a break; the id becomes its resource name so the message names the
        // view, e.g. ending in custom_tool_bar when the toolbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
