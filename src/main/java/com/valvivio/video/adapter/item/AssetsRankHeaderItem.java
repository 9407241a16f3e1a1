/*
 * Header for a ranking list that lets the user pick one ranking type (send or receive) and one
 * time interval (week, month, year or total). It uses two groups of CheckBoxes as single-choice
 * groups. The chosen values live in rankType and rankInterval, which default to RECEIVE and WEEK.
 * One click handler shared by all six boxes updates that state, re-syncs the boxes of the clicked
 * group and reports the new choice through AssetsRankListener. onBindViews must run before
 * onSetViews, and clicks have no effect until setListener is called.
 */
package com.valvivio.video.adapter.item;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;

public class AssetsRankHeaderItem implements ItemBinder<RankUserEntity> {

    /**
     * Each constant carries a string returned by getValue; for example SEND gives "send".
     */
    public enum AssetsRankTypeEnum {
        SEND("send"), RECEIVE("receive");
        private String value;

        AssetsRankTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * getValue gives each constant's string; for example WEEK gives "weekall" and TOTAL gives
     * "all".
     */
    public enum AssetsRankIntervalEnum {
        WEEK("weekall"), MONTH("monthall"), YEAR("yearall"), TOTAL("all");
        private String value;

        AssetsRankIntervalEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private CheckBox receiveCheckBox;
    private CheckBox sendCheckBox;
    private CheckBox weekCheckBox;
    private CheckBox monthCheckBox;
    private CheckBox totalCheckBox;
    private CheckBox yearCheckBox;

    /**
     * Star markers beside the two type choices; updateTypeViews shows the left one for SEND and
     * the right one for RECEIVE.
     */
    private View leftStarView;
    private View rightStarView;

    private AssetsRankTypeEnum rankType;
    private AssetsRankIntervalEnum rankInterval;

    private AssetsRankListener listener;

    /**
     * These defaults match the boxes that onSetViews checks, so state and views start in step.
     */
    public AssetsRankHeaderItem() {
        rankType = AssetsRankTypeEnum.RECEIVE;
        rankInterval = AssetsRankIntervalEnum.WEEK;
    }

