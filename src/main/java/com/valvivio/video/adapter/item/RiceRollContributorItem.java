/*
 * Binds one contributor row of a ranking list: rank, nickname, rice roll value, vip photo frame,
 * gender, level, vip and noble badges, and the avatar. onBindViews caches the views once.
 * onUpdateViews then rewrites all of them on each call, replacing the name and avatar with a
 * mystery placeholder when the entry's list_stealth is 1.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.NewRankUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

/**
 * 榜单页面，贡献者列表样式
 */

public class RiceRollContributorItem implements ItemBinder<NewRankUserEntity> {


    private TextView rankText;
    private TextView nicknameText;
    private TextView genderText;
    private TextView riceRollText;
    /**
     * A custom photo view that takes a vip flag as well as the avatar image.
     */
    private MyUserPhoto photoView;
    private TextView levelText;
    private ImageView vipLevelIcon;
    private ImageView vipAuthorIcon;
    private ImageView nobleIcon;

    private Context context;
    public RiceRollContributorItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_rice_roll_contributor;
    }

    @Override
    public void onBindViews(View view) {
        rankText = (TextView) view.findViewById(R.id.ranking_tv);
        nicknameText = (TextView) view.findViewById(R.id.contributor_tv);
        genderText = (TextView) view.findViewById(R.id.user_gender_tv);
        riceRollText = (TextView) view.findViewById(R.id.contribute_value);
        photoView = (MyUserPhoto) view.findViewById(R.id.contribute_photo);
        levelText = (TextView) view.findViewById(R.id.user_level_tv);
        vipLevelIcon = (ImageView) view.findViewById(R.id.user_vip_level_iv);
        vipAuthorIcon = (ImageView) view.findViewById(R.id.user_vip_author_iv);
        nobleIcon = (ImageView) view.findViewById(R.id.user_vip_noble_iv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(NewRankUserEntity data, int position) {
        // Concatenating with "" turns the numbers into text before setText, so the int overload
        // that expects a string resource id is never called.
        rankText.setText("" + data.getRank());
        nicknameText.setText(data.getNickname());
        riceRollText.setText("" + data.getRiceroll());
        photoView.setIsVip(data.getVip());
        UserHelper.setGenderBadge(genderText,data.getGender());
        UserHelper.setLevelView(levelText, 1, data.getLevel());
        UserHelper.setLevelView(vipLevelIcon, 2, data.getVip_level());
        // This runs after setLevelView, so the plain level number replaces any text that
        // setLevelView wrote into the view.
        levelText.setText(""+data.getLevel());
        // A stealth value of 1 overwrites the nickname set above and shows the placeholder avatar.
        // Any other value loads the real avatar from the logo url.
        if (data.getList_stealth() == 1) {
            nicknameText.setText(R.string.mystery_man);
            photoView.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserHelper.loadAvatar(context, data.getLogourl(), photoView);
        }
        // The author icon is hidden on every bind. The noble badge is drawn through
        // setUserLevelDrawable with kind code 5.
        vipAuthorIcon.setVisibility(View.GONE);
        UserHelper.setUserLevelDrawable(context, 5, data.getNoble_level(), nobleIcon);
    }

}
