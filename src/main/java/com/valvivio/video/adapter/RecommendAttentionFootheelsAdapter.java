/*
 * Binds AttentionEntity records into rows that show an avatar, a nickname and a live badge, and
 * sends two click targets to separate listeners. The list and the OnAttentionClickListener come
 * from the constructor, and setAvatarClickListener may add the avatar listener later.
 * onCreateViewHolder stores the parent's Context, and onBindViewHolder then uses it to load the
 * avatar and the badge, so binding depends on view creation having run first.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.common.listener.OnAttentionClickListener;

import java.util.List;

public class RecommendAttentionFootheelsAdapter extends RecyclerView.Adapter<RecommendAttentionFootheelsAdapter.ViewHolder> {
    private List<AttentionEntity> attentions;
    /**
     * The constructor does not set this; onCreateViewHolder fills it from the parent view.
     */
    private Context context;
    private OnAttentionClickListener itemClickListener;
    /**
     * Read at click time, not at bind time, so setting it after rows are bound still takes effect.
     */
    private AttentionListAdapter.AttentionItemListener avatarClickListener;

    public RecommendAttentionFootheelsAdapter(List<AttentionEntity> attentions, OnAttentionClickListener itemClickListener) {
        this.attentions = attentions;
        this.itemClickListener = itemClickListener;
    }

    public void setAvatarClickListener(AttentionListAdapter.AttentionItemListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty.
        return attentions == null ? 0 : attentions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttentionEntity attentionEntity = attentions.get(position);
        UserHelper.loadAvatarDefault(context, attentionEntity.getLogourl(), holder.photoView);
        holder.nameView.setText(attentionEntity.getNickname());
        // The badge shows only when a living record exists with status 1 and permission 7 or 0; a
        // null record, or any other status or permission, hides it. The else branch is needed
        // because holders are recycled, so a row that showed the badge must have it hidden again.
        if (attentionEntity.getLiving() != null && attentionEntity.getLiving().getStatus() == 1
                && (attentionEntity.getLiving().getPermission() == 7 || attentionEntity.getLiving().getPermission() == 0)) {
            holder.livingFlagView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_recommend_living).into(holder.livingFlagView);
        } else {
            holder.livingFlagView.setVisibility(View.GONE);
        }
        // itemClickListener comes with the constructor, so it is called unchecked. The avatar
        // listener below is optional.
        holder.attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onAttentionClick(attentionEntity);
            }
        });

        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onAttentionItemClick(attentionEntity);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten each time a view is created; onBindViewHolder relies on it being set.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_footheels, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the four child views, looked up once when the row is inflated.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView attentionView;
        CircleImageView photoView;
        AppCompatTextView nameView;
        AppCompatImageView livingFlagView;

        public ViewHolder(View itemView) {
            super(itemView);
            attentionView = itemView.findViewById(R.id.recommend_attention);
            photoView = itemView.findViewById(R.id.recommend_photo);
            nameView = itemView.findViewById(R.id.recommend_name);
            livingFlagView = itemView.findViewById(R.id.icon_living_flag);
        }
    }
}
