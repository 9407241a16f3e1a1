/*
 * Shows audience seat entries in a RecyclerView, one row per GrabBenchList item. A seat with a
 * user shows its number, name and an avatar loaded through Glide; a seat without one keeps its
 * number but hides the name and avatar. setList only swaps the reference, so the caller must
 * notify the adapter after calling it.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.bean.message.GrabBenchList;

import java.util.List;

public class GrabBenchAudienceViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GrabBenchList> list;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is ever
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder grabBenchHolder = (ViewHolder) holder;
        // Each branch sets the visibility of the name and avatar itself, because a recycled holder
        // may still show the state of another seat.
        if (list.get(position).getHasUser()) {
            grabBenchHolder.numberText.setVisibility(View.VISIBLE);
            grabBenchHolder.avatar.setVisibility(View.VISIBLE);
            grabBenchHolder.idText.setText(list.get(position).getNo() + "");
            grabBenchHolder.numberText.setText(list.get(position).getName());
            Glide.with(grabBenchHolder.avatar.getContext()).load(list.get(position).getLogoUrl()).into(grabBenchHolder.avatar);
        } else {
            // In an empty seat, number 0 shows as a single space, while any other number shows as
            // text; an occupied seat shows 0 as "0".
            if (list.get(position).getNo() == 0) {
                grabBenchHolder.idText.setText(" ");
            } else {
                grabBenchHolder.idText.setText(list.get(position).getNo() + "");
            }
            grabBenchHolder.numberText.setVisibility(View.INVISIBLE);
            grabBenchHolder.avatar.setVisibility(View.INVISIBLE);
            // Fills the hidden avatar with a colour resource, replacing any image a previous
            // binding left in it.
            grabBenchHolder.avatar.setImageResource(R.color.colorB78F83);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grab_bench_audience_item, parent, false));
    }

    /**
     * This does not notify the adapter; rows change only when the caller notifies.
     */
    public void setList(List<GrabBenchList> list) {
        this.list = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        TextView numberText;
        ImageView avatar;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.id);
            numberText = itemView.findViewById(R.id.number);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
