/*
 * Renders the header of a ranking list: three period tabs and the top three entries of a
 * RankUserEntity list. onBindViews builds the ViewHolder that onUpdateViews, the tab listener and
 * highlightSelectedTab all use, so it must run first. onUpdateViews highlights the tab given by
 * the bound entity's index, resets the three slots to placeholders and, unless the entity is
 * default data, fills them from the list's first three entries. Taps on an avatar open that
 * entry's live video or user center; taps on a tab notify the AssetsRankListener set through
 * setTabListener and move the highlight.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SisterAssetsRankTopItem implements ItemBinder<RankUserEntity> {

    private Context context;
    /**
     * The list whose first three entries fill the slots; onUpdateViews and the avatar click
     * handlers read this field when they run, not when the handler was set.
     */
    List<RankUserEntity> entities;

    public SisterAssetsRankTopItem(Context context, List<RankUserEntity> entities) {
        this.context = context;
        this.entities = entities;

    }


    /**
     * Set by onBindViews; null until then.
     */
    ViewHolder holder;

    @Override
    public void onBindViews(View view) {
        holder = new ViewHolder(view);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(RankUserEntity entity, int position) {
        // A null list or entity returns before anything is reset or any click listener is
        // attached, so the row keeps whatever it showed before.
        if (null == entities || null == entity) {
            return;
        }
        // A center entity relabels the first two tabs with the day and week strings; otherwise
        // this method leaves the labels as they are.
        if (entity.isCenter()) {
            holder.tvWeek.setText(R.string.rank_list_day);
            holder.tvMonth.setText(R.string.rank_list_week);
        }
        // Index 0, 1 and 2 select the first, second and third tab; any other value leaves the tab
        // backgrounds as they were.
        int index = entity.getIndex();
        switch (index) {
            case 0:
                highlightSelectedTab(holder.tvWeek);
                break;
            case 1:
                highlightSelectedTab(holder.tvMonth);
                break;
            case 2:
                highlightSelectedTab(holder.tvTotal);
                break;
        }

        // All three slots are reset before filling, so a list shorter than three, or default data,
        // shows placeholders instead of entries left from an earlier bind. With two entries, slot
        // 3 keeps the placeholder avatar, the seat_waiting_for_you text, an empty amount, no level
        // image and a hidden live icon.
        holder.ivList1.setImageResource(R.drawable.icon_place_holder_rank_list_1);
        holder.ivList2.setImageResource(R.drawable.icon_place_holder_rank_list_2);
        holder.ivList3.setImageResource(R.drawable.icon_place_holder_rank_list_3);
        holder.tvName1.setText(R.string.seat_waiting_for_you);
        holder.tvName2.setText(R.string.seat_waiting_for_you);
        holder.tvName3.setText(R.string.seat_waiting_for_you);
        holder.tvCion1.setText("");
        holder.tvCion2.setText("");
        holder.tvCion3.setText("");
        // Resource id 0 removes the level image, and the background is set to null as well.
        holder.ivLevel1.setImageResource(0);
        holder.ivLevel2.setImageResource(0);
        holder.ivLeve3.setImageResource(0);
        holder.ivLevel1.setBackground(null);
        holder.ivLevel2.setBackground(null);
        holder.ivLeve3.setBackground(null);
        holder.ivLivng1.setVisibility(View.GONE);
        holder.ivLivng2.setVisibility(View.GONE);
        holder.ivLivng3.setVisibility(View.GONE);
        // The loop walks the whole list, but only indices 0 to 2 touch the views; with five
        // entries, the last two only build an amount string that is then dropped.
        if (null != entities && entities.size() > 0 && !entity.isDefautData()) {
            for (int i = 0; i < entities.size(); i++) {
                RankUserEntity rankUser = entities.get(i);
                String coinStr;
                // A non-empty type without "send" uses getAccumriceroll with the rice_roll label,
                // while an empty or null type, or one containing "send", uses getCostecoin with
                // default_coin_amount_get. For type "send" and a costecoin of 300, the text is 300
                // followed by that label.
                if (!TextUtils.isEmpty(rankUser.getType()) && !rankUser.getType().contains("send")) {
                    coinStr = rankUser.getAccumriceroll() + context.getString(R.string.rice_roll);
                } else {
                    coinStr = rankUser.getCostecoin() + context.getString(R.string.default_coin_amount_get);
                }
                if (i == 0) {
                    holder.tvName1.setText(rankUser.getNickname());
                    // The level icon uses the same type test plus the entry's own isCenter flag: a
                    // non-send type on a non-center entry passes 3 and anchor_level, every other
                    // case passes 2 and vip_level.
                    if (!TextUtils.isEmpty(rankUser.getType()) && !rankUser.getType().contains("send") && !rankUser.isCenter()) {
                        UserHelper.setLevelView(holder.ivLevel1, 3, rankUser.getAnchor_level());
                    } else {
                        UserHelper.setLevelView(holder.ivLevel1, 2, rankUser.getVip_level());
                    }
                    UserHelper.loadImage(context, rankUser.getLogourl(), holder.ivList1, R.drawable.ic_sister_header_error);
                    holder.tvCion1.setText(coinStr);
                    // A non-empty vid shows the live icon and Glide loads ic_on_living into it as
                    // a GIF; an empty vid hides it.
                    if (!TextUtils.isEmpty(rankUser.getVid())) {
                        holder.ivLivng1.setVisibility(View.VISIBLE);
                        if (context != null) {
                            Glide.with(context)
                                    .asGif()
                                    .load(R.drawable.ic_on_living)
                                    .into(holder.ivLivng1);
                        }
                    } else {
                        holder.ivLivng1.setVisibility(View.GONE);
                    }
                }
                // Slots 2 and 3 repeat slot 1's logic with their own views and the entries at
                // index 1 and 2.
                if (i == 1) {
                    holder.tvName2.setText(rankUser.getNickname());
                    UserHelper.loadImage(context, rankUser.getLogourl(), holder.ivList2, R.drawable.ic_sister_header_error);
                    holder.tvCion2.setText(coinStr);
                    if (!TextUtils.isEmpty(rankUser.getType()) && !rankUser.getType().contains("send") && !rankUser.isCenter()) {
                        UserHelper.setLevelView(holder.ivLevel2, 3, rankUser.getAnchor_level());
                    } else {
                        UserHelper.setLevelView(holder.ivLevel2, 2, rankUser.getVip_level());
                    }
                    if (!TextUtils.isEmpty(rankUser.getVid())) {
                        holder.ivLivng2.setVisibility(View.VISIBLE);
                        if (context != null) {
                            Glide.with(context)
                                    .asGif()
                                    .load(R.drawable.ic_on_living)
                                    .into(holder.ivLivng2);
                        }
                    } else {
                        holder.ivLivng2.setVisibility(View.GONE);
                    }
                }
                if (i == 2) {
                    holder.tvName3.setText(rankUser.getNickname());
                    UserHelper.loadImage(context, rankUser.getLogourl(), holder.ivList3, R.drawable.ic_sister_header_error);
                    holder.tvCion3.setText(coinStr);
                    if (!TextUtils.isEmpty(rankUser.getType()) && !rankUser.getType().contains("send") && !rankUser.isCenter()) {
                        UserHelper.setLevelView(holder.ivLeve3, 3, rankUser.getAnchor_level());
                    } else {
                        UserHelper.setLevelView(holder.ivLeve3, 2, rankUser.getVip_level());
                    }
                    if (!TextUtils.isEmpty(rankUser.getVid())) {
                        holder.ivLivng3.setVisibility(View.VISIBLE);
                        if (context != null) {
                            Glide.with(context)
                                    .asGif()
                                    .load(R.drawable.ic_on_living)
                                    .into(holder.ivLivng3);
                        }
                    } else {
                        holder.ivLivng3.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Click handlers are set again on every update; each checks the list size when tapped, so
        // a tap on a slot without an entry does nothing. With one entry, only the first avatar
        // opens anything.
        holder.ivList1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entities.size() > 0) {
                    openUserRoom(entities.get(0));
                }

            }
        });
        holder.ivList2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entities.size() > 1) {
                    openUserRoom(entities.get(1));
                }

            }
        });
        holder.ivList3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entities.size() > 2) {
                    openUserRoom(entities.get(2));
                }
            }
        });
        // All three tabs share one listener, which tells them apart by view id.
        holder.tvWeek.setOnClickListener(tabClickListener);
        holder.tvMonth.setOnClickListener(tabClickListener);
        holder.tvTotal.setOnClickListener(tabClickListener);
    }

    /**
     * Opens the entry's live video when it has a vid, otherwise its user center, both through the
     * application instance. A null item, a missing application instance or an empty name ends the
     * call, so an entry with a vid but no name opens nothing.
     */
    private void openUserRoom(RankUserEntity item) {
        if (null == item || YZBApplication.getInstance() == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getName())) {
            return;
        }
        if (!TextUtils.isEmpty(item.getVid())) {
            // 当前主播正在直播
            ShareUtils.watchVideo(YZBApplication.getInstance(), item.getVid(),
                    item.getPermission());
        } else {
            UserHelper.startUserCenter(YZBApplication.getInstance(), item.getName());
        }
    }


    /**
     * Created once per item, when this field initializer runs during construction. With no tab
     * listener set, a tap does nothing, not even moving the highlight; otherwise the listener is
     * told first and the tapped tab is highlighted after.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tabListener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.tv_month:
                    tabListener.onMonthSelected();
                    highlightSelectedTab(holder.tvMonth);
                    break;
                case R.id.tv_total:
                    tabListener.onTotalSelected();
                    highlightSelectedTab(holder.tvTotal);
                    break;
                case R.id.tv_week:
                    tabListener.onWeekSelected();
                    highlightSelectedTab(holder.tvWeek);
                    break;
            }
        }
    };

    /**
     * Read at tap time, so setTabListener can be called before or after the row is bound.
     */
    private AssetsRankHeaderItem.AssetsRankListener tabListener;

    public void setTabListener(AssetsRankHeaderItem.AssetsRankListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * Clears all three tab backgrounds before setting shape_sister_rank_bg on the given one, so at
     * most one tab is highlighted at a time; it reads holder, so it needs onBindViews to have run.
     */
    private void highlightSelectedTab(TextView tv) {
        holder.tvWeek.setBackground(null);
        holder.tvMonth.setBackground(null);
        holder.tvTotal.setBackground(null);
        tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_sister_rank_bg));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_top_assets_rank_item_sister;
    }


    /**
     * Package-private fields let the binding class in the same package fill and clear them.
     */
    static class ViewHolder {

        @BindView(R.id.tv_month)
        AppCompatTextView tvMonth;
        @BindView(R.id.tv_total)
        AppCompatTextView tvTotal;
        @BindView(R.id.tv_week)
        AppCompatTextView tvWeek;
        @BindView(R.id.iv_list2)
        CircleImageView ivList2;
        @BindView(R.id.tv_name2)
        AppCompatTextView tvName2;
        @BindView(R.id.iv_level2)
        ImageView ivLevel2;
        @BindView(R.id.iv_list1)
        CircleImageView ivList1;
        @BindView(R.id.tv_name1)
        AppCompatTextView tvName1;
        @BindView(R.id.iv_level1)
        ImageView ivLevel1;
        @BindView(R.id.iv_list3)
        CircleImageView ivList3;
        @BindView(R.id.tv_name3)
        AppCompatTextView tvName3;
        @BindView(R.id.iv_leve3)
        ImageView ivLeve3;
        @BindView(R.id.tv_cion1)
        TextView tvCion1;
        @BindView(R.id.tv_cion2)
        TextView tvCion2;
        @BindView(R.id.tv_cion3)
        TextView tvCion3;
        @BindView(R.id.iv_living1)
        ImageView ivLivng1;
        @BindView(R.id.iv_living2)
        ImageView ivLivng2;
        @BindView(R.id.iv_living3)
        ImageView ivLivng3;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
