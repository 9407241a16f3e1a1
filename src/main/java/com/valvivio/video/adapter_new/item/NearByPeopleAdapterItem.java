/*
 * Shows one nearby user as a list row: avatar, nickname, location with formatted distance, and
 * gender badge. onBindView builds a ViewHolder from the row view and stores it in a field, and
 * onBindData reads all views through that field, so onBindView must run first. Tapping the row
 * layout starts UserCenterActivity with the user's name, and tapping the chat icon opens a chat by
 * that name.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.NearByUsersEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DistanceFormatter;
import com.valvivio.video.utils.UserHelper;

public class NearByPeopleAdapterItem implements AdapterItem<NearByUsersEntity> {
    /**
     * Stored by onBindView and used by onBindData; null until onBindView runs.
     */
    ViewHolder viewHolder;
    private Context context;

    public NearByPeopleAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nearyby_people_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<NearByUsersEntity> viewHolder) {
        this.viewHolder = new ViewHolder(viewHolder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<NearByUsersEntity> viewHolder, final NearByUsersEntity user, int getAdapterPosition) {
        // A null entity hides the row and sets no listeners; a later non-null bind makes the row
        // visible again.
        if (user ==null) {
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        viewHolder.itemView.setVisibility(View.VISIBLE);
        GlideImageLoader.INSTANCE.loadUrlCentered(this.viewHolder.iv_thumb,
                user.getLogourl());
        this.viewHolder.tvNick.setText(user.getNickname());
        // Both listeners capture this call's user and are replaced on every bind.
        this.viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                // The user's name is passed under the extra key "EXTRA_NAME".
                intent.putExtra("EXTRA_NAME", user.getName());
                context.startActivity(intent);
            }
        });
        this.viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                ChatUtil.openChatRoomByNumber(context,user.getName());
            }
        });
        // The location string and the formatted distance are joined with no separator between
        // them.
        this.viewHolder.tvDistance.setText(user.getLocation() + DistanceFormatter.formatDistance(user.getDistance()));
        UserHelper.setGenderBadge(this.viewHolder.tvGender, user.getGender());
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_photo)
        ImageView iv_thumb;
        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;
        @BindView(R.id.tv_gender)
        AppCompatTextView tvGender;
        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;
        @BindView(R.id.iv_private_chat)
        AppCompatImageView ivChat;
        @BindView(R.id.people_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
