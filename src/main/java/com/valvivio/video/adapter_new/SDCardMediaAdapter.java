/*
 * Lists media found on the device. Each row loads the item's mediaPath into a cover image with
 * Glide and, for videos, shows the duration text. The adapter keeps the list reference it was
 * given, so changes to that list appear only after the caller notifies the adapter. Clicks are
 * reported through OnMediaClickListener with the bound media object.
 */
package com.valvivio.video.adapter_new;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.SDCardMedia;

import java.util.List;

public class SDCardMediaAdapter extends RecyclerView.Adapter<SDCardMediaAdapter.LocalVideoViewHolder> {

    private List<SDCardMedia> mediaList;

    private OnMediaClickListener itemClickListener;

    public SDCardMediaAdapter(List<SDCardMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocalVideoViewHolder holder, int position) {
        final SDCardMedia media = mediaList.get(position);
        Glide.with(holder.coverImage.getContext())
                .load(media.mediaPath).into(holder.coverImage);
        // Type 1 shows the duration and type 2 hides it. For any other type, the text keeps
        // whatever visibility the recycled holder had from its previous bind.
        if (media.mediaType == 1) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(media.videoDuration);
        } else if (media.mediaType == 2) {
            holder.durationText.setVisibility(View.GONE);
        }
        // The click handler is attached only when a listener is already set at bind time, so rows
        // bound before setOnItemClickListener get it on their next bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the media object captured at bind time, not a position.
                    itemClickListener.onMediaClick(media);
                }
            });
        }
    }

    @NonNull
    @Override
    public LocalVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_video_adapter, parent, false);
        return new LocalVideoViewHolder(view);
    }

    public void setOnItemClickListener(OnMediaClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnMediaClickListener {
        void onMediaClick(SDCardMedia media);
    }

    public static class LocalVideoViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView coverImage;

        public AppCompatTextView durationText;

        public LocalVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            durationText = itemView.findViewById(R.id.item_local_video_adapter_duration);
            coverImage = itemView.findViewById(R.id.item_local_video_adapter_cover);
        }
    }
}
