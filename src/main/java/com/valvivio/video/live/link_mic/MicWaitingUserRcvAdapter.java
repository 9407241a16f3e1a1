/*
 * Binds waiting-list users into rows through the base adapter's AdapterItem factory. onBindView
 * stores a row's background, avatar and name views, and onBindData fills them from a
 * MicWaitingUser. The row whose name matches selectedUser shows the highlight background with blue
 * text, and every other row hides it and uses dark text. Stealth users show a placeholder image
 * and name in place of their own.
 */
package com.valvivio.video.live.link_mic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

/**
 * RecyclerView Adapter 展示连麦等待列表
 */

public class MicWaitingUserRcvAdapter extends CommonBaseRvAdapter<MicWaitingUser> {

    /**
     * Null highlights no row.
     */
    private MicWaitingUser selectedUser;

    public MicWaitingUserRcvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<MicWaitingUser> getAdaperItem(int viewType) {
        // Each returned item holds its own view fields, which onBindView sets and onBindData
        // reads.
        return new AdapterItem<MicWaitingUser>() {
            View bgView;
            MyUserPhoto photoView;
            TextView nameView;

            @Override
            public int getLayoutRes() {
                return R.layout.layout_item_mic_waiting_rcv;
            }

            @Override
            public void onBindData(CommonBaseRVHolder<MicWaitingUser> holder, MicWaitingUser model, int position) {
                // When nothing is selected, the background is hidden and the default text colour
                // is used.
                if (selectedUser != null) {
                    // Matching is by name, so another object with the same name is still
                    // highlighted; selectedUser's name must not be null.
                    if (selectedUser.getName().equals(model.getName())) {
                        bgView.setVisibility(View.VISIBLE);
                        nameView.setTextColor(Color.parseColor("#3DC1FF"));
                    } else {
                        bgView.setVisibility(View.INVISIBLE);
                        nameView.setTextColor(Color.parseColor("#403B37"));
                    }
                } else {
                    bgView.setVisibility(View.INVISIBLE);
                    nameView.setTextColor(Color.parseColor("#403B37"));
                }
                // Stealth users never show their avatar or nickname; a placeholder image and
                // string are used in their place.
                if (!model.isLiveStealth()) {
                    UserHelper.loadAvatar(mContext, model.getLogourl(), photoView);
                    nameView.setText(model.getNickname());
                } else {
                    photoView.setImageResource(R.drawable.ic_mystery_man);
                    nameView.setText(mContext.getResources().getString(R.string.mystery_man));
                }
            }

            @Override
            public void onBindView(CommonBaseRVHolder<MicWaitingUser> baseViewHolder) {
                // Stores the views looked up from the holder so that onBindData can fill them.
                bgView = baseViewHolder.getView(R.id.riv_waiting_user_photo_bg);
                photoView = (MyUserPhoto) baseViewHolder.getView(R.id.iv_item_waiting_mic_logo);
                nameView = (TextView) baseViewHolder.getView(R.id.tv_item_waiting_mic_name);
            }
        };
    }

    /**
     * Only stores the selection; rows show it the next time they are bound.
     */
    public void setSelectedUser(MicWaitingUser user) {
        selectedUser = user;
    }
}
