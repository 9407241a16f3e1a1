/*
 * Hosts three ShortVideoFragment pages, with categories "1", "2" and "3", in a ViewPager and keeps
 * a three-button RadioGroup in step with it. A checked button selects its page, and a selected
 * page checks its button, so either control drives the other. The pager opens on the middle page
 * and keeps all three pages alive.
 */
package com.valvivio.video.mvp.fragment;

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

public class ShortVideoMainFragment extends EmptyFragment {

    private RadioGroup radioGroup;
    private ViewPager viewPager;
    /**
     * The list order matches the radio buttons: index 0 is radio1, index 1 is radio2 and index 2
     * is radio3.
     */
    private List<Fragment> fragments;

    private void initViewPager(){
        fragments = new ArrayList<>();
        fragments.add(ShortVideoFragment.newInstance3("1"));
        fragments.add(ShortVideoFragment.newInstance3("2"));
        fragments.add(ShortVideoFragment.newInstance3("3"));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    // Any id other than radio1 or radio2 falls through to the last page.
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.radio2) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The page listener is added after this call, so this first selection does not check a
        // radio button.
        viewPager.setCurrentItem(1);
        // A limit of 2 around the middle page keeps pages 0 to 2 created, so no page is rebuilt
        // when the user switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires onCheckedChanged, which calls setCurrentItem on the
                // page already shown.
                if (position == 0) {
                    radioGroup.check(R.id.radio1);
                } else if (position == 1) {

                    radioGroup.check(R.id.radio2);
                } else {
                    radioGroup.check(R.id.radio3);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewPager();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video_main, container, false);
        radioGroup = view.findViewById(R.id.radio_group);
        viewPager = view.findViewById(R.id.view_pager);
        return view;
    }
}
