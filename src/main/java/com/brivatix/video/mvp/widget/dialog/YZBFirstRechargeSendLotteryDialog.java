/*
 * Shows a centered first-recharge dialog with a horizontal row of price tabs and a second
 * horizontal list of the award items for the selected tab. The options come from the shared
 * recharge option cache, and the last one is selected at first. Tapping a tab restyles the tabs,
 * swaps the award list, refreshes the cost and reward text and stores the option id back in the
 * cache. Tabs with a mark description get a badge placed in a separate overlay container from
 * window coordinates. Confirm opens a payment dialog whose callback closes this dialog and opens a
 * gift detail dialog.
 */
package com.brivatix.video.mvp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivatix.ui.util.glide.GlideUtil;
import com.talteren.bridge.analytics.UMengEvent;
import com.talteren.bridge.pay.RechargePayDialog;
import com.talteren.network.bean.RechargeAward;
import com.talteren.network.util.RechargeOptionCache;
import com.renrovia.network.bean.RechargeInfo;
import com.prirara.renrovia.R;

import analytics.UMengTracker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import l4.KvStore;

public class YZBFirstRechargeSendLotteryDialog extends Dialog implements View.OnClickListener {
    private FragmentActivity activity;

    /**
     * Set only when setTabSelected selects a tab; while it is null, convert selects the last item
     * and confirm opens no payment dialog.
     */
    private RechargeInfo selectedRecharge;
    /**
     * The item view styled as selected, compared by reference in onTabClicked so that tapping it
     * again does nothing.
     */
    private View selectedTab;
    ImageView closeButton;
    ImageView closeButton1;

    public YZBFirstRechargeSendLotteryDialog(@NonNull FragmentActivity context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        activity = context;
        setContentView(R.layout.dialog_layout_gift_for_first_recharge);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer math with the multiply first, so a 1080 px wide screen gives 864 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // Must follow setContentView, since setup looks up views by id.
        setupGiftList();
        setCanceledOnTouchOutside(false);
        bindClickListeners();
    }

    /** 添加角标到界面 */
    private void addBadge(final RechargeInfo info, View target, ViewGroup badgeContainer) {
        // Window coordinates are used directly as margins, so the badge lines up with the target
        // only while the container's origin matches the window's.
        int[] targetLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        TextView badgeView =
                (TextView)
                        LayoutInflater.from(getContext())
                                .inflate(
                                        R.layout.dialog_layout_recharge_tab_item_badgeview, null);
        badgeView.setText(info.getMarkDesc());
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the badge's left edge at the target's right edge minus its right padding, e.g. x
        // 100, width 80, padding 10 gives 170.
        params.leftMargin = targetLocation[0] + target.getMeasuredWidth() - target.getPaddingRight();
        // Lifts the badge one target height above the target's top, plus its top padding, e.g. y
        // 500, height 40, padding 6 gives 466.
        params.topMargin = targetLocation[1] - target.getMeasuredHeight() + target.getPaddingTop();
        params.gravity = Gravity.NO_GRAVITY;
        // Each call adds a new view and removes none; only the scroll listener clears the
        // container before drawing.
        badgeContainer.addView(badgeView, params);
    }

    private void setupGiftList() {
        ArrayList<RechargeInfo> giftList = RechargeOptionCache.getInstance().getRechargeInfoList();
        // With a null or empty cache list nothing is bound and no option is ever selected.
        if(giftList != null && giftList.size() >= 1) {
            Context context = getContext();
            RecyclerView giftListContainer = findViewById(R.id.ll_gift_item_container);
            giftListContainer.setHasFixedSize(true);
            giftListContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The same last item that convert selects while selectedRecharge is null.
            RechargeInfo initRechargeInfo = giftList.get(giftList.size() - 1);
            AwardGiftAdapter awardGiftAdapter = new AwardGiftAdapter(initRechargeInfo.getDetailList());
            giftListContainer.setAdapter(awardGiftAdapter);

            RecyclerView rechargeRecyclerView = findViewById(R.id.tab_container);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            rechargeRecyclerView.setLayoutManager(layoutManager);
            final RechargeTabAdapter rechargeTabAdapter = new RechargeTabAdapter(giftList,
                    findViewById(R.id.badge_container),
                    awardGiftAdapter,
                    layoutManager);
            rechargeRecyclerView.setAdapter(rechargeTabAdapter);
            rechargeRecyclerView.setHasFixedSize(true);
            rechargeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    try {
                        int first = layoutManager.findFirstVisibleItemPosition();
                        // The range runs from the first partly visible item to the last fully
                        // visible one.
                        int last = layoutManager.findLastCompletelyVisibleItemPosition();
                        ViewGroup pBadgeView = null;
                        for (int i = first; i <= last; i++) {
                            View target = layoutManager.findViewByPosition(i);
                            if (target != null) {
                                final TextView textView = target.findViewById(R.id.tv_price);
                                RechargeInfo innerChargeInfo =
                                        (RechargeInfo)
                                                rechargeTabAdapter.getItem(i);
                                if (innerChargeInfo != null
                                        && !TextUtils.isEmpty(innerChargeInfo.getMarkDesc())) {
                                    // 首次出现需要角标的条目时清空旧角标
                                    if (pBadgeView == null) {
                                        pBadgeView = findViewById(R.id.badge_container);
                                        pBadgeView.removeAllViews();
                                    }
                                    addBadge(
                                            innerChargeInfo,
                                            textView,
                                            pBadgeView);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while placing badges is printed, and the remaining badges
                        // for that scroll are skipped.
                        e.printStackTrace();
                    }
                }
            });
            // Brings the preselected last tab into view.
            rechargeRecyclerView.smoothScrollToPosition(giftList.size() - 1);
            // Fills the cost and reward text before any tab has been bound.
            bindRechargeInfo(initRechargeInfo);
        }
    }

