/*
 * Base fragment that gives subclasses one CompositeDisposable for their Rx subscriptions and
 * releases them each time the fragment's view is torn down.
 */
package com.valvivio.flavor.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;


import io.reactivex.disposables.CompositeDisposable;
public class BaseFragment extends Fragment {

    /**
     * Lives as long as the fragment instance, not its view. clear() disposes the held
     * subscriptions but leaves the container usable, so a recreated view can add new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private HashMap cache;

    public BaseFragment() {
        super();
    }

    protected final CompositeDisposable getDisposables() {
        return disposables;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * disposables.clear() runs before the base view teardown, and the cache is cleared after it.
     */
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
        this.clearCache();
    }

    public void clearCache() {
        // Does nothing while cache is null.
        if (this.cache != null) {
            HashMap tempCache = this.cache;
            tempCache.clear();
        }
    }
}
