/*
 * Hosts two short-video pages, for categories "1" and "2", in a ViewPager under a radio-button tab
 * bar. It keeps the checked button and the visible page in step. Checking a button moves the
 * pager, and selecting a page checks the matching button, so each side drives the other through
 * its listener. The pages are built in onActivityCreated, after onCreateView has found both views.
 */
package com.valvivio.video.mvp.valvivio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.FragmentAdapter;
import com.valvivio.video.base.mvp.EmptyFragment;

import java.util.ArrayList;
import java.util.List;

public class YZBShortVideoMainFragment extends EmptyFragment {

    private ViewPager viewPager;
    private RadioGroup radioGroup;

    /**
     * List order is the pager index: index 0 holds type "1" and index 1 holds type "2".
     */
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.valvivio_fragment_short_video_main,container,false);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initPager();
    }

    private void initPager(){


        fragments = new ArrayList<>();

        YZBShortVideoFragment fragment1 = YZBShortVideoFragment.newInstance5("1");
        YZBShortVideoFragment fragment2 = YZBShortVideoFragment.newInstance5("2");

        fragments.add(fragment1);
        fragments.add(fragment2);

        // radio1 maps to page 0 and radio2 to page 1; any other checked id moves the pager to
        // index 2.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radio1){
                    viewPager.setCurrentItem(0);
                }else if(checkedId == R.id.radio2){
                    viewPager.setCurrentItem(1);
                }else {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        // The child fragment manager ties the pages to this fragment rather than to the hosting
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 checks radio1, position 1 checks radio2, and any other position
                // checks radio3.
                if(position == 0){
                    radioGroup.check(R.id.radio1);
                }else if(position == 1){
                    radioGroup.check(R.id.radio2);
                }else {
                    radioGroup.check(R.id.radio3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
