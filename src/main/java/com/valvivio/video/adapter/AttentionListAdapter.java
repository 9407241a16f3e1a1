/*
 * RecyclerView adapter whose rows are inflated from item_attention, each holder keeping a head
 * image and a check image.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;

public class AttentionListAdapter extends RecyclerView.Adapter<AttentionListAdapter.AttentionViewHolder> {
    private LayoutInflater inflater;

    @NonNull
    @Override
    public AttentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_attention, parent, false);
        return new AttentionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttentionViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 100;
    }


    class AttentionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView headImage;
        private final ImageView checkImage;

        /**
         * Looks up the two image views once, when the row is inflated.
         */
        public AttentionViewHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.attention_iv_head);
            checkImage = itemView.findViewById(R.id.attention_iv_check);
        }
    }
}
