/*
 * Fills one user row with avatar, names, signature, badges and a follow check box, varying the row
 * by the item type fixed at construction. onBindViews has to run first, because it caches the
 * context and every view that later calls use. onSetViews then installs one checked-change
 * listener that finds its entity through the check box tag. onUpdateViews sets that tag and
 * rebinds the row for each entity. Tapping the box writes the followed flag onto the entity,
 * disables the box and passes the new state and the tapped view to ServerParams.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import app.chat.AppPrefs;
import app.net.ServerParams;

/**
 * 类描述：粉丝页和关注页利用此item
 *
 */

public class FollowerFansItem implements ItemBinder<UserEntity> {

    private Context context;
    private MyUserPhoto photo;
    private CheckBox followCb;
    private TextView nicknameTv;
    private TextView signatureTv;
    private TextView distanceTv;
    private TextView liveInfoTv;
    private View extInfoLayout;
    private TextView genderTv;
    private TextView constellationTv;
    private TextView levelTv;
    private ImageView vipLevelIv;
    private ImageView anchorLevelIv;
    /**
     * Drives the branches in onUpdateViews. 0 and 1 show full info with the follow box. 2 also
     * shows distance and the fan and like counts. 4 shows full anchor info. 3 and 5 hide the
     * follow box and use the compact binding. Any other value gets only the shared avatar, name
     * and check-state steps.
     */
    private int itemType;

    protected FollowerFansItem(int type) {
        itemType = type;
    }

    @Override
    public void onBindViews(View convertView) {
        context = convertView.getContext();
        photo = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
        followCb = (CheckBox) convertView.findViewById(R.id.follow_cb);
        nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
        signatureTv = (TextView) convertView.findViewById(R.id.signature_tv);
        distanceTv = (TextView) convertView.findViewById(R.id.distance_tv);
        liveInfoTv = (TextView) convertView.findViewById(R.id.live_info_tv);
        extInfoLayout = convertView.findViewById(R.id.user_ext_info_ll);
        genderTv = (TextView) convertView.findViewById(R.id.user_gender_tv);
        constellationTv = (TextView) convertView.findViewById(R.id.user_constellation_tv);
        levelTv = (TextView) convertView.findViewById(R.id.user_level_tv);
        vipLevelIv = (ImageView) convertView.findViewById(R.id.user_vip_level_iv);
        anchorLevelIv = (ImageView) convertView.findViewById(R.id.user_anchor_level_iv);
    }

