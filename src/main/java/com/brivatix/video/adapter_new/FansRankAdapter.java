/*
 * Shows a fans ranking list, using one layout for every row. Each row shows a medal icon for ranks
 * 1 to 3 and the rank number as text otherwise. It also shows a level icon, the nickname and
 * avatar, or a fixed name and avatar for stealth users, the group name, and a highlighted
 * experience line. Tapping the avatar passes the entity's name to OnNameClickListener. setEntities
 * swaps the list and redraws all rows.
 */
package com.brivatix.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.network.bean.FansRankEntity;
import com.google.android.material.imageview.ShapeableImageView;
import com.prirara.renrovia.R;

import java.util.List;

import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;

public class FansRankAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FansRankEntity> entities;


    /**
     * The list must not be null, since getItemCount and binding read it directly.
     */
    public FansRankAdapter(Context context, List<FansRankEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setEntities(List<FansRankEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    private final int firstRankType = 1;
    private final int secondRankType = 2;
    private final int thirdRankType = 3;

    /**
     * Public, and also set through setOnNameClickListener; when it is null, avatar taps do
     * nothing.
     */
    public OnNameClickListener clickListener;

    public void setOnNameClickListener(OnNameClickListener listener) {
        clickListener = listener;
    }

    public interface OnNameClickListener {
        void onNameClick(String name);
    }

    @Override
    public int getItemViewType(int position) {
        // The result always equals the rank: ranks 1 to 3 return constants whose values are 1 to
        // 3, and rank 7 returns 7.
        if (entities.get(position).getRank() == 1) {
            return firstRankType;
        } else if (entities.get(position).getRank() == 2) {
            return secondRankType;
        } else if (entities.get(position).getRank() == 3) {
            return thirdRankType;
        }
        return entities.get(position).getRank();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used, so every type inflates the same layout; the types only keep
        // holders of different ranks in separate reuse pools.
        View itemView = LayoutInflater
                .from(context).inflate(R.layout.item_fans_rank_front, parent, false);
        return new FansRankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FansRankEntity entity = entities.get(position);
        FansRankViewHolder rankViewHolder = (FansRankViewHolder) holder;
        // Every branch sets the visibility of both the icon and the text, because a reused holder
        // may still show the other one from its previous rank.
        if (entity.getRank() == 1) {
            rankViewHolder.rankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.rankText.setVisibility(View.GONE);
            rankViewHolder.rankIcon.setImageResource(R.drawable.icon_rank_first);
        } else if (entity.getRank() == 2) {
            rankViewHolder.rankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.rankText.setVisibility(View.GONE);
            rankViewHolder.rankIcon.setImageResource(R.drawable.icon_rank_second);
        } else if (entity.getRank() == 3) {
            rankViewHolder.rankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.rankText.setVisibility(View.GONE);
            rankViewHolder.rankIcon.setImageResource(R.drawable.icon_rank_third);
        } else {
            rankViewHolder.rankIcon.setVisibility(View.GONE);
            rankViewHolder.rankText.setVisibility(View.VISIBLE);
            // The rank is joined with an empty string so setText gets text; passing the int would
            // make setText treat it as a string resource id.
            rankViewHolder.rankText.setText(entity.getRank() + "");
        }
        UserHelper.setFanIcon(entity.getLevel(), rankViewHolder.levelIcon);
        // 神秘人用户，头像和名字显示为特定图
        if (entity.getStealth()) {
            rankViewHolder.nicknameView.setText(R.string.mystery_man);
            rankViewHolder.avatar.setImageResource(R.mipmap.ic_stealth_avatar);
        } else {
            rankViewHolder.nicknameView.setText(entity.getNickName());
            UserHelper.loadAvatar(context, entity.getLogoUrl(), rankViewHolder.avatar);
        }
        // The listener is set again on each bind so it captures the entity now shown in this
        // holder.
        rankViewHolder.avatar.setOnClickListener(view -> onEntityClicked(entity, view));

        rankViewHolder.groupNameView.setText(entity.getGroupName());
        // Fills the exp value into the fans_rank_exp format string before it is highlighted in the
        // exp view.
        String expText = String.format(context.getString(R.string.fans_rank_exp), entity.getExp());
        ShareUtils.setHighlightText(context, rankViewHolder.expView, expText, R.color.color_8, R.color.pk_color, -1);
    }

    private void onEntityClicked(FansRankEntity entity, View view) {
        if (clickListener != null) {
            // Reports the entity's name, not the nickname shown in the row.
            clickListener.onNameClick(entity.getName());
        }
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    public class FansRankViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView rankIcon;
        private ShapeableImageView avatar;
        private AppCompatTextView nicknameView, groupNameView, expView, rankText;
        private AppCompatImageView levelIcon;

        public FansRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.ic_rank);
            avatar = itemView.findViewById(R.id.user_logo);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            groupNameView = itemView.findViewById(R.id.tv_group_name);
            expView = itemView.findViewById(R.id.tv_exp);
            levelIcon = itemView.findViewById(R.id.ic_fans_level);
            rankText = itemView.findViewById(R.id.tv_rank);
        }
    }
}
