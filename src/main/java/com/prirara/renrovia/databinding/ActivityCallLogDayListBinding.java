/*
 * Binds the activity_call_log_day_list layout to typed references for a toolbar, a RecyclerView
 * and a RefreshView. Inflate creates the tree and hands its root to bind, which finds each of the
 * three IDs in turn and constructs the object only if all exist, otherwise throwing a
 * NullPointerException that names the first one absent.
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

public final class ActivityCallLogDayListBinding implements ViewBinding {
    /**
     * bind casts the root to this type without checking, so the layout must use it at the top
     * level.
     */
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView;

    private ActivityCallLogDayListBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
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
    public static ActivityCallLogDayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallLogDayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, and a non-null parent only
        // supplies its layout params; attaching then needs parent non-null.
        View root = inflater.inflate(R.layout.activity_call_log_day_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallLogDayListBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Setting id before each lookup lets a break carry the failing ID out; if recycler_view is
        // absent, the second check breaks with that ID and refresh_view is skipped.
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

            return new ActivityCallLogDayListBinding((FitsSystemWindowsConstraintLayout) rootView,
                    customToolBar, recyclerView, refreshView);
        }
        // Turns the ID into its package:id/name resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
