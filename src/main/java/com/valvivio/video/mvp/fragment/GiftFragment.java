/*
 * Fragment that inflates the gift layout and keeps a reference to its ViewPager. Its click handler
 * does nothing.
 */
package com.valvivio.video.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirara.renrovia.R;
import com.valvivio.video.base.mvp.EmptyFragment;

public class GiftFragment extends EmptyFragment implements View.OnClickListener{

    /**
     * Assigned in onCreateView; this class sets no adapter on it.
     */
    ViewPager giftViewPager;

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_fragment, container, false);
        giftViewPager = view.findViewById(R.id.gift_content_view_pager);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * No view in this class registers this fragment as its click listener.
     */
    @Override
    public void onClick(View view) {

    }

}
