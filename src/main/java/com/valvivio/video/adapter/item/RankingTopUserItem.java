/*
 * Binds a top row of a ranking from a NewRankUserEntity. The rankMode given at construction is
 * used once in onBindViews to size the avatar and its backing image, by comparing it with the
 * three TYPE_RANK constants of NewRiceRollContributorAdapter. Any other mode keeps the layout's
 * own sizes. onUpdateViews picks medal and frame drawables by rank, writes a padded number for
 * ranks above three, and fills name, avatar, badges and level text.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.NewRiceRollContributorAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.NewRankUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

public class RankingTopUserItem implements ItemBinder<NewRankUserEntity> {

    /**
     * Compared with ==, which for this Object field is a reference comparison, so a mode matches
     * only if it is the same object as the adapter constant.
     */
    private Object rankMode;
    private Context context;
    private MyUserPhoto avatarPhoto;
    private TextView nicknameTv;
    private TextView riceRollTv;
    private TextView rankNumberTv;
    private TextView levelTv;
    private ImageView vipLevelIv;
    private ImageView rankIconIv;
    private ImageView crownIv;

    public RankingTopUserItem(Context context, Object rankMode) {
        this.context = context;
        this.rankMode = rankMode;
    }

    @Override
    public void onBindViews(View view) {
        rankNumberTv = (TextView) view.findViewById(R.id.ranking_number_tv_top);
        avatarPhoto = (MyUserPhoto) view.findViewById(R.id.ranking_user_photo_top);
        nicknameTv = (TextView) view.findViewById(R.id.ranking_user_name_tv_top);
        riceRollTv = (TextView) view.findViewById(R.id.ranking_user_rank_tv_top);
        levelTv = (TextView) view.findViewById(R.id.user_level_tv_top);
        vipLevelIv = (ImageView) view.findViewById(R.id.user_vip_level_iv_top);
        rankIconIv = (ImageView) view.findViewById(R.id.ranking_user_photo_bg);
        crownIv = (ImageView) view.findViewById(R.id.ranking_user_photo_crown);

        // The existing params objects are changed in place rather than replaced. Both views must
        // sit in a RelativeLayout, or these casts throw.
        RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) avatarPhoto.getLayoutParams();
        RelativeLayout.LayoutParams avatarBgParams = (RelativeLayout.LayoutParams) rankIconIv.getLayoutParams();
        // For example, TYPE_RANK_ONE sets the avatar width and height to avatar_big_first_size,
        // and the backing image to avatar_big_first_bg_size.
        if (rankMode == NewRiceRollContributorAdapter.TYPE_RANK_ONE) {
            avatarParams.height = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_first_size);
            avatarParams.width = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_first_size);
            avatarBgParams.height = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_first_bg_size);
            avatarBgParams.width = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_first_bg_size);
        } else if (rankMode == NewRiceRollContributorAdapter.TYPE_RANK_TWO) {
            avatarParams.height = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_second_size);
            avatarParams.width = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_second_size);
            avatarBgParams.height = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_second_bg_size);
            avatarBgParams.width = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_second_bg_size);
        } else if (rankMode == NewRiceRollContributorAdapter.TYPE_RANK_THREE) {
            avatarParams.height = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_third_size);
            avatarParams.width = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_third_size);
            avatarBgParams.height = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_third_bg_size);
            avatarBgParams.width = context.getResources().getDimensionPixelSize(R.dimen.avatar_big_third_bg_size);
        }
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(NewRankUserEntity contributor, int position) {
        // Cleared first because only the branch for ranks above three writes text; ranks 1 to 3
        // show a medal background instead.
        rankNumberTv.setText("");
        // Rank 1 leaves the crown's visibility unchanged, while every other rank hides it. Ranks
        // above three also hide the frame image and drop the number's background.
        if (contributor.getRank() == 1) {
            rankNumberTv.setBackgroundResource(R.drawable.list_icon_medal_one);
            rankIconIv.setImageResource(R.drawable.list_icon_no_one);
        } else if (contributor.getRank() == 2) {
            rankNumberTv.setBackgroundResource(R.drawable.list_icon_medal_two);
            rankIconIv.setImageResource(R.drawable.list_icon_no_two);
            crownIv.setVisibility(View.GONE);
        } else if (contributor.getRank() == 3) {
            rankNumberTv.setBackgroundResource(R.drawable.list_icon_medal_three);
            rankIconIv.setImageResource(R.drawable.list_icon_no_three);
            crownIv.setVisibility(View.GONE);
        } else {
            // For example, rank 7 is written as "   7   ", three spaces on each side of the
            // number.
            rankNumberTv.setText("   " + contributor.getRank() + "   ");
            rankNumberTv.setBackgroundResource(0);
            rankIconIv.setVisibility(View.GONE);
            crownIv.setVisibility(View.GONE);
        }
        nicknameTv.setText(contributor.getNickname());
        // The value text is written only when the type is none of send, monthsend, weeksend or
        // yearsend, and a null type also writes it. For those four types the view keeps its
        // current text.
        if (!"send".equals(contributor.getType())
                && !"monthsend".equals(contributor.getType())
                && !"weeksend".equals(contributor.getType())
                && !"yearsend".equals(contributor.getType())) {
            riceRollTv.setText(context.getString(R.string.contribute_value, contributor.getRiceroll()));
        }
        UserHelper.loadAvatar(context, contributor.getLogourl(), avatarPhoto);
        avatarPhoto.setIsVip(contributor.getVip());
        UserHelper.setGenderBadge(nicknameTv, contributor.getGender());
        UserHelper.setLevelView(levelTv, 1, contributor.getLevel());
        UserHelper.setLevelView(vipLevelIv, 2, contributor.getVip_level());
        // Runs after setLevelView, so the level view's final text is the plain level number.
        levelTv.setText(contributor.getLevel() + "");

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_tab_person_ranking_top;
    }

}
