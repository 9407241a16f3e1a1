/*
 * Nearby screen with two tabs, nearby live streams and nearby people. createPages pairs each
 * localized title with a new child fragment instance every time it is called.
 */
package com.valvivio.video.fragment;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.fragment.version_new.FragmentTabItem;
import com.valvivio.video.fragment.yaomei.BasePagesFragment;

import java.util.ArrayList;
import java.util.List;

//附近
public class NearByFragment extends BasePagesFragment {

    @NonNull
    @Override
    protected List<FragmentTabItem> createPages() {
        List<FragmentTabItem> pages = new ArrayList<>();
        pages.add(new FragmentTabItem(getString(R.string.nearby_live), new NearByLiveFragment()));
        pages.add(new FragmentTabItem(getString(R.string.nearby_people), new NearByPeopleFragment()));
        return pages;
    }
}
