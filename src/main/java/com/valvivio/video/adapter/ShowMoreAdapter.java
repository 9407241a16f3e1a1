/*
 * Binds a short list of entries, each with a title, an icon resource and an optional red badge,
 * and forwards taps to one optional listener. setList supplies the entries and does not notify, so
 * the host refreshes the view itself.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.ShowMoreBean;

import java.util.List;

public class ShowMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShowMoreBean> items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener clickListener;

    static class ShowMoreHolder extends RecyclerView.ViewHolder {
        TextView badgeView;
        TextView titleView;
        ImageView iconView;

        private ShowMoreHolder(@NonNull View itemView) {
            super(itemView);
            badgeView = itemView.findViewById(R.id.tv_private_chat_red);
            titleView = itemView.findViewById(R.id.text);
            iconView = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShowMoreBean entity = items.get(position);
        ShowMoreHolder showMoreHolder = (ShowMoreHolder) holder;
        showMoreHolder.titleView.setText(entity.name);
        // imageUrl holds a drawable resource id, which is what setImageResource takes.
        showMoreHolder.iconView.setImageResource(entity.imageUrl);
        // Visibility is set both ways on every bind, so recycled rows lose a stale badge.
        showMoreHolder.badgeView.setVisibility(entity.isShow ? View.VISIBLE : View.GONE);
        // The listener receives the entry's clickPosition rather than the adapter position, so
        // reordering the entries does not change what a tap reports.
        holder.itemView.setOnClickListener(view -> {
            if (null != clickListener) {
                clickListener.onItemClick(entity.clickPosition);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.show_more_item, parent, false));
    }

    public void setList(List<ShowMoreBean> list) {
        this.items = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }
}
