/*
 * Binds a pinned header holding three tab buttons (weekly, month, total) and keeps one of them
 * marked selected at a time. onBindViews must run first to find the buttons and attach the shared
 * click listener, and then onSetViews sets the labels and selects the weekly tab. A click first
 * calls the listener method for the tapped tab and then moves the selected state to that tab
 * through selectTab. The bound entity is never read, so onUpdateViews has nothing to do.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;

public class AssetRankHeaderItem implements ItemBinder<RankUserEntity> {

    private TextView weeklyTab;
    private TextView monthTab;
    private TextView totalTab;

    private Context context;
    /**
     * Stays null until onSetViews runs, so onSetViews must come before any click can reach
     * selectTab.
     */
    private TextView selectedTab;
    private AssetRankTabListener listener;

    @Override
    public void onBindViews(View rootView) {
        context = rootView.getContext();

        weeklyTab = rootView.findViewById(R.id.now_left_btn);
        weeklyTab.setOnClickListener(tabClickListener);
        monthTab = rootView.findViewById(R.id.now_middle_btn);
        monthTab.setOnClickListener(tabClickListener);
        totalTab = rootView.findViewById(R.id.now_right_btn);
        totalTab.setOnClickListener(tabClickListener);
    }

    @Override
    public void onSetViews() {
        weeklyTab.setText(context.getString(R.string.asset_rank_weekly));
        monthTab.setText(context.getString(R.string.asset_rank_month));
        totalTab.setText(context.getString(R.string.asset_rank_total));
        (selectedTab = weeklyTab).setSelected(true);
    }

    /**
     * The old tab is cleared before the new one is set. If the tapped tab is already selected, it
     * is cleared and then set again, so it stays selected.
     */
    private void selectTab(TextView tab) {
        selectedTab.setSelected(false);
        tab.setSelected(true);
        selectedTab = tab;
    }

    /**
     * The switch calls listener without a null check, so setListener must be called before the
     * first click. The selected state moves only after the callback returns.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.now_left_btn: {
                    listener.onWeeklySelected();
                    break;
                }
                case R.id.now_middle_btn: {
                    listener.onMonthSelected();
                    break;
                }
                case R.id.now_right_btn: {
                    listener.onTotalSelected();
                    break;
                }
                default:
                    break;
            }
            selectTab((TextView) view);
        }
    };

    public void setListener(AssetRankTabListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdateViews(RankUserEntity entity, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.asset_rank_header_pinned;
    }

    public interface AssetRankTabListener {
        void onWeeklySelected();

        void onMonthSelected();

        void onTotalSelected();
    }
}
