/*
 * Fills one row of an asset ranking list from a shared list of rank entries. It reads the entry
 * three places past the item position and ignores the entity passed in. onBindViews finds the
 * views once. onUpdateViews then resets the frame, follow and live indicators and rebuilds the row
 * in order: wording by type, live marker, pendant frame, noble badge, stealth masking, and finally
 * the VIP mark and level badges. Later steps read visibilities that earlier steps set, so
 * reordering them changes what is shown.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

import app.chat.AppPrefs;

public class AssetsRankPersonItem implements ItemBinder<NewAssetsRankUserEntity> {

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

    private AppCompatImageView avatarFrameIv;
    private AppCompatImageView followIv;

    private Context context;
    /**
     * Shared list indexed by position + 3, so its first three entries are never read by this item.
     */
    private List<NewAssetsRankUserEntity> rankUsers;
    /**
     * When false, entries flagged as stealth are shown with a placeholder name and avatar instead
     * of their own.
     */
    private boolean showStealth;

    public AssetsRankPersonItem(Context context, List<NewAssetsRankUserEntity> rankUser, boolean showStealth) {
        this.context = context;
        rankUsers = rankUser;
        this.showStealth = showStealth;
    }

    @Override
    public void onUpdateViews(NewAssetsRankUserEntity userEntity, int position) {
        // list entries are offset by three from the item position
        if (position + 3 >= rankUsers.size()) {
            // Position 0 reads index 3. With 5 entries, positions 0 and 1 bind, and position 2
            // returns here and leaves the row's views as they were last bound.
            return;
        }
        NewAssetsRankUserEntity rankUserEntity = rankUsers.get(position + 3);
        // Rows are reused, so these views are reset before each bind. The later visibility checks
        // then see only what this bind set.
        avatarFrameIv.setVisibility(View.INVISIBLE);
        followIv.setVisibility(View.INVISIBLE);
        livingIv.setVisibility(View.INVISIBLE);
        userPhoto.setImageBitmap(null);

        rankingNumberTv.setText("");
        rankingNumberTv.setText("   " + rankUserEntity.getRank() + "   ");
        rankingNumberTv.setBackgroundResource(0);

        nameTv.setText(rankUserEntity.getNickname());

        // The four consume types label the coin count as a contribution and show a noble badge
        // only when the noble level is above 0. Any other type, null included, labels it as
        // earnings and shows the anchor level instead. Both branches display getRiceCoin.
        if ("consume".equals(rankUserEntity.getType()) ||
                "monthconsume".equals(rankUserEntity.getType()) ||
                "weekconsume".equals(rankUserEntity.getType()) ||
                "yearconsume".equals(rankUserEntity.getType())) {
            rankTv.setText(R.string.contribute_e_coin_count);
            ecoinTv.setText(rankUserEntity.getRiceCoin() + "");
            anchorLevelIv.setVisibility(View.GONE);
            nobleIv.setVisibility(View.GONE);
            if (rankUserEntity.getNobelLevel() > 0) {
                nobleIv.setVisibility(View.VISIBLE);
                UserHelper.setLevelView(nobleIv, 5, rankUserEntity.getNobelLevel());
            } else {
                nobleIv.setVisibility(View.GONE);
            }
        } else {
            rankTv.setText(R.string.get_rice_roll_count);
            ecoinTv.setText(rankUserEntity.getRiceCoin() + "");
            UserHelper.setLevelView(anchorLevelIv, 3, rankUserEntity.getAnchorLevel());
            anchorLevelIv.setVisibility(View.VISIBLE);
            nobleIv.setVisibility(View.GONE);
        }

        // The live marker is shown only when the entry has a live object with a non-empty vid. The
        // animated GIF is loaded only when context is non-null.
        if (rankUserEntity.getLive() != null && !TextUtils.isEmpty(rankUserEntity.getLive().getVid())) {
            livingIv.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context).asGif().load(Integer.valueOf(R.drawable.ic_on_living)).into(livingIv);
            }
        } else {
            livingIv.setVisibility(View.GONE);
        }
        // A pendant id above 0 is looked up in AppPrefs under its decimal string, with "" as the
        // default. The frame is shown only when a non-empty local path is stored there.
        if (rankUserEntity.getUserPendant() > 0) {
            String pendantLocalPath = AppPrefs.peekInstance()
                    .getString(String.valueOf(rankUserEntity.getUserPendant()), "");
            if (TextUtils.isEmpty(pendantLocalPath)) {
                avatarFrameIv.setVisibility(View.INVISIBLE);
            } else {
                avatarFrameIv.setVisibility(View.VISIBLE);
                UserHelper.loadPendantByMeta(context, avatarFrameIv, userPhoto, pendantLocalPath, rankUserEntity.getUserPendant());
            }
        } else {
            avatarFrameIv.setVisibility(View.INVISIBLE);
        }
        // The noble badge is tried only when no pendant frame is visible, so a pendant frame takes
        // priority over the badge.
        if (avatarFrameIv.getVisibility() != View.VISIBLE) {
            if (rankUserEntity.getNobelLevel() > 0) {
                UserHelper.setNobleBadge(rankUserEntity.getNobelLevel(), followIv, userPhoto, avatarFrameIv);
            }
        }

        // Masking runs after the frame and badge steps so that it can hide them again. When
        // showStealth is true, the real avatar is loaded even for stealth entries.
        if (rankUserEntity.getStealth() && !showStealth) {
            nameTv.setText(R.string.mystery_man);
            userPhoto.setImageResource(R.drawable.ic_mystery_man);
            avatarFrameIv.setVisibility(View.INVISIBLE);
            followIv.setVisibility(View.INVISIBLE);
        } else {
            UserHelper.loadAvatar(context, rankUserEntity.getLogoUrl(), userPhoto);
        }

        // The cert mark is set only when neither the frame nor the follow badge is visible. A cert
        // of 3 maps to 1, and 0 or below maps to 0.
        if (avatarFrameIv.getVisibility() != View.VISIBLE && followIv.getVisibility() != View.VISIBLE) {
            userPhoto.setIsVip(rankUserEntity.getCert() > 0 ? 1 : 0);
        }
        UserHelper.setGenderBadge(genderTv, rankUserEntity.getGender());
        UserHelper.setLevelView(levelTv, 1, rankUserEntity.getLevel());
        UserHelper.setLevelView(vipLevelIv, 2, rankUserEntity.getVipLevel());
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

        avatarFrameIv = rootView.findViewById(R.id.iv_avatar_frame);
        followIv = rootView.findViewById(R.id.iv_gz);
    }

    @Override
    public void onSetViews() {

    }


    @Override
    public int getLayoutResId() {
        // This layout is shared with RankPersonItem, so both bind the same view ids.
        return R.layout.item_tab_person_ranking;
    }

    public void setShowStealth(boolean showStealth) {
    }
}
