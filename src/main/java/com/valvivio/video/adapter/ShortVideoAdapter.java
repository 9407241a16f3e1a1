/*
 * Binds short video records into rows that show a cover, a nickname and a like count, plus a price
 * tag for paid entries. setList swaps the list without notifying, and taps go to an optional
 * listener as the bound position.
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
import com.valvivio.video.bean.ShortVideoListBean;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ShortVideoListBean> beans;

    private class ShortVideoHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView likeCountView;
        TextView payFlagView;
        TextView payPriceView;

        public ShortVideoHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            likeCountView = itemView.findViewById(R.id.praise);
            payFlagView = itemView.findViewById(R.id.pay_flag);
            payPriceView = itemView.findViewById(R.id.pay_much);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be null; it is checked at click time.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return null == beans ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener is attached before the null check on the record, so even a row with a
        // null entry reports taps. It captures the position of this bind, so a row whose data
        // moves without a rebind still reports its old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        ShortVideoHolder realHolder = (ShortVideoHolder) holder;
        ShortVideoListBean bean = beans.get(position);
        // A null entry leaves the row's views as they were from any earlier bind.
        if (null == bean) {
            return;
        }

        // Permission 2 shows both the pay flag and the price; any other value hides both, which
        // also clears them on recycled rows.
        realHolder.payFlagView.setVisibility(bean.getPermission() == 2 ? View.VISIBLE : View.GONE);
        realHolder.payPriceView.setVisibility(bean.getPermission() == 2 ? View.VISIBLE : View.GONE);
        // The price text is set even when hidden; a price of 30 gives "30" followed by the coin
        // unit string.
        String desd = bean.getPrice() + realHolder.payPriceView.getContext().getString(R.string.unit_e_coin);
        realHolder.payPriceView.setText(desd);
        Glide.with(realHolder.coverView.getContext())
                .load(bean.getThumb())
                .into(realHolder.coverView);
        realHolder.nameView.setText(bean.getNickname());
        // Concatenating with an empty string turns the count into text, so setText takes a
        // CharSequence rather than a resource id.
        realHolder.likeCountView.setText(bean.getLikeCount() + "");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_item, parent, false));
    }

    public void setList(List<ShortVideoListBean> beans) {
        this.beans = beans;
    }
}
