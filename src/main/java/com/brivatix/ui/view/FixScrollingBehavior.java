/*
 * Scrolling-view behavior that first lets the base class position the child. It then resets the
 * child's bottom padding whenever the app bar's bottom moves.
 */
package com.brivatix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/*
* Keeps the scrolling child's bottom padding equal to the app bar's visible bottom edge.
* */
class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Cached from the first dependency seen, and reused on every later call.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {}

    /**
     * Total scroll range plus current top, e.g. range 200 and top -50 give 150.
     */
    private int getAppBarBottom(@NonNull AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange()+appBarLayout.getTop();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(appBarLayout == null) {
            // The cast assumes the dependency is always an AppBarLayout.
            appBarLayout = (AppBarLayout)dependency;
        }

        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        boolean changed = getAppBarBottom(appBarLayout) != child.getPaddingBottom();
        // Padding and layout are touched only on a mismatch, so repeated equal values cost
        // nothing.
        if(changed) {
            child.setPadding(child.getPaddingLeft(),child.getPaddingTop(),child.getPaddingRight(),getAppBarBottom(appBarLayout));
            child.requestLayout();
        }
        return changed || handled;
    }

    /**
     * Constructor used when the behavior is declared through XML attributes.
     */
    public FixScrollingBehavior(Context context, AttributeSet set) {
        super(context, set);
    }
}
