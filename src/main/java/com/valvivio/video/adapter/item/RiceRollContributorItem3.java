/*
 * Binds one contributor row of a rice-roll ranking from a RankUserEntity. onBindViews caches the
 * views, and onUpdateViews writes rank, name, value texts, badges and levels. When list_stealth is
 * 1, it then swaps in a fixed mystery name and image. A tap on the spike view is forwarded to the
 * listener given through setListener. That listener is called without a null check, so it must be
 * set before any tap.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

public class RiceRollContributorItem3 implements ItemBinder<RankUserEntity> {

    private Context context;

    private TextView rankTv;
    private TextView nameTv;
    private TextView riceRollTv;
    private MyUserPhoto photo;
    private TextView levelTv;
    private ImageView vipLevelIv;
    private ImageView authorIv;
    private ImageView nobleIv;
    private TextView genderTv;
    private TextView spikeTv;
    private TextView contributeTv;

    /**
     * Read when the click happens, not when the row is bound, so a listener set after binding
     * still receives taps.
     */
    public OnContributorClickListener listener;

    public RiceRollContributorItem3(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViews(View convertView) {
        rankTv = (TextView) convertView.findViewById(R.id.ranking_tv);
        nameTv = (TextView) convertView.findViewById(R.id.contributor_tv);
        genderTv = (TextView) convertView.findViewById(R.id.user_gender_tv);
        riceRollTv = (TextView) convertView.findViewById(R.id.contribute_value);
        photo = (MyUserPhoto) convertView.findViewById(R.id.contribute_photo);
        levelTv = (TextView) convertView.findViewById(R.id.user_level_tv);
        vipLevelIv = (ImageView) convertView.findViewById(R.id.user_vip_level_iv);
        authorIv = (ImageView) convertView.findViewById(R.id.user_vip_author_iv);
        nobleIv = (ImageView) convertView.findViewById(R.id.user_vip_noble_iv);
        spikeTv = (TextView) convertView.findViewById(R.id.spikeTv);
        contributeTv = (TextView) convertView.findViewById(R.id.contribute_tv);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(RankUserEntity contributor, int position) {
        rankTv.setText(contributor.getRank() + "");
        nameTv.setText(contributor.getNickname());
        riceRollTv.setText(contributor.getRiceroll() + "");

        // rice_rank_count is used as a String.format pattern, with the rice-roll value as its only
        // argument.
        contributeTv.setText(String.format(context.getString(R.string.rice_rank_count), contributor.getRiceroll()));
        photo.setIsVip(contributor.getVip());
        UserHelper.setGenderBadge(genderTv, contributor.getGender());
        UserHelper.setLevelView(levelTv, 1, contributor.getLevel());
        UserHelper.setLevelView(vipLevelIv, 2, contributor.getVip_level());
        levelTv.setText(contributor.getLevel() + "");
        // Overrides the nickname written above and loads no avatar, so a hidden contributor shows
        // neither their name nor their photo.
        if (contributor.getList_stealth() == 1) {
            nameTv.setText(R.string.mystery_man);
            photo.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserHelper.loadAvatar(context, contributor.getLogourl(), photo);
        }
        authorIv.setVisibility(View.GONE);
        // Level kind 5 is passed with the noble level to set nobleIv.
        UserHelper.setUserLevelDrawable(context, 5, contributor.getNoble_level(), nobleIv);
        // The lambda captures this bind's contributor, so each rebind replaces the click handler
        // with one for the entity now shown.
        spikeTv.setOnClickListener(v -> listener.onContributorClick(contributor));
    }

    public void setListener(RiceRollContributorItem3.OnContributorClickListener l) {
        listener = l;
    }

    public interface OnContributorClickListener {
        void onContributorClick(RankUserEntity contributor);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_rice_roll_contributor;
    }

}
