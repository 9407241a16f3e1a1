/*
 * Binds one guardian row in a list: the guardian type picks a badge image, label text and level
 * colours, then the row shows either a recharge button with the days left before expiry or a
 * follow toggle. The constructor flag fixes which of the two modes an item instance uses. Both
 * buttons report only the bound position to the shared listener: recharge as the first action and
 * follow as the second.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.UserGuardListRvAdapter;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.UserHelper;

public class GuardUserListItem implements AdapterItem<GuardUserInfoEntity> {
    /**
     * Set once in the constructor; true shows the expiry countdown with a recharge button, false
     * shows a follow toggle instead.
     */
    private boolean rechargeMode;
    private  UserGuardListRvAdapter.GuardActionListener listener;
    /**
     * The listener may be null; every click handler checks it before calling.
     */
    public GuardUserListItem(boolean rechargeMode,UserGuardListRvAdapter.GuardActionListener listener) {
        this.rechargeMode = rechargeMode;
        this.listener = listener;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_user_guard_list_layout;
    }

    /**
     * Intentionally does nothing; all view work happens per row in onBindData.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<GuardUserInfoEntity> holder) {
    }

    /**
     * Called for every bound row, so each branch sets visibility, image and text explicitly to
     * overwrite whatever a recycled holder showed before.
     */
    @Override
    public void onBindData(CommonBaseRVHolder<GuardUserInfoEntity> holder, GuardUserInfoEntity entity, int position) {
        TextView level = (TextView) holder.getView(R.id.user_guard_level_tv);
        int guardianLevel = entity.getGuardian_level();
        String guardText = "";
        // Concatenating with an empty string passes a CharSequence, so setText displays the number
        // rather than treating the int as a string resource id.
        level.setText(guardianLevel+"");
        // Types 1, 2 and 3 map to the silent, life and love guard styles; note that type 2 uses
        // image 3 and type 3 uses image 2.
        if (1 == entity.getGuardian_type()) {
            holder.setImageResource(R.id.tv_guard_list_level_image,R.drawable.icon_user_guard_list_1);
            guardText = holder.getContext().getString(R.string.silent_guard);
            level.setVisibility(View.VISIBLE);
            level.setBackgroundResource(R.drawable.ic_guard_normal_level);
            level.setTextColor(holder.getContext().getResources().getColor(R.color.guard_normal));
        } else if (2 == entity.getGuardian_type()) {
            holder.setImageResource(R.id.tv_guard_list_level_image,R.drawable.icon_user_guard_list_3);
            guardText = holder.getContext().getString(R.string.life_guard);
            level.setVisibility(View.VISIBLE);
            level.setBackgroundResource(R.drawable.ic_guard_live_level);
            level.setTextColor(holder.getContext().getResources().getColor(R.color.guard_live));
        } else if (3 == entity.getGuardian_type()) {
            holder.setImageResource(R.id.tv_guard_list_level_image,R.drawable.icon_user_guard_list_2);
            guardText = holder.getContext().getString(R.string.love_guard);
            level.setVisibility(View.VISIBLE);
            level.setBackgroundResource(R.drawable.ic_guard_love_level);
            level.setTextColor(holder.getContext().getResources().getColor(R.color.guard_love));
        } else {
            holder.setImageResource(R.id.tv_guard_list_level_image,0);
            level.setVisibility(View.GONE);
        }

        holder.loadImage(R.id.tv_guard_list_headimg, entity.getLogourl(), R.drawable.somebody);
        holder.setText(R.id.tv_guard_list_name, entity.getNickname());

        TextView levelNewTv = (TextView) holder.getView(R.id.user_level_new_tv);
        UserHelper.setLevelView(levelNewTv, 1, entity.getLevel());
        ImageView rechargeBtn = (ImageView) holder.getView(R.id.iv_user_guard_recharge);
        CheckedTextView followBtn = (CheckedTextView) holder.getView(R.id.iv_user_guard_follow);
        if(rechargeMode){
            // The days left until expire_time are formatted into the deadline template and
            // appended directly after the guard label, with no separator added here.
            String  time = String.format(holder.getContext().getString(R.string.txt_guard_deadline), DateTimeUtil.daysUntil(entity.getExpire_time()));
            holder.setText(R.id.tv_guard_list_time,guardText+time);
            rechargeBtn.setVisibility(View.VISIBLE);
            followBtn.setVisibility(View.GONE);
            // The listener is rebuilt on each bind, so it reports the position this row was bound
            // at.
            rechargeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemAction(position);
                    }
                }
            });
        }else{
            holder.setText(R.id.tv_guard_list_time,guardText);
            rechargeBtn.setVisibility(View.GONE);
            // The follow toggle is hidden when the row's name equals the current user's name, so
            // users cannot follow themselves.
            if(!YZBApplication.getCurrentUser().getName().equals(entity.getName())){
                followBtn.setVisibility(View.VISIBLE);
                // The server flag is 1 for followed; any other value shows the toggle unchecked.
                if(1==entity.getIs_followed()){
                    followBtn.setChecked(true);
                }else{
                    followBtn.setChecked(false);
                }
            }else {
                followBtn.setVisibility(View.GONE);
            }
            // Attached even when the toggle is hidden, since a recycled holder may show it again
            // on the next bind.
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemSecondAction(position);
                    }
                }
            });
        }
    }
}
