/*
 * Ranking screen that swaps among four RankDetailsFragment children, one per period, using a
 * RadioGroup and two income/consume toggles. The first child ("weekall") is created at once. Other
 * children are created on first selection, stored in fragments, and tagged with their index, then
 * shown or hidden on later switches. The selected radio button is drawn bold at 18sp and the
 * others at 14sp. The toggles post a shared IncomeModeEvent, which every registered
 * RankDetailsFragment receives.
 */
package com.valvivio.video.mvp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirara.renrovia.R;
import com.valvivio.video.base.mvp.EmptyFragment;
import com.valvivio.video.mvp.event.IncomeModeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankFragment extends EmptyFragment implements View.OnClickListener {
    RadioGroup radioGroup;
    FrameLayout fragmentContainer;
    TextView incomeCheck, consumeCheck;
    List<RadioButton> radioButtons;

    /**
     * Indexed by radio position 0 to 3. Each child is added with tag String.valueOf(index), so the
     * child manager can find it again.
     */
    Fragment[] fragments = new Fragment[4];
    /**
     * Both start at 0, which matches the initial child and its highlighted radio button.
     */
    int currentIndex, lastIndex;
    /**
     * Starts as null. The radio1 branch never sets it, because child 0 is always created at
     * startup with "weekall".
     */
    String currentType;
    IncomeModeEvent incomeEvent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_rank, container, false);

        radioButtons = new ArrayList<>(5);
        radioGroup = layout.findViewById(R.id.radio_group);
        fragmentContainer = layout.findViewById(R.id.fragment_layout);
        incomeCheck = layout.findViewById(R.id.check1);
        consumeCheck = layout.findViewById(R.id.check2);
        radioButtons.add((RadioButton) layout.findViewById(R.id.radio1));
        radioButtons.add((RadioButton) layout.findViewById(R.id.radio2));
        radioButtons.add((RadioButton) layout.findViewById(R.id.radio3));
        radioButtons.add((RadioButton) layout.findViewById(R.id.radio4));
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Income is the starting mode, so the first child is created with showIncome = true.
        incomeCheck.setSelected(true);
        fragments[0] = RankDetailsFragment.newInstance2("weekall", incomeCheck.isSelected());
        getChildFragmentManager().beginTransaction().add(R.id.fragment_layout,
                fragments[0], 0 + "").show(fragments[0]).commit();
        radioButtons.get(currentIndex).setTypeface(Typeface.DEFAULT_BOLD);
        radioButtons.get(currentIndex).setTextSize(18);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    currentIndex = 0;
                } else if (checkedId == R.id.radio2) {
                    currentIndex = 1;
                    currentType = "monthall";
                } else if (checkedId == R.id.radio3) {
                    currentIndex = 2;
                    currentType = "yearall";
                } else if (checkedId == R.id.radio4) {
                    currentIndex = 3;
                    currentType = "all";
                }
                // Selecting the tab that is already shown does nothing.
                if (currentIndex != lastIndex) {
                    // Reuses an existing child with this tag, so each period is loaded at most
                    // once per lifetime of the child manager. Example: radio1 to radio3 sets
                    // currentIndex 2 and "yearall". No tag "2" exists yet, so a child is created
                    // and added. Then 2 is shown and 0 is hidden, and lastIndex becomes 2.
                    if (getChildFragmentManager().findFragmentByTag(currentIndex + "") == null) {
                        // A new child takes the current toggle state, so it starts in the same
                        // mode as the children that already exist.
                        fragments[currentIndex] = RankDetailsFragment.newInstance2(
                                currentType, incomeCheck.isSelected());
                        getChildFragmentManager().beginTransaction().add(R.id.fragment_layout,
                                fragments[currentIndex], currentIndex + "").commit();
                    } else {
                        fragments[currentIndex] = getChildFragmentManager()
                                .findFragmentByTag(currentIndex + "");
                    }
                    // Shown and hidden in one transaction so only one child is visible.
                    getChildFragmentManager().beginTransaction()
                            .show(fragments[currentIndex]).hide(fragments[lastIndex]).commit();
                    radioButtons.get(currentIndex).setTextSize(18);
                    radioButtons.get(currentIndex).setTypeface(Typeface.DEFAULT_BOLD);
                    radioButtons.get(lastIndex).setTypeface(Typeface.DEFAULT);
                    radioButtons.get(lastIndex).setTextSize(14);
                    lastIndex = currentIndex;
                }
            }
        });
        incomeCheck.setOnClickListener(this);
        consumeCheck.setOnClickListener(this);
        // One event instance is reused and changed for every post, so subscribers should read
        // income when the event arrives.
        incomeEvent = new IncomeModeEvent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check1) {
            // Posts only when the mode actually changes; a tap on the toggle that is already
            // selected does nothing.
            if (!incomeCheck.isSelected()) {
                incomeCheck.setSelected(true);
                consumeCheck.setSelected(false);
                incomeEvent.income = true;
                EventBus.getDefault().post(incomeEvent);
            }
        } else if (v.getId() == R.id.check2) {
            if (!consumeCheck.isSelected()) {
                consumeCheck.setSelected(true);
                incomeCheck.setSelected(false);
                incomeEvent.income = false;
                EventBus.getDefault().post(incomeEvent);
            }
        }
    }

    /**
     * Drops the references to the child fragments and the radio buttons when this fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Arrays.fill(fragments, null);
        fragments = null;
        radioButtons.clear();
        radioButtons = null;
    }
}
