/*
 * Abstract adapter wrapper that adds nothing; its constructor only runs the SwipeAdapterBase
 * argument checks.
 */
package com.daimajia.swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DefaultSwipeAdapter extends SwipeAdapterBase {

    //region Constructor

    public DefaultSwipeAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    //endregion
}
