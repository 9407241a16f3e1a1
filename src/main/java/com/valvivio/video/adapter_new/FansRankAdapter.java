/*
 * Lists fan ranking entries in one row layout, showing the top three with medal icons and every
 * other rank as a number. Each row also shows a fan-level icon, a nickname and avatar (replaced by
 * a mystery-user look when the entry is in stealth), the group name and a highlighted experience
 * line. Taps on an avatar go to an optional listener with the entry's name. setFansRanks swaps the
 * list and redraws all rows.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.FansRankEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansRankAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private List<FansRankEntity> fansRanks;
    private Context context;

    public FansRankAdapter(Context context, List<FansRankEntity> date) {
        this.context = context;
        this.fansRanks = date;
    }

    /**
     * Replaces the list reference and refreshes every row; the adapter keeps no copy, so later
     * changes to the list need their own notify call.
     */
    public void setFansRanks(List<FansRankEntity> fansRanks) {
        this.fansRanks = fansRanks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fansRanks.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (fansRanks.get(position).getRank() == 1) {
            return 1;
        } else if (fansRanks.get(position).getRank() == 2) {
            return 2;
        } else if (fansRanks.get(position).getRank() == 3) {
            return 3;
        }
        return fansRanks.get(position).getRank();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FansRankEntity fansRankEntity = fansRanks.get(position);
        FansRankViewHolder rankViewHolder = (FansRankViewHolder) holder;
        // Each branch sets the visibility of both views because holders are recycled: a holder
        // that last showed rank 7 as text must hide that text when rebound to rank 1, and the
        // reverse.
        if (fansRankEntity.getRank() == 1) {
            rankViewHolder.rankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.rankView.setVisibility(View.GONE);
            rankViewHolder.rankIcon.setImageResource(R.drawable.icon_rank_first);
        } else if (fansRankEntity.getRank() == 2) {
            rankViewHolder.rankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.rankView.setVisibility(View.GONE);
            rankViewHolder.rankIcon.setImageResource(R.drawable.icon_rank_second);
        } else if (fansRankEntity.getRank() == 3) {
            rankViewHolder.rankIcon.setVisibility(View.VISIBLE);
            rankViewHolder.rankView.setVisibility(View.GONE);
            rankViewHolder.rankIcon.setImageResource(R.drawable.icon_rank_third);
        } else {
            rankViewHolder.rankIcon.setVisibility(View.GONE);
            rankViewHolder.rankView.setVisibility(View.VISIBLE);
            // Appending to an empty string turns the int rank into text; passing the int alone
            // would be read as a string resource id.
            rankViewHolder.rankView.setText(fansRankEntity.getRank() + "");
        }
        UserHelper.setFanIcon(fansRankEntity.getLevel(), rankViewHolder.levelIconView);
        // Stealth entries get a fixed name and avatar, so the real nickname and logo are not
        // loaded.
        if (fansRankEntity.getStealth()) {
            rankViewHolder.nicknameView.setText(R.string.mystery_man);
            rankViewHolder.avatarView.setImageResource(R.drawable.ic_mystery_man);
        } else {
            rankViewHolder.nicknameView.setText(fansRankEntity.getNickName());
            UserHelper.loadAvatar(context, fansRankEntity.getLogoUrl(), rankViewHolder.avatarView);
        }
        // Each bind sets a fresh listener that captures this row's entity; the listener field is
        // read at tap time, so a listener set after binding is still used.
        rankViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(fansRankEntity.getName());
                }
            }
        });
        rankViewHolder.groupNameView.setText(fansRankEntity.getGroupName());
        // The experience text comes from a format resource filled with the entry's exp value, then
        // styled by the shared highlight helper with two colors.
        String gxz = String.format(context.getString(R.string.fans_rank_exp), fansRankEntity.getExp());
        ShareUtils.setHighlightText(context, rankViewHolder.expView, gxz, R.color.color_8, R.color.pk_color, -1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fans_rank_front, parent, false);
        FansRankViewHolder fansRankViewHolder = new FansRankViewHolder(inflate);
        return fansRankViewHolder;
    }

    public class FansRankViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView rankIcon, levelIconView;
        private CircleImageView avatarView;
        private AppCompatTextView nicknameView, groupNameView, expView, rankView;

        public FansRankViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.ic_rank);
            avatarView = itemView.findViewById(R.id.user_logo);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            groupNameView = itemView.findViewById(R.id.tv_group_name);
            expView = itemView.findViewById(R.id.tv_exp);
            levelIconView = itemView.findViewById(R.id.ic_fans_level);
            rankView = itemView.findViewById(R.id.tv_rank);
        }
    }

    /**
     * Public and nullable; every tap checks it before use.
     */
    public OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUserClick(String name);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }
}
