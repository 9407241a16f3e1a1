/*
 * Fills one row of a gift ranking list from a shared list of rank entries. It reads the entry
 * three places past the item position, not the entity passed in. onBindViews finds the views once,
 * and then onUpdateViews picks sender or receiver wording by the entry type. Senders show coins
 * spent and a noble badge. Receivers show coins earned, an anchor level and a live marker. Both
 * then share the avatar, VIP, gender and level badges.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class RankPersonItem implements ItemBinder<RankUserEntity> {

    private TextView rankingNumberTv;
    private MyUserPhoto userPhoto;
    private TextView nameTv;
    private TextView rankTv;
    private TextView ecoinTv;
    private TextView genderTv;
    private TextView levelTv;
    private ImageView vipLevelIv;
    private ImageView anchorLevelIv;
    private ImageView nobleIv;
    private ImageView livingIv;

    private Context context;
    /**
     * Shared list indexed by position + 3, so its first three entries are never read by this item.
     */
    private List<RankUserEntity> rankUsers;


    public RankPersonItem(Context context, List<RankUserEntity> rankUser) {
        this.context = context;
        this.rankUsers = rankUser;
    }

    @Override
    public void onUpdateViews(RankUserEntity userEntity, int position) {
        // list entries are offset by three from the item position
        if (position + 3 >= rankUsers.size()) {
            // Position 0 reads index 3. With 4 entries, only position 0 binds, and higher
            // positions leave the row as it was last bound.
            return;
        }
        RankUserEntity rankUserEntity = rankUsers.get(position + 3);
        // The padding spaces widen the text around the rank, so rank 12 is displayed as "   12
        // ". The background resource 0 removes any background.
        rankingNumberTv.setText("");
        rankingNumberTv.setText("   " + rankUserEntity.getRank() + "   ");
        rankingNumberTv.setBackgroundResource(0);

        nameTv.setText(rankUserEntity.getNickname());

        // The four send types show getCostecoin as the contribution and hide the live marker. Any
        // other type, including null, shows getAccumriceroll and the anchor level.
        if ("send".equals(rankUserEntity.getType()) ||
                "monthsend".equals(rankUserEntity.getType()) ||
                "weeksend".equals(rankUserEntity.getType()) ||
                "yearsend".equals(rankUserEntity.getType())) {
            rankTv.setText(R.string.contribute_e_coin_count);
            ecoinTv.setText(rankUserEntity.getCostecoin() + "");
            anchorLevelIv.setVisibility(View.GONE);
            nobleIv.setVisibility(View.GONE);
            if (rankUserEntity.getNoble_level() > 0) {
                nobleIv.setVisibility(View.VISIBLE);
                UserHelper.setLevelView(nobleIv, 5, rankUserEntity.getNoble_level());
            } else {
                nobleIv.setVisibility(View.GONE);
            }
            livingIv.setVisibility(View.GONE);
        } else {
            rankTv.setText(R.string.get_rice_roll_count);
            ecoinTv.setText(rankUserEntity.getAccumriceroll() + "");
            UserHelper.setLevelView(anchorLevelIv, 3, rankUserEntity.getAnchor_level());
            anchorLevelIv.setVisibility(View.VISIBLE);
            nobleIv.setVisibility(View.GONE);
            // A receiver is marked live only when its vid is non-empty. The GIF is loaded only
            // when context is non-null.
            if (!TextUtils.isEmpty(rankUserEntity.getVid())) {
                livingIv.setVisibility(View.VISIBLE);
                if (context != null) {
                    Glide.with(context).asGif().load(Integer.valueOf(R.drawable.ic_on_living)).into(livingIv);
                }
            } else {
                livingIv.setVisibility(View.GONE);
            }
        }

        // These run for every entry whatever its type, after the branch above has set the
        // type-specific views.
        UserHelper.loadAvatar(context, rankUserEntity.getLogourl(), userPhoto);
        userPhoto.setIsVip(rankUserEntity.getVip());
        UserHelper.setGenderBadge(genderTv, rankUserEntity.getGender());
        UserHelper.setLevelView(levelTv, 1, rankUserEntity.getLevel());
        UserHelper.setLevelView(vipLevelIv, 2, rankUserEntity.getVip_level());
        levelTv.setText(rankUserEntity.getLevel() + "");
    }

    @Override
    public void onBindViews(View rootView) {
        rankingNumberTv = rootView.findViewById(R.id.ranking_number_tv);
        userPhoto = rootView.findViewById(R.id.ranking_user_photo);
        nameTv = rootView.findViewById(R.id.ranking_user_name_tv);
        rankTv = rootView.findViewById(R.id.ranking_user_rank_tv);
        ecoinTv = rootView.findViewById(R.id.ranking_user_rank_ecoin_tv);
        genderTv = rootView.findViewById(R.id.ranking_user_name_gender_tv);
        levelTv = rootView.findViewById(R.id.user_level_tv);
        vipLevelIv = rootView.findViewById(R.id.user_vip_level_iv);
        anchorLevelIv = rootView.findViewById(R.id.user_anchor_level_iv);
        nobleIv = rootView.findViewById(R.id.user_vip_noble_iv);
        livingIv = rootView.findViewById(R.id.flag_living);
    }

    @Override
    public void onSetViews() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_tab_person_ranking;
    }
}