    @Override
    public void onSetViews() {
        followCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag is the entity last bound to this row, so the single listener updates
                // whichever entity the recycled row now shows; a null tag is ignored.
                UserEntity entity = (UserEntity) buttonView.getTag();
                if (entity != null) {
                    entity.setSelected(isChecked);
                }
            }
        });
    }

    /**
     * Anchor rows fill gender and age, birthday text and three level views in the extra-info
     * block. Other rows put only the gender badge on the nickname and hide the block. It then
     * applies the self-follow visibility rule, which bindCompactInfo does not.
     */
    private void bindFullInfo(boolean isAnchor, UserEntity entity) {
        if (isAnchor) {
            UserHelper.setGenderAgeBadgeWithFallback(genderTv, entity.getGender(), entity.getBirthday());
            UserHelper.setTextOrHide(constellationTv, entity.getBirthday());
            UserHelper.setLevelView(levelTv, 1, entity.getLevel());
            UserHelper.setLevelView(vipLevelIv, 2, entity.getVip_level());
            UserHelper.setLevelView(anchorLevelIv, 3, entity.getAnchor_level());
            extInfoLayout.setVisibility(View.VISIBLE);
        } else {
            UserHelper.setGenderBadge(nicknameTv, entity.getGender());
            extInfoLayout.setVisibility(View.GONE);
        }
        // the signed-in user cannot follow themselves
        if (AppPrefs.getInstance(context).getUserName().equals(entity.getName())) {
            // INVISIBLE rather than GONE keeps the box's space, so the row layout does not shift
            // for the signed-in user's own row.
            followCb.setVisibility(View.INVISIBLE);
        } else {
            followCb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdateViews(final UserEntity entity, int position) {
        // Set before setChecked further down, because setChecked fires the checked-change listener
        // when the state changes, and that listener must write into this entity rather than the
        // previous one.
        followCb.setTag(entity);
        UserHelper.loadAvatar(context, entity.getLogourl(), photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.startUserCenter(context, entity.getName());
            }
        });
        signatureTv.setText(entity.getSignature());
        String name = UserHelper.getPreferenceOrDefault(context, entity.getName(), entity.getNickname());
        nicknameTv.setText(name);
        photo.setIsVip(entity.getVip());

        if (itemType == 0) {
            if (entity.getFaned() != 1) {
                followCb.setBackgroundResource(R.drawable.btn_mutual_follow);
            } else {
                followCb.setBackgroundResource(R.drawable.btn_mutual_fans);
            }
            bindFullInfo(false, entity);
        } else if (itemType == 5) {
            // The box stays GONE because this branch skips bindFullInfo, which is what would set
            // it visible again.
            followCb.setVisibility(View.GONE);
            bindCompactInfo(false, entity);
        } else if (itemType == 1) {
            followCb.setBackgroundResource(R.drawable.btn_mutual_follow);
            bindFullInfo(false, entity);
        } else if (itemType == 2) {
            distanceTv.setVisibility(View.VISIBLE);
            liveInfoTv.setVisibility(View.GONE);
            // For example, a distance of 2500 becomes 2500 / 1000.0f = 2.5, formatted through
            // unit_km, while 800 is shown as the plain text "800".
            String distanceInfo = entity.getDistance() >= 1000 ? context.getString(R.string.unit_km, entity.getDistance() / 1000.0f)
                    : (entity.getDistance()) + "";
            distanceTv.setText(distanceInfo);
            String liveInfo = context.getResources().getString(R.string.discover_anchor_subtitle_recommend, entity.getFans_count(), entity.getLike_count());
            liveInfoTv.setText(liveInfo);
            bindFullInfo(true, entity);
        } else if (itemType == 3) {
            followCb.setVisibility(View.GONE);
            liveInfoTv.setVisibility(View.GONE);
            bindCompactInfo(true, entity);
        } else if (itemType == 4) {
            bindFullInfo(true, entity);
        }
        // A followed value of 1 always shows checked. Otherwise the box mirrors the local selected
        // flag, which the checked-change listener writes back on every change.
        if (entity.getFollowed() != 1) {
            followCb.setChecked(entity.isSelected());
        } else {
            followCb.setChecked(true);
        }
        // The click arrives after the box has toggled, so isChecked is already the new state.
        // Disabling the box blocks further taps; nothing in this class sets it enabled again.
        followCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (followCb.isChecked()) {
                    entity.setFollowed(1);
                } else {
                    entity.setFollowed(0);
                }
                followCb.setEnabled(false);
                ServerParams.setFollowStateWithView(context, entity.getName(), entity.getFollowed() == 1, view);
            }
        });
    }

    /**
     * Uses the same badge logic as bindFullInfo but skips the self-follow check, and is used only
     * by the branches that hide the follow box.
     */
    private void bindCompactInfo(boolean isAnchor, UserEntity entity) {
        if (isAnchor) {
            UserHelper.setGenderAgeBadgeWithFallback(genderTv, entity.getGender(), entity.getBirthday());
            UserHelper.setTextOrHide(constellationTv, entity.getBirthday());
            UserHelper.setLevelView(levelTv, 1, entity.getLevel());
            UserHelper.setLevelView(vipLevelIv, 2, entity.getVip_level());
            UserHelper.setLevelView(anchorLevelIv, 3, entity.getAnchor_level());
            extInfoLayout.setVisibility(View.VISIBLE);
        } else {
            UserHelper.setGenderBadge(nicknameTv, entity.getGender());
            extInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_follower_fans;
    }

}
