/*
 * Underline page indicator whose setViewPager stores the pager in its own field, redraws, and
 * starts the inherited fade when fading is on.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.prirara.renrovia.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {

    private ViewPager viewPager;

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        // The two-argument constructor falls back to the library's indicator style attribute.
        super(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the same pager again does nothing; a pager without an adapter throws
        // IllegalStateException.
        if (viewPager == view) {
            return;
        }

        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        invalidate();
        // The fade is posted from inside a posted runnable, so it starts after work already queued
        // on this view.
        post(new Runnable() {
            @Override
            public void run() {
                if (mFades) {
                    post(mFadeRunnable);
                }
            }
        });
    }
}
