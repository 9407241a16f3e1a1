/*
 * Presents the first-recharge offer in one of two layouts, chosen by
 * FlavorConfig.isNewRechargeStyle(). In the new style it reads award tiers from a JSON preference,
 * lists them as horizontal tabs and shows the selected tier's gifts in a second list.
 * setTabSelected records the chosen tier, pushes its option id to RechargeCache and refreshes the
 * cost hint. Commit either posts an event and closes (old style) or opens RechargeDialog for the
 * chosen tier with this dialog as callback, and a successful recharge swaps this dialog for
 * FirstRechargeLotteryDialog. Badges for tiers with mark text float in a separate overlay,
 * positioned from the price views' window coordinates.
 */
package com.valvivio.video.mvp.view.dialog;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.recharge.RechargeAward;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.mvp.event.PlaceholderEvent;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.talteren.network.util.RechargeCache;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.UmengReporter;

import app.chat.AppPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class YZBFirstRechargeSendLotteryDialog extends Dialog implements View.OnClickListener, RechargeDialog.RechargeCallback {
    private Context context;
    ImageView closeButton;
    ImageView smallCloseButton;
    /**
     * Item view now drawn as selected. Tab binding, tab clicks and setTabSelected all share it, so
     * the previous tab can be un-highlighted.
     */
    private View selectedTabView;
    /**
     * Tier the commit button recharges for. It is null until a tab is selected; until then,
     * binding treats the last tier as selected.
     */
    private RechargeAward selectedAward;

    /**
     * bindViews runs after the layout is set because it looks up the two close buttons and the
     * commit button, which both layouts must contain.
     */
    public YZBFirstRechargeSendLotteryDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.context = context;
        if (FlavorConfig.isNewRechargeStyle()) {
            setContentView(R.layout.dialog_layout_gift_for_first_recharge);
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            // Four fifths of the screen width: 1080 px gives 864 px.
            params.width = (context.getResources().getDisplayMetrics().widthPixels) * 4 / 5;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
            setupGiftList();
        } else {
            setContentView(R.layout.first_recharge_send_lottery_dialog);
        }
        initExtras();
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    /**
     * Only the new style reacts to closing. It records the close in preferences and, when hosted
     * by PlayerActivity, shows the award button and sets true on the LiveDataBusX close key.
     */
    private void onCloseDialog() {
        if (FlavorConfig.isNewRechargeStyle()) {
            AppPrefs.peekInstance().markFirstRechargeClosed();
            if (context != null && context instanceof PlayerActivity) {
                ((PlayerActivity) context).showGetAwardButton(true);
                LiveDataBusX.get().with("key_recharge_close_dialog", Boolean.class).setValue(true);
            }
        }
    }

    private void setupGiftList() {
        String key = "first_recharge_award_list";
        // A missing key yields "[]". A null or empty parse result returns early, leaving both
        // lists empty and no hint shown.
        String giftList = YZBApplication.getPrefs().getString(key, "[]");

        List<RechargeAward> awards = (List<RechargeAward>) JsonUtils.fromJson(giftList, new TypeToken<List<RechargeAward>>() {
        }.getType());
        if (awards == null || awards.size() < 1) {
            return;
        }
        String text = "礼物列表数据" + giftList;
        Context context = getContext();


        RecyclerView giftContainer = findViewById(R.id.ll_gift_item_container);
        giftContainer.setHasFixedSize(true);
        giftContainer.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The last tier is the default: it fills the gift list, the tab list scrolls to it and its
        // cost hint is shown.
        RechargeAward awardDegree = awards.get(awards.size() - 1);
        final AwardGiftAdapter gitmAdapter = new AwardGiftAdapter(awardDegree.getDetailList());
        giftContainer.setAdapter(gitmAdapter);

        RecyclerView tabRecyclerView = findViewById(R.id.tab_container);
        final LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(manager);
        final FrameLayout frameLayout = findViewById(R.id.badge_container);
        TabAdapter tabAdapter = new TabAdapter(awards, frameLayout, gitmAdapter, manager);
        tabRecyclerView.setAdapter(tabAdapter);
        tabRecyclerView.setHasFixedSize(true);
        // Rebuilds badges for tabs from the first visible to the last completely visible position.
        // The overlay is cleared once, at the first tab with mark text, so a scroll where no
        // visible tab has mark text leaves earlier badges in place. Errors are caught and printed.
        tabRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    boolean isRemove = false;
                    ViewGroup badgeContainer = findViewById(R.id.badge_container);
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        View selectedTabView = manager.findViewByPosition(i);
                        if (selectedTabView != null) {
                            TextView tvPriceView = selectedTabView.findViewById(R.id.tv_price);
                            RechargeAward itemData = (RechargeAward) tabAdapter.getItem(i);
                            if (itemData != null) {
                                if (!TextUtils.isEmpty(itemData.getMarkDesc())) {
                                    if (!isRemove) {
                                        badgeContainer.removeAllViews();
                                        isRemove = true;
                                    }
                                    addBadge(itemData, tvPriceView, badgeContainer);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Scrolling fires onScrolled, which places badges for the tabs that end up visible.
        tabRecyclerView.smoothScrollToPosition(awards.size() - 1);
        showAwardInfo(awardDegree);

    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_reward_dialog_close);
        smallCloseButton = findViewById(R.id.iv_reward_dialog_close1);
        smallCloseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        findViewById(R.id.commit).setOnClickListener(this);
    }

    /**
     * In the old style, commit reports an event, posts PlaceholderEvent and closes. In the new
     * style it opens RechargeDialog only when hosted by an Activity with a tier selected, and the
     * dialog stays open until onSuccess.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commit) {
            if (!FlavorConfig.isNewRechargeStyle()) {
                UmengReporter.reportEvent("nav_left_cach_in");
                EventBus.getDefault().post(new PlaceholderEvent());
            } else {
                boolean isActivity = context instanceof Activity;
                String text = isActivity + "=======" + (selectedAward != null);
                if (context instanceof Activity) {
                    if (selectedAward != null) {
                        RechargeDialog.startRecharge(((Activity) context), selectedAward.getRechargeOptionId(), this);
                    }
                }
            }
            if (!FlavorConfig.isNewRechargeStyle()) {
                dismiss();
            }
        } else if (v.getId() == R.id.iv_reward_dialog_close
                || v.getId() == R.id.iv_reward_dialog_close1) {
            onCloseDialog();
            dismiss();
        }

    }

    private void initExtras() {

    }

    /**
     * Back reports the close first, then the default key handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseDialog();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Recharge callback that replaces this dialog with the lottery dialog; any exception is
     * ignored.
     */
    @Override
    public void onSuccess() {
        try {
            dismiss();
            FirstRechargeLotteryDialog dialog = new FirstRechargeLotteryDialog(context);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Switches to the large close button. The views come from bindViews, which the constructor
     * runs.
     */
    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        smallCloseButton.setVisibility(View.GONE);
    }

    public void showSmallCloseButton() {
        closeButton.setVisibility(View.GONE);
        smallCloseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Binds tier tabs and handles their clicks; on a click, the gift adapter it holds is refilled
     * with that tier's gifts.
     */
    private class TabAdapter extends BaseQuickAdapter<RechargeAward, BaseViewHolder> {
        private final FrameLayout badgeContainer;
        private final AwardGiftAdapter awardGiftAdapter;
        private final LinearLayoutManager layoutManager;

        public TabAdapter(List<RechargeAward> data, FrameLayout badgeContainer, AwardGiftAdapter awardGiftAdapter, LinearLayoutManager layoutManager) {
            super(R.layout.dialog_layout_recharge_tab_item, data);
            this.badgeContainer = badgeContainer;

            this.awardGiftAdapter = awardGiftAdapter;
            this.layoutManager = layoutManager;
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeAward item) {
            List<RechargeAward> data = getData();
            TextView tvPrice = helper.getView(R.id.tv_price);
            tvPrice.setText(item.getRmb());
            // index comes from indexOf, so it is the position of the first tier equal to item.
            final int index = data.indexOf(item);
            // Without a chosen tier the last one is selected, e.g. index 2 of 3 tiers.
            // setTabSelected then records it, so later binds compare by identity.
            boolean isSelectedTier = selectedAward == null ? index == data.size() - 1 : item == selectedAward;
            if (isSelectedTier) {
                setTabSelected(item, helper.itemView, true);
            } else {
                // A recycled view that held the selected tier but now shows another one must drop
                // the reference.
                if (selectedTabView == helper.itemView) {
                    selectedTabView = null;
                }
                setTabSelected(item, helper.itemView, false);
            }
            // Posted so layout has finished and the visible positions and price view location are
            // current. The badge is added only when this tab is fully visible, and the overlay is
            // not cleared first.
            tvPrice.post(() -> {
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (index >= firstVisibleItemPosition && index <= lastVisibleItemPosition) {
                    if (!TextUtils.isEmpty(item.getMarkDesc())) {
                        addBadge(item, tvPrice, badgeContainer);
                    }
                }
            });
            helper.itemView.setOnClickListener(v -> {
                // Clicking the selected tab does nothing. Otherwise the previous view is
                // un-highlighted, this one is selected and the gift list is replaced.
                if (selectedTabView == v) {
                    return;
                }
                if (selectedTabView != null) {
                    setTabSelected(item, selectedTabView, false);
                }
                setTabSelected(item, v, true);
                awardGiftAdapter.setNewData(item.getDetailList());
            });
        }

        /**
         * Selecting also records the tier for commit, reports its option id to RechargeCache and
         * refreshes the cost hint. Visibility is set only when it changes.
         */
        private void setTabSelected(RechargeAward item, View itemView, boolean isSelected) {
            if (itemView == null) {
                return;
            }
            View starOne = itemView.findViewById(R.id.iv_star_1);
            View starTwo = itemView.findViewById(R.id.iv_star_2);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            if (isSelected) {
                itemView.setBackgroundResource(R.drawable.shape_first_recharge_tab_item_tv_bg);
                if (starOne.getVisibility() != View.VISIBLE) {
                    starOne.setVisibility(View.VISIBLE);
                }
                if (starTwo.getVisibility() != View.VISIBLE) {
                    starTwo.setVisibility(View.VISIBLE);
                }
                tvPrice.setTextColor(Color.WHITE);
                selectedTabView = itemView;
                selectedAward = item;

                RechargeCache.getInstance().setSelectedOptionId(item.getOptionId());
                showAwardInfo(item);
            } else {
                // Unselected tabs get no background, hidden stars and a fixed price color.
                itemView.setBackground(null);
                if (starOne.getVisibility() != View.INVISIBLE) {
                    starOne.setVisibility(View.INVISIBLE);
                }
                if (starTwo.getVisibility() != View.INVISIBLE) {
                    starTwo.setVisibility(View.INVISIBLE);
                }
                tvPrice.setTextColor(Color.parseColor("#ffa2571c"));
            }
        }
    }

    /**
     * Places the badge at the anchor's top right: left = window x + width - right padding, top =
     * window y - height + top padding. An anchor at (100, 500), 80 wide and 40 high, with paddings
     * 10 and 5, gives margins 170 and 465. The margins are window coordinates, so they line up
     * only when the container starts at the window origin.
     */
    private void addBadge(RechargeAward data, View anchorView, ViewGroup container) {
        int[] selectedTabLocation = new int[2];
        anchorView.getLocationInWindow(selectedTabLocation);
        // Inflated without a parent, so its own layout params are replaced by the ones set below.
        TextView badgeButton = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_recharge_tab_item_badgeview, null);
        badgeButton.setText(data.getMarkDesc());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = selectedTabLocation[0] + anchorView.getMeasuredWidth() - anchorView.getPaddingRight();
        params.topMargin = (selectedTabLocation[1] - anchorView.getMeasuredHeight()) + anchorView.getPaddingTop();
        params.gravity = Gravity.NO_GRAVITY;
        container.addView(badgeButton, params);
    }

    /**
     * Shows each gift of a tier: its icon with a placeholder, its count prefixed with x, its
     * description and its title.
     */
    public static class AwardGiftAdapter extends BaseQuickAdapter<RechargeAward.Award, BaseViewHolder> {

        public AwardGiftAdapter(List<RechargeAward.Award> awards) {
            super(R.layout.dialog_layout_recharge_gift_item, awards);
        }

        @Override
        protected void convert(BaseViewHolder helper, RechargeAward.Award item) {
            ImageView ivGift = helper.getView(R.id.iv_gift);
            GlideImageLoader.INSTANCE.loadUrlPlaceholder(ivGift, item.getIconUrl(), R.mipmap.bg_placeholder_small);
            TextView tvGiftNum = helper.getView(R.id.tv_gift_num);
            tvGiftNum.setText("x" + item.getNumber());
            TextView tvGiftDesc = helper.getView(R.id.tv_gift_title);
            tvGiftDesc.setText(item.getDescription());
            TextView tvGiftTitle = helper.getView(R.id.tv_gift_name);
            tvGiftTitle.setText(item.getTitle());
        }
    }

    /**
     * Needs the new-style layout, which holds both hint views. The cost is the ecoin amount plus a
     * fixed suffix; the value hint gets a leading + or is emptied.
     */
    private void showAwardInfo(RechargeAward item) {
        TextView tvHintCost = findViewById(R.id.tv_gift_hint_cost);
        tvHintCost.setText(item.getEcoin() + "金币");
        TextView hint = findViewById(R.id.tv_gift_hint);
        String valueDesc = item.getValueDesc();
        hint.setText(!TextUtils.isEmpty(valueDesc) ? "+" + valueDesc : "");
    }
}
