package com.daimajia.swipe.adapter;

import android.view.View;

public abstract class SwipeViewAdapter extends SwipeAdapterBase {

    //region Constructor

    protected SwipeViewAdapter() {
        // Passing null here makes SwipeAdapterBase throw IllegalArgumentException on every
        // construction.
        super(null);
    }

    //endregion

    //region View Operation

    public void onBindSwipeView(View target, int position) {
        throw null;
    }

    public void onUnbindSwipeView(View target, int position) {
        throw null;
    }

    //endregion
}
