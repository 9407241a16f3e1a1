/*
 * Fills one row of a contribution ranking. onBindViews caches the row's views; each onUpdateViews
 * then sets the medal and avatar frame from the rank type given at construction, plus the name,
 * amounts, gender and level badges, and the avatar. Rows marked stealth show a mystery name and
 * picture instead. The spike button reports the row's contributor through the listener passed to
 * setListener, which must be set before any click.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.NewRiceRollContributorAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

public class RiceRollContributorItem2 implements ItemBinder<RankUserEntity> {

    private Context context;
    private ImageView rankingIv;
    private TextView tvnickname;
    private TextView ttv_user_gender;
    private TextView tv_contribute_value;
    private MyUserPhoto ivPhoto;
    private TextView userLevelTv;
    private ImageView vipLevelIv;
    private ImageView authorLevelIv;
    private ImageView nobleLevelIv;
    private TextView tvContribute;
    private TextView spikeButton;
    private ClickListener listener;
    /**
     * Compared with == against the adapter's TYPE_RANK_ONE, TYPE_RANK_TWO and TYPE_RANK_THREE
     * constants; any other value leaves the medal and frame as they were.
     */
    private Object rankType;
    private AppCompatImageView iv_avatar_frame;

    public RiceRollContributorItem2(Context context, Object rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    @Override
    public void onBindViews(View root) {
        iv_avatar_frame = root.findViewById(R.id.iv_avatar_frame);
        rankingIv = root.findViewById(R.id.ranking_iv);
        tvnickname = root.findViewById(R.id.contributor_tv);
        ttv_user_gender = root.findViewById(R.id.user_gender_tv);
        tv_contribute_value = root.findViewById(R.id.contribute_value);
        ivPhoto = root.findViewById(R.id.contribute_photo);
        userLevelTv = root.findViewById(R.id.user_level_tv);
        vipLevelIv = root.findViewById(R.id.user_vip_level_iv);
        authorLevelIv = root.findViewById(R.id.user_vip_author_iv);
        nobleLevelIv = root.findViewById(R.id.user_vip_noble_iv);
        tvContribute = root.findViewById(R.id.contribute_tv);
        spikeButton = root.findViewById(R.id.spikeItem);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final RankUserEntity contributor, int pos) {
        if (this.rankType == NewRiceRollContributorAdapter.TYPE_RANK_ONE) {
            rankingIv.setImageResource(R.drawable.icon_con_rank_first);
            iv_avatar_frame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1);
        } else if (this.rankType == NewRiceRollContributorAdapter.TYPE_RANK_TWO) {
            rankingIv.setImageResource(R.drawable.icon_con_rank_second);
            iv_avatar_frame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1);
        } else if (this.rankType == NewRiceRollContributorAdapter.TYPE_RANK_THREE) {
            rankingIv.setImageResource(R.drawable.icon_con_rank_third);
            iv_avatar_frame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1);
        }
        tvnickname.setText(contributor.getNickname());
        // The same riceroll value is shown twice: raw in the value view and formatted into the
        // rice_rank_count string.
        tv_contribute_value.setText(contributor.getRiceroll() + "");
        tvContribute.setText(String.format(context.getString(R.string.rice_rank_count), contributor.getRiceroll()));

        ivPhoto.setIsVip(contributor.getVip());

        UserHelper.setGenderBadge(ttv_user_gender, contributor.getGender());
        UserHelper.setLevelView(userLevelTv, 1, contributor.getLevel());
        UserHelper.setLevelView(vipLevelIv, 2, contributor.getVip_level());
        // The author level badge is hidden on every row.
        authorLevelIv.setVisibility(View.GONE);
        UserHelper.setUserLevelDrawable(context, 5, contributor.getNoble_level(), nobleLevelIv);

        // The level text is set again to the plain level number after setLevelView has styled the
        // view.
        userLevelTv.setText(contributor.getLevel() + "");
        // Stealth value 1 overrides the nickname set above and uses the mystery-man picture
        // instead of loading the avatar.
        if (contributor.getList_stealth() == 1) {
            tvnickname.setText(R.string.mystery_man);
            ivPhoto.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserHelper.loadAvatar(context, contributor.getLogourl(), ivPhoto);
        }

        // A fresh listener on each update captures this contributor, so a reused row reports its
        // current entity; the listener field is read at click time.
        spikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onContributorClick(contributor);
            }
        });
    }

    /**
     * Must be called before the spike button is clicked, since the click handler calls the
     * listener without a null check.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the ranked user whose spike button was tapped.
     */
    public interface ClickListener {
        void onContributorClick(RankUserEntity contributor);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_rice_roll_contributor_front;
    }
}
