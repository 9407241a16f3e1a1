/*
 * Binds the header of an assets ranking list, which holds a send/receive pair and four interval
 * check boxes (week, month, total, year), each group acting as a single choice. onBindViews looks
 * up the views and wires one shared click listener to all six boxes. onSetViews then applies the
 * defaults of receive and week. clickListener forwards each choice to the RankFilterListener given
 * by setListener and re-applies the checked states. Change listeners bold whichever of send and
 * receive is checked. onUpdateViews does nothing with its model.
 */
package com.valvivio.video.adapter.item;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.NewAssetsRankUserEntity;

public class AssetsRankHeader implements ItemBinder<NewAssetsRankUserEntity> {

    private CheckBox sendCheckBox;
    private View leftStarView;
    private CheckBox receiveCheckBox;
    private View rightStarView;
    private CheckBox weekCheckBox;
    private CheckBox monthCheckBox;
    private CheckBox totalCheckBox;
    private CheckBox yearCheckBox;

    @Override
    public void onBindViews(View rootView) {
        sendCheckBox = rootView.findViewById(R.id.cb_assets_rank_send);
        receiveCheckBox = rootView.findViewById(R.id.cb_assets_rank_receive);

        weekCheckBox = rootView.findViewById(R.id.cb_interval_week);
        monthCheckBox = rootView.findViewById(R.id.cb_interval_month);
        totalCheckBox = rootView.findViewById(R.id.cb_interval_total);
        yearCheckBox = rootView.findViewById(R.id.cb_interval_year);

        leftStarView = rootView.findViewById(R.id.iv_assets_rank_star_left);
        rightStarView = rootView.findViewById(R.id.iv_assets_rank_star_right);

        sendCheckBox.setOnClickListener(clickListener);
        receiveCheckBox.setOnClickListener(clickListener);

        weekCheckBox.setOnClickListener(clickListener);
        monthCheckBox.setOnClickListener(clickListener);
        totalCheckBox.setOnClickListener(clickListener);
        yearCheckBox.setOnClickListener(clickListener);

        // Styling follows the checked state rather than clicks, so the bold face also tracks the
        // setChecked calls made by setReceiveSelected and onSetViews.
        receiveCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    receiveCheckBox.setTypeface(Typeface.DEFAULT_BOLD);
                }else{
                    receiveCheckBox.setTypeface(Typeface.DEFAULT);
                }
            }
        });
        sendCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sendCheckBox.setTypeface(Typeface.DEFAULT_BOLD);
                }else{
                    sendCheckBox.setTypeface(Typeface.DEFAULT);
                }
            }
        });
    }

    @Override
    public void onSetViews() {
        // Relies on onBindViews having filled the fields. setChecked fires only the change
        // listeners, not the click listener, so RankFilterListener is not told about these
        // defaults.
        clearIntervalSelection();

        setReceiveSelected(true);
        weekCheckBox.setChecked(true);
    }

    @Override
    public void onUpdateViews(NewAssetsRankUserEntity model, int position) {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without a listener the click returns here, so the box keeps the toggle the platform
            // already gave it and the one-choice rule is not re-applied.
            if (listener == null)
                return;

            switch (v.getId()) {
                case R.id.cb_assets_rank_send:
                    // A click has already toggled the box, so the pair is set explicitly. This
                    // keeps send checked even when it was clicked while already checked.
                    setReceiveSelected(false);
                    listener.onSendSelected();
                    break;
                case R.id.cb_assets_rank_receive:
                    listener.onReceiveSelected();
                    setReceiveSelected(true);
                    break;
                case R.id.cb_interval_week:
                    // Clearing and then checking makes the four interval boxes act as one radio
                    // group. The clicked box ends checked even if the click just unchecked it, and
                    // the other three end unchecked.
                    clearIntervalSelection();
                    listener.onWeekSelected();
                    weekCheckBox.setChecked(true);
                    break;
                case R.id.cb_interval_month:
                    clearIntervalSelection();
                    listener.onMonthSelected();
                    monthCheckBox.setChecked(true);
                    break;
                case R.id.cb_interval_total:
                    clearIntervalSelection();
                    listener.onTotalSelected();
                    totalCheckBox.setChecked(true);
                    break;
                case R.id.cb_interval_year:
                    clearIntervalSelection();
                    listener.onYearSelected();
                    yearCheckBox.setChecked(true);
                    break;
            }
        }
    };

    /**
     * Keeps send and receive mutually exclusive and shows exactly one star, the left one with
     * receive and the right one with send. For example, false checks send, hides the left star and
     * shows the right star.
     */
    private void setReceiveSelected(boolean isReceive) {
        sendCheckBox.setChecked(!isReceive);
        leftStarView.setVisibility(isReceive? View.VISIBLE : View.INVISIBLE);
        receiveCheckBox.setChecked(isReceive);
        rightStarView.setVisibility(isReceive? View.INVISIBLE : View.VISIBLE);
    }

    private void clearIntervalSelection() {
        weekCheckBox.setChecked(false);
        monthCheckBox.setChecked(false);
        totalCheckBox.setChecked(false);
        yearCheckBox.setChecked(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_assets_rank_header;
    }


    /**
     * Null until setListener is called; clickListener checks it on every click.
     */
    private RankFilterListener listener;

    public void setListener(RankFilterListener listener) {
        this.listener = listener;
    }


    public interface RankFilterListener {
        void onSendSelected();

        void onTotalSelected();

        void onWeekSelected();

        void onMonthSelected();

        void onReceiveSelected();

        void onYearSelected();
    }
}
