/*
 * Renders the top-three podium header of an assets ranking list. onBindViews finds every podium
 * view once and points the three avatars at one shared click handler, so it must run before the
 * setters and onUpdateViews touch any view. onUpdateViews first blanks all three slots. It then
 * fills them in order from the constructor's rankList, and it stops at the first list position
 * that does not exist. The bound item only decides which coin label is used; names, badges and
 * coin values come from the list entries. Nickname masking and the avatar click callback are read
 * at bind and click time, so they can be set at any point.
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
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AssetsRankTopItem implements ItemBinder<NewAssetsRankUserEntity> {

    /**
     * Used to read the two unit strings, to load avatars through UserHelper and to load the live
     * icon through Glide.
     */
    private Context context;
    /**
     * Holds the caller's list by reference, so changes the caller makes show on the next
     * onUpdateViews. A null list makes onUpdateViews return before touching any view.
     */
    private List<NewAssetsRankUserEntity> rankList;


    public AssetsRankTopItem(Context context, List<NewAssetsRankUserEntity> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    /**
     * These view fields stay null until onBindViews runs. Every method that uses them without a
     * null check has that call as a precondition.
     */
    AppCompatImageView haloImage;
    AppCompatImageView rostrumImage;
    View firstRankLayout;
    View secondRankLayout;
    View thirdRankLayout;
    CircleImageView firstAvatar;
    CircleImageView secondAvatar;
    CircleImageView thirdAvatar;
    TextView firstNameText;
    TextView secondNameText;
    TextView thirdNameText;
    TextView firstGenderText;
    TextView secondGenderText;
    TextView thirdGenderText;
    TextView firstLevelText;
    TextView secondLevelText;
    TextView thirdLevelText;
    ImageView firstVipLevelIcon;
    ImageView secondVipLevelIcon;
    ImageView thirdVipLevelIcon;
    ImageView firstAnchorLevelIcon;
    ImageView secondAnchorLevelIcon;
    ImageView thirdAnchorLevelIcon;
    ImageView vipNobleFirstIcon;
    ImageView vipNobleSecondIcon;
    ImageView vipNobleThirdIcon;
    TextView firstCoinText;
    TextView secondCoinText;
    TextView thirdCoinText;
    ImageView firstLivingIcon;
    ImageView secondLivingIcon;
    ImageView thirdLivingIcon;

    /**
     * Read by maskNickname on each update, so a change takes effect the next time onUpdateViews
     * runs.
     */
    private boolean hideNickname = false;
    /**
     * May stay null; in that case avatar taps do nothing.
     */
    private AssetsRankClickListener clickListener;

    public void setHideNickname(boolean hidden) {
        hideNickname = hidden;
    }

    /**
     * Before onBindViews the view is null, and the resource id is dropped rather than stored for
     * later.
     */
    public void setRostrumImage(int resId) {
        if (rostrumImage != null) {
            rostrumImage.setImageResource(resId);
        }
    }

    /**
     * Like setRostrumImage, this only has an effect once onBindViews has found the halo view.
     */
    public void setHaloImage(int resId) {
        if (haloImage != null) {
            haloImage.setImageResource(resId);
        }
    }

    public void setClickListener(AssetsRankClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * One handler serves all three avatars and tells them apart by view id. It reads clickListener
     * at click time, so a listener set after binding still gets the taps.
     */
    private View.OnClickListener avatarClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                return;
            }
            // A view id other than the three avatar ids falls through without any callback.
            switch (v.getId()) {
                case R.id.riv_ranking_first_avatar:
                    clickListener.onFirstAvatarClick();
                    break;
                case R.id.riv_ranking_second_avatar:
                    clickListener.onSecondAvatarClick();
                    break;
                case R.id.riv_ranking_third_avatar:
                    clickListener.onThirdAvatarClick();
                    break;
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.layout_top_assets_rank_item;
    }

    /**
     * Looks up every podium view from the inflated layout. A view whose type does not match its
     * cast throws ClassCastException here, not later.
     */
    @Override
    public void onBindViews(View view) {
        haloImage = (AppCompatImageView) view.findViewById(R.id.iv_halo);
        rostrumImage = (AppCompatImageView) view.findViewById(R.id.iv_rank_rostrum);
        firstRankLayout = view.findViewById(R.id.rl_assets_rank_first);
        secondRankLayout = view.findViewById(R.id.rl_assets_rank_second);
        thirdRankLayout = view.findViewById(R.id.rl_assets_rank_third);
        firstAvatar = (CircleImageView) view.findViewById(R.id.riv_ranking_first_avatar);
        secondAvatar = (CircleImageView) view.findViewById(R.id.riv_ranking_second_avatar);
        thirdAvatar = (CircleImageView) view.findViewById(R.id.riv_ranking_third_avatar);
        // Listeners are set once here rather than on each update, because the handler picks the
        // callback from the view id alone.
        firstAvatar.setOnClickListener(avatarClickHandler);
        secondAvatar.setOnClickListener(avatarClickHandler);
        thirdAvatar.setOnClickListener(avatarClickHandler);
        firstNameText = (TextView) view.findViewById(R.id.tv_ranking_user_name_first);
        secondNameText = (TextView) view.findViewById(R.id.tv_ranking_user_name_second);
        thirdNameText = (TextView) view.findViewById(R.id.tv_ranking_user_name_third);
        firstGenderText = (TextView) view.findViewById(R.id.ranking_user_name_gender_first_tv);
        secondGenderText = (TextView) view.findViewById(R.id.ranking_user_name_gender_second_tv);
        thirdGenderText = (TextView) view.findViewById(R.id.ranking_user_name_gender_third_tv);
        firstLevelText = (TextView) view.findViewById(R.id.user_level_first_tv);
        secondLevelText = (TextView) view.findViewById(R.id.user_level_second_tv);
        thirdLevelText = (TextView) view.findViewById(R.id.user_level_third_tv);
        firstAnchorLevelIcon = (ImageView) view.findViewById(R.id.user_anchor_level_first_iv);
        secondAnchorLevelIcon = (ImageView) view.findViewById(R.id.user_anchor_level_second_iv);
        thirdAnchorLevelIcon = (ImageView) view.findViewById(R.id.user_anchor_level_third_iv);
        firstVipLevelIcon = (ImageView) view.findViewById(R.id.user_vip_level_first_iv);
        secondVipLevelIcon = (ImageView) view.findViewById(R.id.user_vip_level_second_iv);
        thirdVipLevelIcon = (ImageView) view.findViewById(R.id.user_vip_level_third_iv);
        vipNobleFirstIcon = (ImageView) view.findViewById(R.id.user_vip_noble_first_iv);
        vipNobleSecondIcon = (ImageView) view.findViewById(R.id.user_vip_noble_second_iv);
        vipNobleThirdIcon = (ImageView) view.findViewById(R.id.user_vip_noble_third_iv);
        firstCoinText = (TextView) view.findViewById(R.id.tv_ranking_user_coin_first);
        secondCoinText = (TextView) view.findViewById(R.id.tv_ranking_user_coin_second);
        thirdCoinText = (TextView) view.findViewById(R.id.tv_ranking_user_coin_third);
        firstLivingIcon = (ImageView) view.findViewById(R.id.first_living);
        secondLivingIcon = (ImageView) view.findViewById(R.id.second_living);
        thirdLivingIcon = (ImageView) view.findViewById(R.id.third_living);
    }

    @Override
    public void onSetViews() {

    }

    /**
     * Builds the podium in two passes: a reset of every slot, then a fill of each slot whose list
     * position exists. The position argument is not used.
     */
    @Override
    public void onUpdateViews(NewAssetsRankUserEntity data, int position) {
        // With no list, the views keep whatever the previous bind left in them.
        if (rankList == null) {
            return;
        }
        // All three slot containers are shown even when the list is too short to fill them. An
        // unfilled slot then shows the placeholder avatar and empty texts.
        firstRankLayout.setVisibility(View.VISIBLE);
        secondRankLayout.setVisibility(View.VISIBLE);
        thirdRankLayout.setVisibility(View.VISIBLE);
        // Both labels are read on every update so that either one is ready. Which one is used
        // depends only on the bound item's type, not on each podium user's type.
        String consumeUnit = context.getResources().getString(R.string.contribute_e_coin_count);
        String receiveUnit = context.getResources().getString(R.string.get_rice_roll_count);
        // For example, "monthconsume" selects the consume label. Any other type, including null,
        // selects the receive label, because the literal-first equals returns false for null.
        boolean isConsume = "consume".equals(data.getType())
                || "monthconsume".equals(data.getType())
                || "weekconsume".equals(data.getType())
                || "yearconsume".equals(data.getType());
        // The reset clears leftovers from an earlier bind. Text, level, vip, noble and gender
        // views become empty or INVISIBLE, which keeps their space in the layout. The anchor and
        // live icons become GONE, which collapses them.
        firstNameText.setText("");
        firstAvatar.setImageResource(R.drawable.somebody);
        secondNameText.setText("");
        secondAvatar.setImageResource(R.drawable.somebody);
        thirdNameText.setText("");
        thirdAvatar.setImageResource(R.drawable.somebody);
        firstCoinText.setText("");
        secondCoinText.setText("");
        thirdCoinText.setText("");
        firstLevelText.setVisibility(View.INVISIBLE);
        firstVipLevelIcon.setVisibility(View.INVISIBLE);
        vipNobleFirstIcon.setVisibility(View.INVISIBLE);
        firstGenderText.setVisibility(View.INVISIBLE);
        firstAnchorLevelIcon.setVisibility(View.GONE);
        secondLevelText.setVisibility(View.INVISIBLE);
        secondVipLevelIcon.setVisibility(View.INVISIBLE);
        vipNobleSecondIcon.setVisibility(View.INVISIBLE);
        secondGenderText.setVisibility(View.INVISIBLE);
        secondAnchorLevelIcon.setVisibility(View.GONE);
        thirdLevelText.setVisibility(View.INVISIBLE);
        thirdVipLevelIcon.setVisibility(View.INVISIBLE);
        vipNobleThirdIcon.setVisibility(View.INVISIBLE);
        thirdGenderText.setVisibility(View.INVISIBLE);
        thirdAnchorLevelIcon.setVisibility(View.GONE);
        firstLivingIcon.setVisibility(View.GONE);
        secondLivingIcon.setVisibility(View.GONE);
        thirdLivingIcon.setVisibility(View.GONE);
        // The podium shows the list entries at indices 2, 3 and 4
        if (rankList.size() > 2) {
            firstRankLayout.setVisibility(View.VISIBLE);
            NewAssetsRankUserEntity user = rankList.get(2);
            UserHelper.loadAvatarDefault(context, user.getLogoUrl(), firstAvatar);
            // The name passes through maskNickname, so hideNickname applies to every slot alike.
            firstNameText.setText(maskNickname(user.getNickname()));
            UserHelper.setGenderBadge(firstGenderText, user.getGender());
            // The four badges are made visible before UserHelper.setLevelView fills them with kind
            // codes 1, 2 and 5. The type check below may hide the noble badge again.
            firstLevelText.setVisibility(View.VISIBLE);
            firstVipLevelIcon.setVisibility(View.VISIBLE);
            vipNobleFirstIcon.setVisibility(View.VISIBLE);
            firstGenderText.setVisibility(View.VISIBLE);
            UserHelper.setLevelView(firstLevelText, 1, user.getLevel());
            UserHelper.setLevelView(firstVipLevelIcon, 2, user.getVipLevel());
            UserHelper.setLevelView(vipNobleFirstIcon, 5, user.getNobelLevel());
            // This branch checks the user's own type, not the bound item's type. A user outside
            // the four consume types gets the anchor badge and live icon and never the noble
            // badge. A consume user gets the opposite.
            if (!"consume".equals(user.getType())
                    && !"monthconsume".equals(user.getType())
                    && !"weekconsume".equals(user.getType())
                    && !"yearconsume".equals(user.getType())) {
                vipNobleFirstIcon.setVisibility(View.GONE);
                UserHelper.setLevelView(firstAnchorLevelIcon, 3, user.getAnchorLevel());
                // For example, an anchor level of 0 or below collapses the badge, and a level of 3
                // shows it.
                firstAnchorLevelIcon.setVisibility(user.getAnchorLevel() <= 0 ? View.GONE : View.VISIBLE);
                // The living icon is also reset above, and every path here sets it
                // explicitly.
                if (user.getLive() == null || TextUtils.isEmpty(user.getLive().getVid())) {
                    firstLivingIcon.setVisibility(View.GONE);
                } else {
                    // A user counts as live only when getLive() is non-null and its vid is
                    // non-empty. The icon image is loaded only when context is non-null; otherwise
                    // the icon is shown with whatever image the layout gives it.
                    firstLivingIcon.setVisibility(View.VISIBLE);
                    if (context != null) {
                        Glide.with(context).load(Integer.valueOf(R.drawable.ic_on_living))
                                .into(firstLivingIcon);
                    }
                }
            } else {
                // For consume users the noble badge stays only for a noble level above 0. Both
                // anchor-side icons are collapsed.
                vipNobleFirstIcon.setVisibility(user.getNobelLevel() <= 0 ? View.GONE : View.VISIBLE);
                firstAnchorLevelIcon.setVisibility(View.GONE);
                firstLivingIcon.setVisibility(View.GONE);
            }
            // The coin text is two lines, the unit label and then the raw getRiceCoin value. For
            // example, a value of 1200 shows the label with 1200 on the line beneath it.
            if (isConsume) {
                firstCoinText.setText(consumeUnit + "\n" + user.getRiceCoin());
            } else {
                firstCoinText.setText(receiveUnit + "\n" + user.getRiceCoin());
            }
        } else {
            // With fewer than three entries, the later slots keep the blank state set by the
            // reset.
            return;
        }
        // The second slot repeats the first slot's steps for list position 3. It is reached only
        // when the first slot was filled.
        if (3 < rankList.size()) {
            secondRankLayout.setVisibility(View.VISIBLE);
            NewAssetsRankUserEntity user = rankList.get(3);
            UserHelper.loadAvatarDefault(context, user.getLogoUrl(), secondAvatar);
            secondNameText.setText(maskNickname(user.getNickname()));
            UserHelper.setGenderBadge(secondGenderText, user.getGender());
            secondLevelText.setVisibility(View.VISIBLE);
            secondVipLevelIcon.setVisibility(View.VISIBLE);
            vipNobleSecondIcon.setVisibility(View.VISIBLE);
            secondGenderText.setVisibility(View.VISIBLE);
            UserHelper.setLevelView(secondLevelText, 1, user.getLevel());
            UserHelper.setLevelView(secondVipLevelIcon, 2, user.getVipLevel());
            UserHelper.setLevelView(vipNobleSecondIcon, 5, user.getNobelLevel());
            if (!"consume".equals(user.getType())
                    && !"monthconsume".equals(user.getType())
                    && !"weekconsume".equals(user.getType())
                    && !"yearconsume".equals(user.getType())) {
                vipNobleSecondIcon.setVisibility(View.GONE);
                UserHelper.setLevelView(secondAnchorLevelIcon, 3, user.getAnchorLevel());
                secondAnchorLevelIcon.setVisibility(user.getAnchorLevel() <= 0 ? View.GONE : View.VISIBLE);
                if (user.getLive() == null || TextUtils.isEmpty(user.getLive().getVid())) {
                    secondLivingIcon.setVisibility(View.GONE);
                } else {
                    secondLivingIcon.setVisibility(View.VISIBLE);
                    if (context != null) {
                        Glide.with(context).load(Integer.valueOf(R.drawable.ic_on_living))
                                .into(secondLivingIcon);
                    }
                }
            } else {
                vipNobleSecondIcon.setVisibility(user.getNobelLevel() <= 0 ? View.GONE : View.VISIBLE);
                secondAnchorLevelIcon.setVisibility(View.GONE);
                secondLivingIcon.setVisibility(View.GONE);
            }
            if (isConsume) {
                secondCoinText.setText(consumeUnit + "\n" + user.getRiceCoin());
            } else {
                secondCoinText.setText(receiveUnit + "\n" + user.getRiceCoin());
            }
        } else {
            // With exactly four entries, the third slot stays blank.
            return;
        }
        // The third slot uses list position 4 and is the last step, so no early return follows it.
        if (4 < rankList.size()) {
            thirdRankLayout.setVisibility(View.VISIBLE);
            NewAssetsRankUserEntity user = rankList.get(4);
            UserHelper.loadAvatarDefault(context, user.getLogoUrl(), thirdAvatar);
            thirdNameText.setText(maskNickname(user.getNickname()));
            UserHelper.setGenderBadge(thirdGenderText, user.getGender());
            thirdLevelText.setVisibility(View.VISIBLE);
            thirdVipLevelIcon.setVisibility(View.VISIBLE);
            vipNobleThirdIcon.setVisibility(View.VISIBLE);
            thirdGenderText.setVisibility(View.VISIBLE);
            UserHelper.setLevelView(thirdLevelText, 1, user.getLevel());
            UserHelper.setLevelView(thirdVipLevelIcon, 2, user.getVipLevel());
            UserHelper.setLevelView(vipNobleThirdIcon, 5, user.getNobelLevel());
            if (!"consume".equals(user.getType())
                    && !"monthconsume".equals(user.getType())
                    && !"weekconsume".equals(user.getType())
                    && !"yearconsume".equals(user.getType())) {
                vipNobleThirdIcon.setVisibility(View.GONE);
                UserHelper.setLevelView(thirdAnchorLevelIcon, 3, user.getAnchorLevel());
                thirdAnchorLevelIcon.setVisibility(user.getAnchorLevel() <= 0 ? View.GONE : View.VISIBLE);
                if (user.getLive() == null || TextUtils.isEmpty(user.getLive().getVid())) {
                    thirdLivingIcon.setVisibility(View.GONE);
                } else {
                    thirdLivingIcon.setVisibility(View.VISIBLE);
                    if (context != null) {
                        Glide.with(context).load(Integer.valueOf(R.drawable.ic_on_living))
                                .into(thirdLivingIcon);
                    }
                }
            } else {
                vipNobleThirdIcon.setVisibility(user.getNobelLevel() <= 0 ? View.GONE : View.VISIBLE);
                thirdAnchorLevelIcon.setVisibility(View.GONE);
                thirdLivingIcon.setVisibility(View.GONE);
            }
            if (isConsume) {
                thirdCoinText.setText(consumeUnit + "\n" + user.getRiceCoin());
            } else {
                thirdCoinText.setText(receiveUnit + "\n" + user.getRiceCoin());
            }
        }
    }

    // Replaces the first character with "**" when nicknames are hidden
    private String maskNickname(String nickname) {
        // For example, "abc" becomes "**bc" and a one-character name becomes "**". A null or empty
        // name is returned unchanged even while hiding is on.
        if (hideNickname && !TextUtils.isEmpty(nickname)) {
            return "**" + nickname.substring(1);
        }
        return nickname;
    }


    /**
     * Each callback names a podium slot, not a list entry. The receiver maps the slot to the entry
     * itself: the first slot shows list position 2, the second position 3 and the third position
     * 4.
     */
    public interface AssetsRankClickListener {
        void onFirstAvatarClick();

        void onSecondAvatarClick();

        void onThirdAvatarClick();

    }
}