    private void bindClickListeners() {
        closeButton = findViewById(R.id.iv_reward_dialog_close);
        closeButton1 = findViewById(R.id.iv_reward_dialog_close1);
        closeButton1.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
    }

    /**
     * Returns null as the Unit result of the payment callback; any exception is swallowed, so a
     * failure only leaves the detail dialog unshown.
     */
    private Unit showGiftDetail(){
        try {
            dismiss();
            // Shows the awards of the option that was selected when the callback ran.
            GiftDetailDialog giftDetailDialog = new GiftDetailDialog(activity, selectedRecharge.getDetailList());
            giftDetailDialog.show();
        }catch (Exception e){}
        return null;
    }

    private void bindRechargeInfo(RechargeInfo info) {
        ((TextView) findViewById(R.id.tv_gift_hint_cost)).setText(info.getEcoin() + "金币");
        final TextView rewardTextView = findViewById(R.id.tv_gift_hint);
        String valueDesc = info.getValueDesc();
        // TextUtils.isEmpty also catches null, which clears the reward text; otherwise the text
        // gets a plus sign, e.g. "10%" becomes "+10%".
        if (TextUtils.isEmpty(valueDesc)) {
            valueDesc = "";
        } else {
            valueDesc = "+" + valueDesc;
        }
        rewardTextView.setText(valueDesc);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.commit){
            // A payment dialog needs a live activity and a selected option; without them the click
            // only logs the event.
            if(activity != null && !activity.isDestroyed() && selectedRecharge != null){
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if(fragmentManager.isDestroyed()){
                    // Returning here also skips the confirm event below.
                    return;
                }
                RechargePayDialog rechargePayDialog = new RechargePayDialog(fragmentManager);
                rechargePayDialog.showWithProduct(selectedRecharge.getRechargeOptionId(), () -> {
                    return showGiftDetail();
                });
            }
            UMengTracker.INSTANCE.onEvent(UMengEvent.UMENG_first_recharge_confirm);
        }else if(v.getId() == R.id.iv_reward_dialog_close || v.getId() == R.id.iv_reward_dialog_close1){
            // Both close icons share this path, which records the close before dismissing.
            reportCloseEvent();
            dismiss();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Records the close on back, then leaves the key to Dialog's default handling.
            reportCloseEvent();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // Logged after the window is shown, on every call.
        UMengTracker.INSTANCE.onEvent(UMengEvent.UMENG_first_recharge);
    }

    private void reportCloseEvent() {
        // Tapping outside cannot dismiss, so the close icons and the back key are the paths that
        // record a close.
        KvStore.getInstance().markFirstRechargeDialogClosed();
    }


    /**
     * Binds each award's icon with a placeholder, its count with an "x" prefix (3 becomes "x3"),
     * its description and its title; the single instance's data is swapped on each tab change.
     */
    public static class AwardGiftAdapter extends BaseQuickAdapter<RechargeAward, BaseViewHolder> {

        public AwardGiftAdapter(List<RechargeAward> data) {
            super(R.layout.dialog_layout_recharge_gift_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RechargeAward item) {
            ImageView iconView = holder.getView(R.id.iv_gift);
            GlideUtil.INSTANCE.loadUrlWithPlaceholder(iconView,  item.getIconUrl(), R.drawable.ic_cover_placeholder);
            ((TextView)holder.getView(R.id.tv_gift_num)).setText("x" + item.getNumber());
            ((TextView)holder.getView(R.id.tv_gift_title)).setText(item.getDescription());
            ((TextView)holder.getView(R.id.tv_gift_name)).setText(item.getTitle());
        }
    }



