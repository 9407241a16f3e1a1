/*
 * Inflates or wraps the fans list layout and binds its toolbar, RecyclerView and RefreshView into
 * final fields. Both inflate overloads go through bind. bind either returns a binding holding all
 * three views or throws naming the first one it could not find. The root is cast to
 * FitsSystemWindowsConstraintLayout, and getRoot returns it.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class ActivityFansListBinding implements ViewBinding {
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView;

    private ActivityFansListBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull CustomToolBar customToolBar, @NonNull RecyclerView recyclerView,
            @NonNull RefreshView refreshView) {
        this.rootView = rootView;
        this.customToolBar = customToolBar;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so that the call returns the inflated view itself and not the parent.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_fans_list, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFansListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookups run in the order custom_tool_bar, recycler_view, refresh_view. The first null
        // breaks out with id set to that view, so later views are never searched.
        missingId: {
            id = R.id.custom_tool_bar;
            CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
            if (customToolBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The unchecked cast requires the
            // layout's top element to be a FitsSystemWindowsConstraintLayout.
            return new ActivityFansListBinding((FitsSystemWindowsConstraintLayout) rootView, customToolBar,
                    recyclerView, refreshView);
        }
        // Turns the numeric id into its full resource name, so the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
