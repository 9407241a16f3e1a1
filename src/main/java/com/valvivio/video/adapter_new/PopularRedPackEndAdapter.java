/*
 * Lists who received red packets in the current session and how much each got. Each row shows an
 * avatar and name (or a mystery-user look when stealth is set), the amount followed by the coin
 * unit, the time, and a best badge, and the amount's layout changes for the best entry. The list
 * is given once at construction and may be null, which shows no rows.
 */
package com.valvivio.video.adapter_new;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.RedPackUser;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 本场红包adapter
 */
public class PopularRedPackEndAdapter extends RecyclerView.Adapter<PopularRedPackEndAdapter.PopularRedPackViewHolder> {

    private List<RedPackUser> redPacks;

    public PopularRedPackEndAdapter(List<RedPackUser> redPacks) {
        this.redPacks = redPacks;
    }


    @Override
    public void onBindViewHolder(@NonNull PopularRedPackViewHolder viewHolder, int position) {
        RedPackUser redPackUser = redPacks.get(position);
        // A null entry skips binding, so the recycled holder keeps the previous row's content.
        if (redPackUser == null) return;

        ImageView headView = viewHolder.headView;
        // Both the avatar and the name are set only when the head view exists.
        if (headView != null && headView.getContext() != null) {
            if (redPackUser.liveStealth) {
                GlideImageLoader.INSTANCE.loadResourceCentered(viewHolder.headView, R.drawable.ic_mystery_man);
                viewHolder.nameView.setText(R.string.mystery_man);
            } else {
                GlideImageLoader.INSTANCE.loadUrlCentered(viewHolder.headView, redPackUser.logourl);
                viewHolder.nameView.setText(redPackUser.nickname);
            }
        }

        viewHolder.bestView.setVisibility(redPackUser.best ? View.VISIBLE : View.GONE);
        // The amount and the unit string are joined with nothing between them, so a value of 50
        // becomes "50" directly followed by the unit text.
        viewHolder.coinView.setText(String.format("%s%s", redPackUser.value, YZBApplication.getInstance().getString(R.string.unit_e_coin)));

        /**
         * 不同情况布局不一致
         * */
        RelativeLayout.LayoutParams params;
        // Best entries get wrap-content height and a 62 pixel right margin, and others fill the
        // row height with a 72 pixel margin; the margins are raw pixels, not dp.
        if (redPackUser.best) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 62;
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = 72;
        }

        // Every bind makes a new params object, so rules from an earlier binding never pile up;
        // this one pins the amount to the end edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        viewHolder.coinView.setLayoutParams(params);
        viewHolder.timeView.setText(redPackUser.time);
    }

    @Override
    public int getItemCount() {
        return redPacks == null ? 0 : redPacks.size();
    }

    @NonNull
    @Override
    public PopularRedPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_popular_red_pack_end, parent, false);
        return new PopularRedPackViewHolder(view);
    }

    public static class PopularRedPackViewHolder extends RecyclerView.ViewHolder {

        ImageView headView;
        AppCompatTextView nameView;
        AppCompatTextView timeView;
        AppCompatTextView coinView;
        AppCompatTextView bestView;

        public PopularRedPackViewHolder(@NonNull View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.item_popular_red_pack_head);
            nameView = itemView.findViewById(R.id.item_popular_red_pack_name);
            timeView = itemView.findViewById(R.id.item_popular_red_pack_time);
            coinView = itemView.findViewById(R.id.item_popular_red_pack_coin);
            bestView = itemView.findViewById(R.id.item_popular_red_pack_best);
        }
    }
}