    @Override
    public void onBindViews(View view) {
        sendCheckBox = (CheckBox) view.findViewById(R.id.cb_assets_rank_send);
        receiveCheckBox = (CheckBox) view.findViewById(R.id.cb_assets_rank_receive);
        weekCheckBox = (CheckBox) view.findViewById(R.id.cb_interval_week);
        monthCheckBox = (CheckBox) view.findViewById(R.id.cb_interval_month);
        totalCheckBox = (CheckBox) view.findViewById(R.id.cb_interval_total);
        yearCheckBox = (CheckBox) view.findViewById(R.id.cb_interval_year);

        leftStarView = view.findViewById(R.id.iv_assets_rank_star_left);
        rightStarView = view.findViewById(R.id.iv_assets_rank_star_right);

        sendCheckBox.setOnClickListener(clickListener);
        receiveCheckBox.setOnClickListener(clickListener);
        weekCheckBox.setOnClickListener(clickListener);
        monthCheckBox.setOnClickListener(clickListener);
        totalCheckBox.setOnClickListener(clickListener);
        yearCheckBox.setOnClickListener(clickListener);

        // The bold face is driven by checked-state listeners rather than click listeners, so it
        // also follows setChecked calls made from code, such as those in onSetViews and
        // updateTypeViews.
        receiveCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    receiveCheckBox.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    receiveCheckBox.setTypeface(Typeface.DEFAULT);
                }
            }
        });

        sendCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sendCheckBox.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    sendCheckBox.setTypeface(Typeface.DEFAULT);
                }
            }
        });

    }

    @Override
    public void onSetViews() {
        // setChecked fires the change listener set in onBindViews, so the receive label turns bold
        // here. The star views keep their layout visibility, because updateTypeViews is not
        // called.
        receiveCheckBox.setChecked(true);
        weekCheckBox.setChecked(true);
    }

    /**
     * The header shows no per-row data, so a rebind leaves its state and views unchanged.
     */
    @Override
    public void onUpdateViews(RankUserEntity model, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_assets_rank_header;
    }

    public void setListener(AssetsRankListener listener) {
        this.listener = listener;
    }

    /**
     * A CheckBox flips its own checked state before this listener runs, so tapping the box already
     * chosen would uncheck it; the else branches check it again so each group keeps one box
     * checked. Switching to a new value sets the field first, then syncs the group's boxes, then
     * calls the listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Until setListener is called, clicks stop here: rankType and rankInterval keep their
            // values while the tapped box still toggles.
            if (listener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.cb_assets_rank_send:
                    if (rankType != AssetsRankTypeEnum.SEND) {
                        rankType = AssetsRankTypeEnum.SEND;
                        updateTypeViews();
                        // Example: with RECEIVE chosen, tapping send sets SEND, unchecks receive,
                        // shows the left star, hides the right one, then calls onSendSelected.
                        listener.onSendSelected();
                    }else {
                        sendCheckBox.setChecked(true);
                    }
                    break;
                case R.id.cb_assets_rank_receive:
                    if (rankType != AssetsRankTypeEnum.RECEIVE) {
                        rankType = AssetsRankTypeEnum.RECEIVE;
                        updateTypeViews();
                        listener.onReceiveSelected();
                    }else {
                        receiveCheckBox.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_week:
                    if (rankInterval != AssetsRankIntervalEnum.WEEK) {
                        rankInterval = AssetsRankIntervalEnum.WEEK;
                        updateIntervalViews();
                        listener.onWeekSelected();
                    }else {
                        weekCheckBox.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_month:
                    if (rankInterval != AssetsRankIntervalEnum.MONTH) {
                        rankInterval = AssetsRankIntervalEnum.MONTH;
                        updateIntervalViews();
                        listener.onMonthSelected();
                    }else {
                        monthCheckBox.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_total:
                    if (rankInterval != AssetsRankIntervalEnum.TOTAL) {
                        rankInterval = AssetsRankIntervalEnum.TOTAL;
                        updateIntervalViews();
                        listener.onTotalSelected();
                    }else {
                        totalCheckBox.setChecked(true);
                    }
                    break;
                case R.id.cb_interval_year:
                    if (rankInterval != AssetsRankIntervalEnum.YEAR) {
                        rankInterval = AssetsRankIntervalEnum.YEAR;
                        updateIntervalViews();
                        listener.onYearSelected();
                    }else {
                        yearCheckBox.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Checks only the box matching rankType and unchecks the other. The stars use INVISIBLE rather
     * than GONE, so they keep their space in the layout.
     */
    private void updateTypeViews(){
        sendCheckBox.setChecked(rankType == AssetsRankTypeEnum.SEND);
        leftStarView.setVisibility(rankType == AssetsRankTypeEnum.SEND ? View.VISIBLE : View.INVISIBLE);
        receiveCheckBox.setChecked(rankType == AssetsRankTypeEnum.RECEIVE);
        rightStarView.setVisibility(rankType == AssetsRankTypeEnum.RECEIVE ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same syncing for the four interval boxes, which have no star views.
     */
    private void updateIntervalViews(){
        weekCheckBox.setChecked(rankInterval == AssetsRankIntervalEnum.WEEK);
        monthCheckBox.setChecked(rankInterval == AssetsRankIntervalEnum.MONTH);
        totalCheckBox.setChecked(rankInterval == AssetsRankIntervalEnum.TOTAL);
        yearCheckBox.setChecked(rankInterval == AssetsRankIntervalEnum.YEAR);
    }

    /**
     * Each callback fires once per real change of type or interval; tapping the current choice
     * fires none.
     */
    public interface AssetsRankListener {

        void onSendSelected();

        void onReceiveSelected();

        void onWeekSelected();

        void onMonthSelected();

        void onTotalSelected();

        void onYearSelected();

    }
}
