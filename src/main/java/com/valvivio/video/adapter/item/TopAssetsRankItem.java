/*
 * Fills three ranked-user slots, called first, second and third, from list positions 3, 4 and 5 of
 * the list given at construction. onBindViews caches every slot view and hooks the three avatars
 * to one click listener. onUpdateViews resets all three slots to a blank state, then fills as many
 * slots as the list has entries for, stopping at the first missing index. The bound item is used
 * only for its type, which decides which amount the coin lines show, while each user's own type
 * decides which badges appear. Avatar taps go to the TopRankClickListener set by setListener.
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
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopAssetsRankItem implements ItemBinder<RankUserEntity> {

    /**
     * Held by reference, not copied. onUpdateViews reads it on every call, so changes the owner
     * makes to the list show on the next update.
     */
    private List<RankUserEntity> rankUsers;
    private Context context;

    /**
     * Per-slot containers; onUpdateViews makes all three visible before filling them.
     */
    View firstRankView;
    View secondRankView;
    View thirdRankView;

    CircleImageView firstAvatarView;
    CircleImageView secondAvatarView;
    CircleImageView thirdAvatarView;

    TextView firstNameView;
    TextView secondNameView;
    TextView thirdNameView;

    TextView firstGenderView;
    TextView secondGenderView;
    TextView thirdGenderView;

    TextView firstLevelView;
    TextView secondLevelView;
    TextView thirdLevelView;

    ImageView firstVipView;
    ImageView secondVipView;
    ImageView thirdVipView;

    ImageView firstAnchorView;
    ImageView secondAnchorView;
    ImageView thirdAnchorView;

    ImageView firstNobleView;
    ImageView secondNobleView;
    ImageView thirdNobleView;

    TextView firstCoinView;
    TextView secondCoinView;
    TextView thirdCoinView;

    ImageView firstLivingIcon;
    ImageView secondLivingIcon;
    ImageView thirdLivingIcon;

    public TopAssetsRankItem(Context context, List<RankUserEntity> rankUsers) {
        this.context = context;
        this.rankUsers = rankUsers;
    }

    @Override
    public void onBindViews(View rootView) {
        firstRankView = rootView.findViewById(R.id.rl_assets_rank_first);
        secondRankView = rootView.findViewById(R.id.rl_assets_rank_second);
        thirdRankView = rootView.findViewById(R.id.rl_assets_rank_third);

        firstAvatarView = rootView.findViewById(R.id.riv_ranking_first_avatar);
        secondAvatarView = rootView.findViewById(R.id.riv_ranking_second_avatar);
        thirdAvatarView = rootView.findViewById(R.id.riv_ranking_third_avatar);
        // All three avatars share clickListener, which tells them apart by view id.
        firstAvatarView.setOnClickListener(clickListener);
        secondAvatarView.setOnClickListener(clickListener);
        thirdAvatarView.setOnClickListener(clickListener);

        firstNameView = rootView.findViewById(R.id.tv_ranking_user_name_first);
        secondNameView = rootView.findViewById(R.id.tv_ranking_user_name_second);
        thirdNameView = rootView.findViewById(R.id.tv_ranking_user_name_third);

        firstGenderView = rootView.findViewById(R.id.ranking_user_name_gender_first_tv);
        secondGenderView = rootView.findViewById(R.id.ranking_user_name_gender_second_tv);
        thirdGenderView = rootView.findViewById(R.id.ranking_user_name_gender_third_tv);

        firstLevelView = rootView.findViewById(R.id.user_level_first_tv);
        secondLevelView = rootView.findViewById(R.id.user_level_second_tv);
        thirdLevelView = rootView.findViewById(R.id.user_level_third_tv);

        firstAnchorView = rootView.findViewById(R.id.user_anchor_level_first_iv);
        secondAnchorView = rootView.findViewById(R.id.user_anchor_level_second_iv);
        thirdAnchorView = rootView.findViewById(R.id.user_anchor_level_third_iv);

        firstVipView = rootView.findViewById(R.id.user_vip_level_first_iv);
        secondVipView = rootView.findViewById(R.id.user_vip_level_second_iv);
        thirdVipView = rootView.findViewById(R.id.user_vip_level_third_iv);

        firstNobleView = rootView.findViewById(R.id.user_vip_noble_first_iv);
        secondNobleView = rootView.findViewById(R.id.user_vip_noble_second_iv);
        thirdNobleView = rootView.findViewById(R.id.user_vip_noble_third_iv);

        firstCoinView = rootView.findViewById(R.id.tv_ranking_user_coin_first);
        secondCoinView = rootView.findViewById(R.id.tv_ranking_user_coin_second);
        thirdCoinView = rootView.findViewById(R.id.tv_ranking_user_coin_third);

        firstLivingIcon = rootView.findViewById(R.id.first_living);
        secondLivingIcon = rootView.findViewById(R.id.second_living);
        thirdLivingIcon = rootView.findViewById(R.id.third_living);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(RankUserEntity item, int position) {
        // With no list nothing is reset, so the slots keep whatever the previous update showed.
        if (rankUsers == null) {
            return;
        }
        firstRankView.setVisibility(View.VISIBLE);
        secondRankView.setVisibility(View.VISIBLE);
        thirdRankView.setVisibility(View.VISIBLE);

        // strcoin pairs with getCostecoin and strcoin2 with getAccumriceroll. isSend is decided
        // once from the bound item's type and picks which pair all three slots use.
        String strcoin = context.getResources().getString(R.string.contribute_e_coin_count);
        String strcoin2 = context.getResources().getString(R.string.get_rice_roll_count);
        boolean isSend = false;
        // Any of send, monthsend, weeksend or yearsend counts as send. Any other value, including
        // null, leaves isSend false, because TextUtils.equals handles null.
        if(TextUtils.equals("send",item.getType()) || TextUtils.equals("monthsend", item.getType())
                || TextUtils.equals("weeksend", item.getType()) || TextUtils.equals("yearsend", item.getType())){
            isSend = true;
        }

        // Each slot is reset to an empty name, the default avatar and an empty coin line before
        // filling. A slot with no user left in the list therefore never shows data from an earlier
        // update.
        firstNameView.setText("");
        firstAvatarView.setImageResource(R.drawable.somebody);

        secondNameView.setText("");
        secondAvatarView.setImageResource(R.drawable.somebody);

        thirdNameView.setText("");
        thirdAvatarView.setImageResource(R.drawable.somebody);

        firstCoinView.setText("");
        secondCoinView.setText("");
        thirdCoinView.setText("");

        // Level, VIP, noble and gender badges become INVISIBLE and keep their space, while the
        // anchor badge and the live icon become GONE and collapse.
        firstLevelView.setVisibility(View.INVISIBLE);
        firstVipView.setVisibility(View.INVISIBLE);
        firstNobleView.setVisibility(View.INVISIBLE);
        firstGenderView.setVisibility(View.INVISIBLE);
        firstAnchorView.setVisibility(View.GONE);
        firstLivingIcon.setVisibility(View.GONE);

        secondLevelView.setVisibility(View.INVISIBLE);
        secondVipView.setVisibility(View.INVISIBLE);
        secondNobleView.setVisibility(View.INVISIBLE);
        secondGenderView.setVisibility(View.INVISIBLE);
        secondAnchorView.setVisibility(View.GONE);
        secondLivingIcon.setVisibility(View.GONE);

        thirdLevelView.setVisibility(View.INVISIBLE);
        thirdVipView.setVisibility(View.INVISIBLE);
        thirdNobleView.setVisibility(View.INVISIBLE);
        thirdGenderView.setVisibility(View.INVISIBLE);
        thirdAnchorView.setVisibility(View.GONE);
        thirdLivingIcon.setVisibility(View.GONE);

        // The slots read indices 3, 4 and 5. With a size of 5, the first two slots are filled and
        // the method returns before the third, which stays blank. With a size of 3 or less, all
        // three slots stay blank.
        if (rankUsers.size() > 3) {
            /* 初始化头像 */
            firstRankView.setVisibility(View.VISIBLE);
            RankUserEntity first = rankUsers.get(3);
            UserHelper.loadAvatarDefault(context, first.getLogourl(), firstAvatarView);
            firstNameView.setText(first.getNickname());
            UserHelper.setGenderBadge(firstGenderView, first.getGender());

            firstLevelView.setVisibility(View.VISIBLE);
            firstVipView.setVisibility(View.VISIBLE);
            firstNobleView.setVisibility(View.VISIBLE);
            firstGenderView.setVisibility(View.VISIBLE);

            // The second argument to UserHelper.setLevelView picks the badge kind: 1 with the
            // level, 2 with the VIP level, 5 with the noble level, and 3 with the anchor level
            // further down.
            UserHelper.setLevelView(firstLevelView, 1, first.getLevel());
            UserHelper.setLevelView(firstVipView, 2, first.getVip_level());
            UserHelper.setLevelView(firstNobleView, 5, first.getNoble_level());

            // The user's own type picks the badge set, not the bound item's. Send types show the
            // noble badge only when its level is above 0 and hide the anchor badge and live icon.
            // Other types hide the noble badge and show the anchor badge only when its level is
            // above 0.
            if(TextUtils.equals("send", first.getType()) || TextUtils.equals("monthsend", first.getType())
                    || TextUtils.equals("weeksend", first.getType()) || TextUtils.equals("yearsend", first.getType())){
                firstNobleView.setVisibility(first.getNoble_level() > 0 ? View.VISIBLE : View.GONE);
                firstAnchorView.setVisibility(View.GONE);
                firstLivingIcon.setVisibility(View.GONE);
            }else{
                firstNobleView.setVisibility(View.GONE);
                UserHelper.setLevelView(firstAnchorView, 3, first.getAnchor_level());
                firstAnchorView.setVisibility(first.getAnchor_level() > 0 ? View.VISIBLE : View.GONE);

                // The living icon's visibility is reset above, and both branches here still set
                // it.
                if(!TextUtils.isEmpty(first.getVid())){
                    // A non-empty vid shows the live icon. The Glide load runs only when context
                    // is non-null, but the icon is made visible either way.
                    firstLivingIcon.setVisibility(View.VISIBLE);
                    if(context!=null){
                        Glide.with(context).load(R.drawable.ic_on_living).into(firstLivingIcon);

                    }
                }else{
                    firstLivingIcon.setVisibility(View.GONE);
                }
            }

            if(isSend) {
                // The label and the amount are joined by a newline, so the coin view shows two
                // lines.
                firstCoinView.setText(strcoin + "\n" + first.getCostecoin());
            } else {
                firstCoinView.setText(strcoin2 + "\n" + first.getAccumriceroll());
            }
            // Stops when index 4 does not exist; the second and third slots keep the blank state
            // set above.
            if (4 >= rankUsers.size()) {
                return;
            }
            secondRankView.setVisibility(View.VISIBLE);
            RankUserEntity second = rankUsers.get(4);
            UserHelper.loadAvatarDefault(context, second.getLogourl(), secondAvatarView);
            secondNameView.setText(second.getNickname());
            UserHelper.setGenderBadge(secondGenderView, second.getGender());

            secondLevelView.setVisibility(View.VISIBLE);
            secondVipView.setVisibility(View.VISIBLE);
            secondNobleView.setVisibility(View.VISIBLE);
            secondGenderView.setVisibility(View.VISIBLE);
            UserHelper.setLevelView(secondLevelView, 1, second.getLevel());
            UserHelper.setLevelView(secondVipView, 2, second.getVip_level());
            UserHelper.setLevelView(secondNobleView, 5, second.getNoble_level());

            // Same badge rules as the first slot, applied to the user at index 4.
            if(TextUtils.equals("send", second.getType()) || TextUtils.equals("monthsend", second.getType())
                    || TextUtils.equals("weeksend", second.getType()) || TextUtils.equals("yearsend", second.getType())){
                secondNobleView.setVisibility( second.getNoble_level() > 0 ? View.VISIBLE : View.GONE);
                secondAnchorView.setVisibility(View.GONE);
                secondLivingIcon.setVisibility(View.GONE);
            }else{
                secondNobleView.setVisibility(View.GONE);
                UserHelper.setLevelView(secondAnchorView, 3, second.getAnchor_level());
                secondAnchorView.setVisibility(second.getAnchor_level() > 0 ? View.VISIBLE : View.GONE);
                if(!TextUtils.isEmpty(second.getVid())){
                    secondLivingIcon.setVisibility(View.VISIBLE);
                    if(context!=null){
                        Glide.with(context).load(R.drawable.ic_on_living).into(secondLivingIcon);

                    }
                }else{
                    secondLivingIcon.setVisibility(View.GONE);
                }
            }

            if(isSend) {
                secondCoinView.setText(strcoin + "\n" + second.getCostecoin());
            } else {
                secondCoinView.setText(strcoin2 + "\n" + second.getAccumriceroll());
            }

            // Stops when index 5 does not exist, leaving the third slot blank.
            if (5 >= rankUsers.size()) {
                return;
            }
            thirdRankView.setVisibility(View.VISIBLE);
            RankUserEntity three = rankUsers.get(5);
            UserHelper.loadAvatarDefault(context, three.getLogourl(), thirdAvatarView);
            thirdNameView.setText(three.getNickname());
            UserHelper.setGenderBadge(thirdGenderView, three.getGender());

            thirdLevelView.setVisibility(View.VISIBLE);
            thirdVipView.setVisibility(View.VISIBLE);
            thirdNobleView.setVisibility(View.VISIBLE);
            thirdGenderView.setVisibility(View.VISIBLE);
            UserHelper.setLevelView(thirdLevelView, 1, three.getLevel());
            UserHelper.setLevelView(thirdVipView, 2, three.getVip_level());
            UserHelper.setLevelView(thirdNobleView, 5, three.getNoble_level());

            if(TextUtils.equals("send", three.getType()) || TextUtils.equals("monthsend", three.getType())
                    || TextUtils.equals("weeksend", three.getType()) || TextUtils.equals("yearsend", three.getType())){
                thirdNobleView.setVisibility(three.getNoble_level() > 0 ? View.VISIBLE : View.GONE);
                thirdAnchorView.setVisibility(View.GONE);
                thirdLivingIcon.setVisibility(View.GONE);
            }else{
                thirdNobleView.setVisibility(View.GONE);
                UserHelper.setLevelView(thirdAnchorView, 3, three.getAnchor_level());
                thirdAnchorView.setVisibility(three.getAnchor_level() > 0 ? View.VISIBLE : View.GONE);
                // Here the Glide load starts before the icon is made visible; it ends visible in
                // either order.
                if(!TextUtils.isEmpty(three.getVid())){
                    if(context!=null){
                        Glide.with(context).load(R.drawable.ic_on_living).into(thirdLivingIcon);

                    }
                    thirdLivingIcon.setVisibility(View.VISIBLE);
                }else{
                    thirdLivingIcon.setVisibility(View.GONE);
                }
            }

            if(isSend) {
                thirdCoinView.setText(strcoin + "\n" + three.getCostecoin());
            } else {
                thirdCoinView.setText(strcoin2 + "\n" + three.getAccumriceroll());
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps made before setListener is called are dropped.
            if (listener == null)
                return;

            switch (v.getId()) {
                case R.id.riv_ranking_first_avatar:
                    // Callbacks carry only which slot was tapped. Slot first shows rankUsers index
                    // 3, second shows index 4 and third shows index 5.
                    listener.onFirstClick();
                    break;
                case R.id.riv_ranking_second_avatar:
                    listener.onSecondClick();
                    break;
                case R.id.riv_ranking_third_avatar:
                    listener.onThirdClick();
                    break;
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.layout_top_assets_rank_item;
    }


    private TopRankClickListener listener;

    public void setListener(TopRankClickListener listener) {
        this.listener = listener;
    }


    public interface TopRankClickListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }
}
