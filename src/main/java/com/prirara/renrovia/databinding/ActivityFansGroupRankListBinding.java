/*
 * Inflates or wraps the fans-group rank list layout and resolves its four child views into final
 * fields in a single pass. Both inflate overloads end in bind, which does every lookup, and the
 * constructor is private, so a binding exists only once every view has been found. getRoot returns
 * the layout's top view, which bind casts to FitsSystemWindowsConstraintLayout, so the layout must
 * use that class as its top element.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import com.prirara.renrovia.R;

public final class ActivityFansGroupRankListBinding implements ViewBinding {
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View viewLine;

    /**
     * Filled from the id view_pager2, so a change to that id in the layout must also be made in
     * bind.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityFansGroupRankListBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout, @NonNull View viewLine,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFansGroupRankListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFansGroupRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false because inflate with true returns the parent rather than
        // the inflated view, and bind needs the inflated view. The parent is still passed so that
        // the root's layout params are generated for that container.
        View root = inflater.inflate(R.layout.activity_fans_group_rank_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFansGroupRankListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // A failed lookup breaks out of this block past the return, and id still holds the view
        // that was not found. For example, if iv_back resolves but tab_layout does not, the
        // exception names tab_layout.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top element is some other type.
            return new ActivityFansGroupRankListBinding((FitsSystemWindowsConstraintLayout) rootView, ivBack,
                    tabLayout, viewLine, viewPager);
        }
        // getResourceName gives the full package:type/entry form of the id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
