/*
 * Binds one row of a guard list: the guard type picks an icon, a label and the colors of the level
 * badge, and the row then shows avatar, name and user level. A showDeadline flag, fixed at
 * construction, switches between two modes: a deadline with remaining days plus a recharge button,
 * or the guard label alone plus a follow checkbox. Taps on the recharge button and on the checkbox
 * report the row position to the GuardActionListener through onSelect and onRemove.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.GuardUserEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;

import app.chat.AppPrefs;

public class GuardListItem implements AdapterItem<GuardUserEntity> {

    private Context context;
    /**
     * May be null; both click handlers check it before calling.
     */
    GuardRvAdapter.GuardActionListener listener;

    /**
     * True shows the deadline and the recharge button; false shows the label and the follow
     * checkbox.
     */
    private boolean showDeadline = true;

    public GuardListItem(Context context, boolean showDeadline, GuardRvAdapter.GuardActionListener listener) {
        this.context = context;
        this.showDeadline = showDeadline;
        this.listener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<GuardUserEntity> holder) {
    }

    @Override
    public void onBindData(CommonBaseRVHolder<GuardUserEntity> holder, GuardUserEntity item, int position) {

        TextView userGuardLevelTv = (TextView) holder.getView(R.id.user_guard_level_tv);
        // The level number is always set, but the guard type below decides whether the badge is
        // visible.
        userGuardLevelTv.setText(String.valueOf(item.getGuardianLevel()));

        final String guardString;

        // Types 1, 2 and 3 each have their own preference key, fallback drawable, label string,
        // badge background and text color; guardString is final, so every branch must assign it
        // exactly once.
        if(1 == item.getGuardianType()){
            String level1Image = AppPrefs.peekInstance().getString("my_guard_level_1","");
            // A missing preference (default "") falls back to the bundled drawable; otherwise
            // Glide loads the stored image, using that same drawable as placeholder while loading.
            if (TextUtils.isEmpty(level1Image)){
                holder.setImageResource(R.id.tv_guard_list_level_image,R.drawable.ic_guard_normal1);
            }else {
                ImageView rechargeIv = holder.getView(R.id.tv_guard_list_level_image);
                // Skips the load when the layout has no view with this id.
                if (rechargeIv != null){
                    Glide.with(context)
                            .load(level1Image)
                            .placeholder(R.drawable.ic_guard_normal1)
                            .into(rechargeIv);
                }
            }
            guardString=holder.getContext().getString(R.string.silent_guard);
            userGuardLevelTv.setVisibility(View.VISIBLE);
            userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_normal_level);
            userGuardLevelTv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
        }else if(2 == item.getGuardianType()){
            String level2Image = AppPrefs.peekInstance().getString("my_guard_level_2","");
            if (TextUtils.isEmpty(level2Image)){
                holder.setImageResource(R.id.tv_guard_list_level_image,R.drawable.ic_guard_live1);
            }else {
                ImageView rechargeIv = holder.getView(R.id.tv_guard_list_level_image);
                if (rechargeIv != null){
                    Glide.with(context)
                            .load(level2Image)
                            .placeholder(R.drawable.ic_guard_live1)
                            .into(rechargeIv);
                }
            }
            guardString=holder.getContext().getString(R.string.life_guard);
            userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_live_level);
            userGuardLevelTv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
            userGuardLevelTv.setVisibility(View.VISIBLE);
        }else if(3 == item.getGuardianType()){
            String level3Image = AppPrefs.peekInstance().getString("my_guard_level_3","");
            if (TextUtils.isEmpty(level3Image)){
                holder.setImageResource(R.id.tv_guard_list_level_image,R.drawable.ic_guard_love1);
            }else {
                ImageView rechargeIv = holder.getView(R.id.tv_guard_list_level_image);
                if (rechargeIv != null){
                    Glide.with(context)
                            .load(level3Image)
                            .placeholder(R.drawable.ic_guard_love1)
                            .into(rechargeIv);
                }
            }
            guardString=holder.getContext().getString(R.string.love_guard);
            userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_love_level);
            userGuardLevelTv.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
            userGuardLevelTv.setVisibility(View.VISIBLE);
        }else{
            // Any other type gets resource 0 for the icon, an empty label and a hidden badge; rows
            // are reused, so every branch sets visibility explicitly rather than relying on the
            // layout default.
            holder.setImageResource(R.id.tv_guard_list_level_image,0);
            guardString="";
            userGuardLevelTv.setVisibility(View.GONE);
        }

        holder.loadImage(R.id.tv_guard_list_headimg,item.getLogoUrl(),R.drawable.somebody);

        holder.setText(R.id.tv_guard_list_name,item.getNickname());

        UserHelper.setLevelView((TextView) holder.getView(R.id.user_level_new_tv),1,item.getLevel());
        //recharge
        ImageView rechargeIv = holder.getView(R.id.iv_user_guard_recharge);

        CheckBox followCb = holder.getView(R.id.iv_user_guard_follow);

        TextView deadlineTv = (TextView) holder.getView(R.id.tv_guard_list_time);
        if (showDeadline) {
            // If daysUntil returns 5, the text is the guard label followed by the
            // txt_guard_deadline format with 5 in its placeholder; for an unknown type the label
            // part is empty.
            String deadlineText = guardString+String.format(holder.getContext().getString(R.string.txt_guard_deadline),
                    DateTimeUtil.daysUntil(item.getExpireTime()));
            // The day count is computed again and passed as the substring to style, together with
            // R.color.day and the two int arrays, so only that part of the text gets the styling.
            ShareUtils.setStyledText(context, deadlineTv, deadlineText, new String[]{DateTimeUtil.daysUntil(item.getExpireTime()) + ""}, new int[]{R.color.day}, new int[]{0}, new int[]{12});
            rechargeIv.setVisibility(View.VISIBLE);
            followCb.setVisibility(View.GONE);
            // The listener receives the position passed to this bind, captured in the closure, not
            // one looked up at click time.
            rechargeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(position);
                    }
                }
            });
        } else {
            holder.setText(R.id.tv_guard_list_time,guardString);
            rechargeIv.setVisibility(View.GONE);
            // Compared by name, the current user's own row has no follow checkbox; getCurrentUser
            // and its getName must be non-null here or this line throws.
            if (!YZBApplication.getCurrentUser().getName().equals(item.getName())) {
                followCb.setVisibility(View.VISIBLE);
                // The checked state is set on every bind so a reused checkbox never keeps the
                // state of an earlier user.
                if (item.getFollowed()) {
                    followCb.setChecked(true);
                } else {
                    followCb.setChecked(false);
                }
            } else {
                followCb.setVisibility(View.GONE);
            }
            // A tap reports onRemove with the bound position regardless of whether the box was
            // checked or unchecked.
            followCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRemove(position);
                    }
                }
            });
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_guard_layout;
    }
}
