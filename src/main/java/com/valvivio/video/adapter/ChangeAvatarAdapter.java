/*
 * RecyclerView adapter that shows avatar images loaded by URL with Glide and lets the user pick at
 * most one. A tap toggles selectedPosition, reports the new value to the listener, and redraws
 * every row so the check mark follows.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.AlternativeAvatarBean;

import java.util.List;

public class ChangeAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlternativeAvatarBean> avatarList;

    /**
     * -1 means no avatar is selected.
     */
    private int selectedPosition = -1;

    private AvatarSelectListener listener;

    public void setAvatarList(List<AlternativeAvatarBean> avatarList) {
        this.avatarList = avatarList;
        notifyDataSetChanged();
    }

    public void setListener(AvatarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setAvatarList is first called, shows no rows.
        return avatarList == null ? 0 : avatarList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds an AvatarViewHolder.
        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
        Glide.with(avatarViewHolder.avatarImage.getContext()).load(avatarList.get(position).getUrl()).into(avatarViewHolder.avatarImage);
        avatarViewHolder.checkImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        avatarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps change nothing, not even the check mark.
                if (listener != null) {
                    // Tapping the selected row deselects it and reports -1. Tapping another row
                    // moves the selection there: with 2 selected, tapping 5 reports 5.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    listener.onSelected(selectedPosition);
                    // The full redraw also rebinds each click listener with its current position,
                    // since each listener captures position at bind time.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_avatar_item, parent, false);
        return new AvatarViewHolder(view);
    }

    private static class AvatarViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        ImageView checkImage;

        AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(com.mobile.auth.R.id.image);
            checkImage = itemView.findViewById(R.id.check);
        }
    }

    public interface AvatarSelectListener {
        void onSelected(int selectedPosition);
    }
}
