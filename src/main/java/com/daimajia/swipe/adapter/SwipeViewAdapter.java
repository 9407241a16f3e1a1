/*
 * Abstract swipe adapter wrapper with a protected constructor, so only subclasses create it. The
 * wrapped adapter goes through the SwipeAdapterBase checks and must implement
 * SwipeAdapterInterface.
 */
package com.daimajia.swipe.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeViewAdapter extends SwipeAdapterBase {

    //region Constructor

    protected SwipeViewAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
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
