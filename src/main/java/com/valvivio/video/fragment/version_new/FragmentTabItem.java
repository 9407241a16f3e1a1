/*
 * Holds a tab title together with the non-null Fragment shown under that tab; both are set once in
 * the constructor and only read afterwards.
 */
package com.valvivio.video.fragment.version_new;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentTabItem {
    private String title;
    private Fragment fragment;

    public FragmentTabItem(String title, @NonNull Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
