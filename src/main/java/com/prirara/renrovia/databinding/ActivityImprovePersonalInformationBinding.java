/*
 * Inflates or wraps the personal-information layout and binds a toolbar plus two pagers into final
 * fields: a NoSlideViewPager and a ViewPager2. Both are required, so the layout must contain both.
 * Both inflate overloads go through bind, which casts the root to
 * FitsSystemWindowsConstraintLayout and throws naming the first view it could not find.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.valvivio.video.view.NoSlideViewPager;
import com.prirara.renrovia.R;

public final class ActivityImprovePersonalInformationBinding implements ViewBinding {
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final CustomToolBar customToolBar;

    /**
     * Filled from no_slide_view_pager. It is a separate view from the ViewPager2 below.
     */
    @NonNull
    public final NoSlideViewPager noSlideViewPager;

    /**
     * Filled from the id view_pager2, so the field name and the id name differ.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityImprovePersonalInformationBinding(
            @NonNull FitsSystemWindowsConstraintLayout rootView, @NonNull CustomToolBar customToolBar,
            @NonNull NoSlideViewPager noSlideViewPager, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.customToolBar = customToolBar;
        this.noSlideViewPager = noSlideViewPager;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImprovePersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container: the root is unattached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImprovePersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated view, not the parent. That view is what bind
        // receives.
        View root = inflater.inflate(R.layout.activity_improve_personal_information, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImprovePersonalInformationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookups run in the order custom_tool_bar, no_slide_view_pager, view_pager2. For example,
        // a layout missing only view_pager2 passes the first two lookups and fails on the third,
        // naming view_pager2.
        missingId: {
            id = R.id.custom_tool_bar;
            CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
            if (customToolBar == null) {
                break missingId;
            }

            id = R.id.no_slide_view_pager;
            NoSlideViewPager noSlideViewPager = ViewBindings.findChildViewById(rootView, id);
            if (noSlideViewPager == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three views were found. The cast requires the layout's top
            // element type.
            return new ActivityImprovePersonalInformationBinding((FitsSystemWindowsConstraintLayout) rootView,
                    customToolBar, noSlideViewPager, viewPager);
        }
        // Converts the failing id to its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
