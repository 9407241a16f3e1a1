/*
 * Abstract base for swipe adapter wrappers whose constructor checks the wrapped RecyclerView
 * adapter.
 */
package com.daimajia.swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public abstract class SwipeAdapterBase implements SwipeAdapterInterface {

    //region Constructor

    public SwipeAdapterBase(RecyclerView.Adapter adapter) {
        // Throws IllegalArgumentException for a null adapter and for one not implementing
        // SwipeAdapterInterface; the null check runs first.
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }
        if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
    }

    //endregion
}