    /**
     * An inner class, so it reads and writes the dialog's selection fields and calls addBadge and
     * bindRechargeInfo.
     */
    private class RechargeTabAdapter extends BaseQuickAdapter<RechargeInfo, BaseViewHolder> {
        private final FrameLayout badgeContainer;

        private final AwardGiftAdapter giftAdapter;
        private final LinearLayoutManager layoutManager;

        public RechargeTabAdapter(List<RechargeInfo> list, FrameLayout badgeContainer,
                AwardGiftAdapter adapter,
                LinearLayoutManager manager) {
            super(R.layout.dialog_layout_recharge_tab_item, list);
            this.badgeContainer = badgeContainer;
            giftAdapter = adapter;
            layoutManager = manager;
        }

        private void updateBadgeVisibility(int position, RechargeInfo info, TextView textView) {
            // Only fully visible positions get a badge: with items 1 to 3 fully shown, a
            // half-visible item 4 gets none.
            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position >= first && position <= last) {
                if (!TextUtils.isEmpty(info.getMarkDesc())) {
                    addBadge(
                            info,
                            textView,
                            badgeContainer);
                }
            }
        }

        private void onTabClicked(RechargeInfo info, View v) {
            // Tapping the tab that is already selected does nothing.
            if (selectedTab == v) {
                return;
            }
            if (selectedTab != null) {
                // The deselect branch ignores info, so passing the new item here is harmless.
                setTabSelected(info, selectedTab, false);
            }
            setTabSelected(info, v, true);
            // Replaces the award list's data with the tapped option's awards.
            giftAdapter.setNewInstance(info.getDetailList());
        }

        private void setTabSelected(RechargeInfo info, View v, boolean selected) {
            // A null view is ignored.
            if (v == null) {
                return;
            }
            View dPadStar1 = v.findViewById(R.id.iv_star_1);
            View dPadStar2 = v.findViewById(R.id.iv_star_2);
            TextView tvRMB = v.findViewById(R.id.tv_price);
            if (selected) {
                v.setBackgroundResource(R.drawable.shape_first_recharge_tab_item_tv_bg);
                if (dPadStar1.getVisibility() != View.VISIBLE) {
                    dPadStar1.setVisibility(View.VISIBLE);
                }
                if (dPadStar2.getVisibility() != View.VISIBLE) {
                    dPadStar2.setVisibility(View.VISIBLE);
                }
                tvRMB.setTextColor(Color.WHITE);
                // Selection state, the cached option id and the cost text are all updated only
                // here, so every way of selecting goes through this branch.
                selectedTab = v;
                selectedRecharge = info;
                RechargeOptionCache.getInstance().setSelectedOptionId(info.getOptionId());
                bindRechargeInfo(info);
            } else {
                v.setBackground(null);
                if (dPadStar1.getVisibility() != View.INVISIBLE) {
                    dPadStar1.setVisibility(View.INVISIBLE);
                }
                if (dPadStar2.getVisibility() != View.INVISIBLE) {
                    dPadStar2.setVisibility(View.INVISIBLE);
                }
                // A fixed ARGB color for unselected price text.
                tvRMB.setTextColor(Color.parseColor("#ffa2571c"));
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, RechargeInfo item) {
            List<RechargeInfo> rechargeInfoList = getData();
            View target = holder.itemView;
            final TextView textView = holder.getView(R.id.tv_price);
            textView.setText(item.getRmb());
            // indexOf uses equals and returns the first match, so equal items share the first
            // index.
            int position = rechargeInfoList.indexOf(item);
            // Before any selection the last item wins; after it, only the item that is the same
            // object as selectedRecharge.
            if (selectedRecharge == null
                    ? position == rechargeInfoList.size() - 1
                    : item == selectedRecharge) {
                setTabSelected(item, target, true);
            } else {
                // A recycled view that was selected but now holds another item drops its
                // reference, so a later tap on it is not ignored.
                if (selectedTab == target) {
                    selectedTab = null;
                }
                setTabSelected(item, target, false);
            }
            // Posting waits until layout has run, so the visible range and the target's size and
            // position are measured.
            textView.post(
                    () -> {
                        updateBadgeVisibility(
                                position,
                                item,
                                textView);
                    });
            // Set on every bind so a recycled view captures its current item.
            target.setOnClickListener(v -> onTabClicked(item, v));
        }
    }

}
