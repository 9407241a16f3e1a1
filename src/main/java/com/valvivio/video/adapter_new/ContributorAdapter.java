/*
 * Shows a ranked contributor list in a RecyclerView, with a larger row layout for ranks 1–3 and a
 * compact one for every other rank. Each row's view type is the bean's rank index.
 * onCreateViewHolder uses it to pick the layout and to wire a row click that reports the rank
 * minus one. onBindViewHolder fills the holder from the bean, from frame or pendant strings kept
 * in AppPrefs, and through UserHelper badge helpers. Stealth users are masked at bind time. The
 * adapter-wide surpassEnabled flag, together with each bean's canSurpass, chooses between a row's
 * normal and spike sections. Replacing the list or changing the flag rebinds every row.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import app.chat.AppPrefs;

import java.util.List;

/**
 * The adapter is a raw RecyclerView.Adapter, so onBindViewHolder casts each holder to
 * TopThreeViewHolder or CustomBaseHolder using the same rank test that onCreateViewHolder used.
 */
public class ContributorAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is stored by reference and must be non-null, because getItemCount and binding read
     * it directly. Each bean's getIndex() is both its view type and its displayed rank.
     */
    private List<ContributorListBean> contributors;
    /**
     * Also settable through setUserClickListener. It is read when the spike text is tapped, so
     * setting it after rows are bound still takes effect.
     */
    public ContributorUserClickListener userClickListener;
    /**
     * It is read inside the row click handler at tap time, not when the holder is created, so it
     * can be set or replaced at any time.
     */
    public ContributorItemClickListener itemClickListener;

    /**
     * This is an adapter-wide switch. A row shows its spike section only when this is true and the
     * row's bean reports canSurpass.
     */
    private boolean surpassEnabled;

    public ContributorAdapter(Context context, List<ContributorListBean> contributorList) {
        this.context = context;
        this.contributors = contributorList;
    }

    /**
     * Swaps in the new list reference and rebinds all rows. Later changes to the previous list no
     * longer reach the adapter.
     */
    public void setContributors(List<ContributorListBean> contributorList) {
        this.contributors = contributorList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contributors.size();
    }

    /**
     * Every branch returns getIndex(), so the view type is the rank itself. Ranks 1, 2 and 3 get
     * the front layout, and each other rank, for example 8, becomes its own type with a compact
     * holder. Holders are therefore recycled only between rows of equal rank, and the click
     * handler set in onCreateViewHolder relies on that.
     */
    @Override
    public int getItemViewType(int position) {

        if (contributors.get(position).getIndex() == 1) {
            return 1;
        } else if (contributors.get(position).getIndex() == 2) {
            return 2;
        } else if (contributors.get(position).getIndex() == 3) {
            return 3;
        } else {
            return contributors.get(position).getIndex();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ContributorListBean contributorListBean = contributors.get(position);

        if (contributorListBean.getIndex() == 1 || contributorListBean.getIndex() == 2 || contributorListBean.getIndex() == 3) {
            TopThreeViewHolder viewHolder = (TopThreeViewHolder) holder;
            // Visibility is reset first because the stealth branch below hides infoLayout. Without
            // the reset, a recycled holder bound to a visible user would stay hidden.
            viewHolder.vipIcon.setVisibility(View.INVISIBLE);
            viewHolder.fanIcon.setVisibility(View.INVISIBLE);
            viewHolder.avatarFrame.setVisibility(View.VISIBLE);
            viewHolder.infoLayout.setVisibility(View.VISIBLE);

            // Each top rank has its own badge and its own AppPrefs key for a frame image. An empty
            // stored string falls back to the bundled frame. Otherwise Glide loads the stored
            // string and shows the bundled frame as placeholder.
            if (contributorListBean.getIndex() == 1) {
                viewHolder.rankingIcon.setImageResource(R.drawable.icon_con_rank_first);
                String contribution1Pendants = AppPrefs.peekInstance().getString("living_contribution_list_1", "");
                if (TextUtils.isEmpty(contribution1Pendants)) {
                    viewHolder.avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1);
                } else {
                    Glide.with(context).load(contribution1Pendants).placeholder(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1).into(viewHolder.avatarFrame);
                }
            } else if (contributorListBean.getIndex() == 2) {
                viewHolder.rankingIcon.setImageResource(R.drawable.icon_con_rank_second);
                String contribution2Pendants = AppPrefs.peekInstance().getString("living_contribution_list_2", "");
                if (TextUtils.isEmpty(contribution2Pendants)) {
                    viewHolder.avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1);
                } else {
                    Glide.with(context).load(contribution2Pendants).placeholder(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1).into(viewHolder.avatarFrame);
                }
            } else if (contributorListBean.getIndex() == 3) {
                viewHolder.rankingIcon.setImageResource(R.drawable.icon_con_rank_third);
                String contribution3Pendants = AppPrefs.peekInstance().getString("living_contribution_list_3", "");
                if (TextUtils.isEmpty(contribution3Pendants)) {
                    viewHolder.avatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1);
                } else {
                    Glide.with(context).load(contribution3Pendants).placeholder(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1).into(viewHolder.avatarFrame);
                }
            }

            viewHolder.nicknameText.setText(contributorListBean.getUser().getNickname());
            // Concatenating with an empty string yields a String, so setText never reads a numeric
            // value as a string resource id.
            viewHolder.valueText.setText("" + contributorListBean.getValue());
            viewHolder.contributeText.setText(String.format(context.getString(R.string.rice_rank_count), contributorListBean.getValue()));
            viewHolder.photo.setIsVip(contributorListBean.getUser().getCert());
            UserHelper.setGenderBadge(viewHolder.genderText, contributorListBean.getUser().getGender());
            UserHelper.setLevelView(viewHolder.levelText, 1, contributorListBean.getUser().getLevel());
            UserHelper.setLevelView(viewHolder.vipLevelIcon, 2, contributorListBean.getUser().getVipLevel());
            viewHolder.authorIcon.setVisibility(View.GONE);
            UserHelper.setUserLevelDrawable(context, 5, contributorListBean.getUser().getNobleLevel(), viewHolder.nobleIcon);

            // This runs after setLevelView, so any text that helper left on levelText is replaced
            // by the plain level number.
            viewHolder.levelText.setText("" + contributorListBean.getUser().getLevel());
            // Stealth masking runs after the normal fields are filled. The name and avatar are
            // replaced, the frame is cleared with resource 0 and the info row is hidden. Only
            // non-stealth users get their real avatar loaded.
            if (contributorListBean.getUser().getStealth()) {
                viewHolder.nicknameText.setText(R.string.mystery_man);
                viewHolder.photo.setImageResource(R.drawable.ic_mystery_man);
                viewHolder.avatarFrame.setImageResource(0);

                viewHolder.infoLayout.setVisibility(View.INVISIBLE);

            } else {
                UserHelper.loadAvatar(context, contributorListBean.getUser().getLogoUrl(), viewHolder.photo);
            }
            // The handler is set again on each bind so it captures this row's current bean. It
            // checks userClickListener at tap time.
            viewHolder.spikeText.setOnClickListener(v -> {
                if (ContributorAdapter.this.userClickListener != null) {
                    ContributorAdapter.this.userClickListener.onUserClick(contributorListBean);
                }
            });
            // Exactly one of normalList and spikeList ends up visible: the spike section only when
            // both surpassEnabled and the bean's canSurpass are true.
            if (surpassEnabled && contributorListBean.getCanSurpass()) {
                viewHolder.normalList.setVisibility(View.GONE);
                viewHolder.spikeList.setVisibility(View.VISIBLE);
            } else {
                viewHolder.normalList.setVisibility(View.VISIBLE);
                viewHolder.spikeList.setVisibility(View.GONE);
            }
        } else {
            // Ranks outside 1–3 use the compact holder. The frame starts invisible, and at most
            // one decoration applies, tested in priority order: guardian, then user pendant, then
            // noble level, then fans group.
            CustomBaseHolder customBaseHolder = (CustomBaseHolder) holder;
            customBaseHolder.vipIcon.setVisibility(View.INVISIBLE);
            customBaseHolder.fanIcon.setVisibility(View.INVISIBLE);
            customBaseHolder.avatarFrame.setVisibility(View.INVISIBLE);
            customBaseHolder.infoLayout.setVisibility(View.VISIBLE);
            if (contributorListBean.getUser().getGuardianType() > 0) {
                customBaseHolder.avatarFrame.setVisibility(View.VISIBLE);
                // Guardian types 3 and 2 read their own AppPrefs keys, and any other positive type
                // reads ui_guard_1. An empty value falls back to a bundled drawable passed to
                // setSizedImage with fixed dimensions. Otherwise loadPendantImage uses the stored
                // string.
                if (contributorListBean.getUser().getGuardianType() == 3) {
                    String guard3 = AppPrefs.peekInstance().getString("ui_guard_3", "");
                    if (TextUtils.isEmpty(guard3)) {
                        UserHelper.setSizedImage(customBaseHolder.avatarFrame, customBaseHolder.photo, R.drawable.ic_guard_love_new,
                                304, 369);
                    } else {
                        UserHelper.loadPendantImage(context, customBaseHolder.avatarFrame, customBaseHolder.photo, guard3);
                    }
                } else if (contributorListBean.getUser().getGuardianType() == 2) {
                    String guard3 = AppPrefs.peekInstance().getString("ui_guard_2", "");
                    if (TextUtils.isEmpty(guard3)) {
                        UserHelper.setSizedImage(customBaseHolder.avatarFrame, customBaseHolder.photo, R.drawable.ic_guard_live_new,
                                276, 368);
                    } else {
                        UserHelper.loadPendantImage(context, customBaseHolder.avatarFrame, customBaseHolder.photo, guard3);
                    }
                } else {
                    String guard3 = AppPrefs.peekInstance().getString("ui_guard_1", "");
                    if (TextUtils.isEmpty(guard3)) {
                        UserHelper.setSizedImage(customBaseHolder.avatarFrame, customBaseHolder.photo, R.drawable.ic_guard_normal_new,
                                304, 369);
                    } else {
                        UserHelper.loadPendantImage(context, customBaseHolder.avatarFrame, customBaseHolder.photo, guard3);
                    }
                }
                // Guardian rows end with setIsVip(0), because the later call at the common step
                // also passes 0 whenever guardianType is positive.
                customBaseHolder.photo.setIsVip(0);
            } else if (contributorListBean.getUser().getUserPendant() > 0) {
                // The pendant id itself is the AppPrefs key; for example, pendant 12 reads key
                // "12". If no value is stored, the frame is made invisible again.
                String ui_user_pendant = AppPrefs.peekInstance().getString(String.valueOf(contributorListBean.getUser().getUserPendant()), "");
                if (TextUtils.isEmpty(ui_user_pendant)) {
                    customBaseHolder.avatarFrame.setVisibility(View.INVISIBLE);
                } else {
                    customBaseHolder.avatarFrame.setVisibility(View.VISIBLE);
                    UserHelper.loadPendantByMeta(context, customBaseHolder.avatarFrame, customBaseHolder.photo, ui_user_pendant, contributorListBean.getUser().getUserPendant());
                }
            } else if (contributorListBean.getUser().getNobleLevel() > 0) {
                UserHelper.setNobleBadge(contributorListBean.getUser().getNobleLevel(), customBaseHolder.vipIcon, customBaseHolder.photo, customBaseHolder.avatarFrame);
            } else if (contributorListBean.getUser().getFansGroupType() > 0) {
                customBaseHolder.fanIcon.setVisibility(View.VISIBLE);
                UserHelper.setFanIconOnly(contributorListBean.getUser().getFansGroupType(), customBaseHolder.fanIcon);
            }
            // Shows the rank number; for example, index 7 displays "7".
            customBaseHolder.rankingText.setText("" + contributorListBean.getIndex());
            customBaseHolder.nicknameText.setText(contributorListBean.getUser().getNickname());
            customBaseHolder.valueText.setText("" + contributorListBean.getValue());
            customBaseHolder.contributeText.setText(String.format(context.getString(R.string.rice_rank_count), contributorListBean.getValue()));
            // Guardian rows suppress the cert mark with 0. Every other row passes the user's cert
            // value, which overrides nothing set earlier in this branch.
            customBaseHolder.photo.setIsVip(contributorListBean.getUser().getGuardianType() > 0 ? 0 : contributorListBean.getUser().getCert());
            UserHelper.setGenderBadge(customBaseHolder.genderText, contributorListBean.getUser().getGender());
            UserHelper.setLevelView(customBaseHolder.levelText, 1, contributorListBean.getUser().getLevel());
            UserHelper.setLevelView(customBaseHolder.vipLevelIcon, 2, contributorListBean.getUser().getVipLevel());
            customBaseHolder.authorIcon.setVisibility(View.GONE);
            UserHelper.setUserLevelDrawable(context, 5, contributorListBean.getUser().getNobleLevel(), customBaseHolder.nobleIcon);

            customBaseHolder.levelText.setText("" + contributorListBean.getUser().getLevel());
            // Besides the masking done in the top branch, stealth here also hides vipIcon and
            // fanIcon, which the fans-group branch above may have made visible.
            if (contributorListBean.getUser().getStealth()) {
                customBaseHolder.nicknameText.setText(R.string.mystery_man);
                customBaseHolder.photo.setImageResource(R.drawable.ic_mystery_man);
                customBaseHolder.avatarFrame.setImageResource(0);

                customBaseHolder.vipIcon.setVisibility(View.INVISIBLE);
                customBaseHolder.fanIcon.setVisibility(View.INVISIBLE);
                customBaseHolder.infoLayout.setVisibility(View.INVISIBLE);

            } else {
                UserHelper.loadAvatar(context, contributorListBean.getUser().getLogoUrl(), customBaseHolder.photo);
            }
            customBaseHolder.spikeText.setOnClickListener(v -> {
                if (ContributorAdapter.this.userClickListener != null) {
                    ContributorAdapter.this.userClickListener.onUserClick(contributorListBean);
                }
            });
            // The same rule as the top rows applies: spike section only when both the adapter flag
            // and the bean's canSurpass are true.
            if (surpassEnabled && contributorListBean.getCanSurpass()) {
                customBaseHolder.normalList.setVisibility(View.GONE);
                customBaseHolder.spikeList.setVisibility(View.VISIBLE);
            } else {
                customBaseHolder.normalList.setVisibility(View.VISIBLE);
                customBaseHolder.spikeList.setVisibility(View.GONE);
            }
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Ranks 1–3 inflate the front layout, and all others the compact one. The row click is
        // attached once per holder and reports viewType minus one: rank 1 reports 0 and rank 8
        // reports 7. This stays correct across recycling only because the view type equals the
        // rank.
        if (viewType == 1 || viewType == 2 || viewType == 3) {
            View topview = LayoutInflater.from(context).inflate(R.layout.item_rice_roll_contributor_front, parent, false);
            topview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (viewType > 0) {
                            itemClickListener.onItemClick(viewType - 1);
                        }
                    }
                }
            });

            return new TopThreeViewHolder(topview);
        } else {
            View contributorView = LayoutInflater.from(context).inflate(R.layout.item_rice_roll_contributor, parent, false);
            contributorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewType - 1);
                    }
                }
            });
            return new CustomBaseHolder(contributorView);
        }

    }

    /**
     * Views for a rank 1–3 row, looked up once when the holder is created so that binding only
     * sets values. Its spike text comes from R.id.spikeItem, unlike the compact row's
     * R.id.spikeTv.
     */
    public class TopThreeViewHolder extends RecyclerView.ViewHolder {

        private ImageView rankingIcon;
        private TextView nicknameText;
        private TextView contributeText;
        private TextView valueText;
        private MyUserPhoto photo;
        private TextView levelText;
        private ImageView vipLevelIcon;
        private ImageView authorIcon;
        private ImageView nobleIcon;
        private ImageView vipIcon;
        private ImageView fanIcon;
        private AppCompatImageView avatarFrame;
        private TextView genderText;
        private TextView spikeText;
        private LinearLayout normalList;
        private LinearLayout spikeList;
        private TextView hintText;
        private final View infoLayout;

        public TopThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            fanIcon = (ImageView) itemView.findViewById(R.id.iv_fan);
            avatarFrame = (AppCompatImageView) itemView.findViewById(R.id.iv_avatar_frame);
            rankingIcon = (ImageView) itemView.findViewById(R.id.ranking_iv);
            nicknameText = (TextView) itemView.findViewById(R.id.contributor_tv);
            genderText = (TextView) itemView.findViewById(R.id.user_gender_tv);
            valueText = (TextView) itemView.findViewById(R.id.contribute_value);
            photo = (MyUserPhoto) itemView.findViewById(R.id.contribute_photo);
            levelText = (TextView) itemView.findViewById(R.id.user_level_tv);
            vipLevelIcon = (ImageView) itemView.findViewById(R.id.user_vip_level_iv);
            authorIcon = (ImageView) itemView.findViewById(R.id.user_vip_author_iv);
            nobleIcon = (ImageView) itemView.findViewById(R.id.user_vip_noble_iv);
            contributeText = (TextView) itemView.findViewById(R.id.contribute_tv);
            spikeText = (TextView) itemView.findViewById(R.id.spikeItem);
            normalList = (LinearLayout) itemView.findViewById(R.id.normalList_ll);
            spikeList = (LinearLayout) itemView.findViewById(R.id.spikeList_ll);
            hintText = (TextView) itemView.findViewById(R.id.contribute_hint_label);
            infoLayout = itemView.findViewById(R.id.user_info_ll);

        }
    }

    /**
     * Views for a compact row. It carries a ranking text where the top holder has a ranking icon,
     * and its views are also resolved once at creation.
     */
    public class CustomBaseHolder extends RecyclerView.ViewHolder {

        private TextView rankingText;
        private TextView nicknameText;
        private TextView contributeText;
        private TextView valueText;
        private MyUserPhoto photo;
        private TextView levelText;
        private ImageView vipLevelIcon;
        private ImageView authorIcon;
        private ImageView nobleIcon;
        private ImageView fanIcon;
        private ImageView vipIcon;
        private AppCompatImageView avatarFrame;
        private TextView spikeText;
        private TextView genderText;
        private LinearLayout normalList;
        private LinearLayout spikeList;
        private final View infoLayout;


        public CustomBaseHolder(@NonNull View itemView) {
            super(itemView);

            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            fanIcon = (ImageView) itemView.findViewById(R.id.iv_fan);
            rankingText = (TextView) itemView.findViewById(R.id.ranking_tv);
            avatarFrame = (AppCompatImageView) itemView.findViewById(R.id.iv_avatar_frame);
            nicknameText = (TextView) itemView.findViewById(R.id.contributor_tv);
            genderText = (TextView) itemView.findViewById(R.id.user_gender_tv);
            infoLayout = itemView.findViewById(R.id.user_info_ll);
            valueText = (TextView) itemView.findViewById(R.id.contribute_value);
            photo = (MyUserPhoto) itemView.findViewById(R.id.contribute_photo);
            levelText = (TextView) itemView.findViewById(R.id.user_level_tv);
            vipLevelIcon = (ImageView) itemView.findViewById(R.id.user_vip_level_iv);
            authorIcon = (ImageView) itemView.findViewById(R.id.user_vip_author_iv);
            nobleIcon = (ImageView) itemView.findViewById(R.id.user_vip_noble_iv);
            spikeText = (TextView) itemView.findViewById(R.id.spikeTv);
            contributeText = (TextView) itemView.findViewById(R.id.contribute_tv);
            normalList = (LinearLayout) itemView.findViewById(R.id.normalList_ll);
            spikeList = (LinearLayout) itemView.findViewById(R.id.spikeList_ll);

        }
    }

    /**
     * Rebinds all rows so each one decides again whether its spike or normal section is shown.
     */
    public void setSurpassEnabled(boolean surpassEnabled) {
        this.surpassEnabled = surpassEnabled;
        notifyDataSetChanged();
    }

    public void setUserClickListener(ContributorUserClickListener listener) {
        userClickListener = listener;
    }

    public void setItemClickListener(ContributorItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void onItemChanged(int index) {

    }

    /**
     * Called from a row's spike text with that row's bean.
     */
    public interface ContributorUserClickListener {
        void onUserClick(ContributorListBean contributor);
    }

    /**
     * position is the clicked row's rank minus one, as computed in onCreateViewHolder.
     */
    public interface ContributorItemClickListener {
        void onItemClick(int position);
    }
}
