/*
 * Binds one entry of a PK ranking list to a row layout. onBindViews wraps the inflated root in a
 * ViewHolder, and onUpdateViews then fills it from a PkRollListEntity. The holder field is shared
 * between these calls, so onBindViews must run before any onUpdateViews. A row shows an avatar and
 * name, or fixed resources for hidden users, plus the score, two level badges and guardian icons
 * picked by guardian type. Its rank cell shows a medal drawable for the first three positions and
 * a number from the fourth on.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.pk.PkRollListEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

public class PkRollAdapterItem implements ItemBinder<PkRollListEntity> {

    private Context context;
    /**
     * Assigned in onBindViews and null until then, so calling onUpdateViews first would throw a
     * NullPointerException.
     */
    ViewHolder holder;
    public PkRollAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pk_roll_layout;
    }

    @Override
    public void onBindViews(View root) {
        holder = new ViewHolder(root);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(PkRollListEntity model, int position) {
        holder.userGuardLevelTv.setText(model.getGuardianLevel() + "");
        // When isListStealth is true, the row shows the fixed mystery avatar and name instead of
        // the entity's logo URL and nickname.
        if (model.isListStealth()){
            holder.contributePhoto.setImageResource(R.drawable.ic_mystery_man);
            holder.pkName.setText(R.string.mystery_man);
        }else{
            UserHelper.loadAvatar(context, model.getLogoUrl(), holder.contributePhoto);
            holder.pkName.setText(model.getNickname());
        }
        // Both guardian views are made visible first because a reused row may still have them
        // hidden by the final else branch from an earlier entity.
        holder.userGuardLevelTv.setVisibility(View.VISIBLE);
        holder.pkGuard.setVisibility(View.VISIBLE);
        holder.pkContribution.setText(model.getScore()+"");
        UserHelper.setUserLevelDrawable(context, 2, model.getVipLevel(),
                holder.userVipLevel);
        UserHelper.setUserLevelDrawable(context, 5, model.getNobelLevel(),
                holder.userVipNoble);
        // Guardian types 3, 2 and 1 each choose their own icon and level background; any other
        // value hides both guardian views for this row.
        if (model.getGuardianType() == 3) {
            holder.pkGuard.setBackgroundResource(R.drawable.ic_guard_love1);
            holder.userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_love_level);
        } else if (model.getGuardianType() == 2) {
            holder.pkGuard.setBackgroundResource(R.drawable.ic_guard_live1);
            holder.userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_live_level);
        } else if (model.getGuardianType() == 1) {
            holder.pkGuard.setBackgroundResource(R.drawable.ic_guard_normal1);
            holder.userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_normal_level);
        } else {
            holder.userGuardLevelTv.setVisibility(View.GONE);
            holder.pkGuard.setVisibility(View.GONE);
        }

        // Positions are zero-based, so position 3 is shown as rank "4"; clearing the background
        // here removes a medal that a recycled row may still carry.
        if (position >= 3) {
            holder.pkRoll.setBackground(null);
            holder.pkRoll.setText((position + 1) + "");
        } else {
            holder.pkRoll.setText("");
            // Position 0, 1 or 2 gets empty text and the medal at that index, e.g. position 1 gets
            // ic_pk_roll2; a negative position changes no background.
            int resId[] = {R.drawable.ic_pk_roll1, R.drawable.ic_pk_roll2, R.drawable.ic_pk_roll3};
            if (position >= 0 && position < 3) {
                holder.pkRoll.setBackgroundResource(resId[position]);
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the generated binding class,
     * which requires every annotated id to be present in the layout.
     */
    static class ViewHolder {
        @BindView(R.id.pk_roll)
        TextView pkRoll;
        @BindView(R.id.contribute_photo)
        MyUserPhoto contributePhoto;
        @BindView(R.id.pk_guard)
        ImageView pkGuard;
        @BindView(R.id.pk_name)
        TextView pkName;
        @BindView(R.id.user_vip_level)
        ImageView userVipLevel;
        @BindView(R.id.user_vip_noble)
        ImageView userVipNoble;
        @BindView(R.id.user_guard_level_tv)
        TextView userGuardLevelTv;
        @BindView(R.id.pk_contribution)
        TextView pkContribution;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
