/*
 * Binds short video records into rows that hold an IjkVideoView, an author avatar, counters, and
 * follow and buy buttons. One View.OnClickListener from the host serves every button. Each bind
 * tags the root layout and the item view with the position, so a view can be mapped back to its
 * record. setList supplies the list and does not notify.
 */
package com.valvivio.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.view_new.media2.IjkVideoView;

import java.util.List;

public class TikTokAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShortVideoListBean> beans;
    /**
     * Package-private and shared by all rows; when it is null at bind time, no button listeners
     * are attached.
     */
    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return null == beans ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TikTokHolder tiktokHolder = (TikTokHolder) holder;
        ShortVideoListBean bean = beans.get(position);
        Glide.with(tiktokHolder.avatarView.getContext())
                .load(bean.getLogoUrl())
                .into(tiktokHolder.avatarView);
        // Counts are turned into text by concatenation, because setText with an int would look up
        // a string resource.
        tiktokHolder.praiseView.setText(bean.getLikeCount() + "");
        tiktokHolder.titleView.setText(bean.getDescription());
        tiktokHolder.shareView.setText(bean.getShareCount() + "");
        tiktokHolder.giftView.setText(bean.getGiftCount() + "");
        tiktokHolder.commentView.setText(bean.getCommentCount() + "");
        tiktokHolder.followView.setSelected(bean.isFollowed());
        tiktokHolder.praiseView.setSelected(bean.isLiked());
        // The follow button hides once the video is followed or when isAuthor is true; the buy
        // button shows only when payment is needed and isAuthor is false.
        tiktokHolder.followView.setVisibility(!bean.isFollowed() && !bean.isAuthor() ? View.VISIBLE : View.GONE);
        tiktokHolder.buyView.setVisibility(bean.isNeedPay() && !bean.isAuthor() ? View.VISIBLE : View.GONE);

        // Without a play URL, the video view is given no path in this bind.
        if (null != bean.getPlayUrl()) {
            tiktokHolder.videoView.setVideoPath(bean.getPlayUrl());
        }
        // Position tags are set on every bind, because onViewAttachedToWindow unboxes the item
        // view's tag; the listener finds the row through them.
        tiktokHolder.rootLayout.setTag(position);
        tiktokHolder.itemView.setTag(position);
        // The same listener is set on all seven views; the view passed to its onClick is what
        // tells the buttons apart.
        if (null != clickListener) {
            tiktokHolder.avatarView.setOnClickListener(clickListener);
            tiktokHolder.praiseView.setOnClickListener(clickListener);
            tiktokHolder.commentView.setOnClickListener(clickListener);
            tiktokHolder.giftView.setOnClickListener(clickListener);
            tiktokHolder.shareView.setOnClickListener(clickListener);
            tiktokHolder.followView.setOnClickListener(clickListener);

            tiktokHolder.buyView.setOnClickListener(clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TikTokHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tik_tok_item, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TikTokHolder tiktokHolder = (TikTokHolder) holder;
        // The tag is the Integer written by the latest bind, because RecyclerView binds a holder
        // before attaching it.
        Object tag = holder.itemView.getTag();
        int position = (Integer) tag;
    }

    public void setList(List<ShortVideoListBean> beans) {
        this.beans = beans;
    }

    /**
     * Looks up every child view once per inflated row; texture_view is the IjkVideoView.
     */
    public static class TikTokHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView praiseView;
        TextView commentView;
        TextView giftView;
        TextView shareView;
        TextView titleView;
        ConstraintLayout rootLayout;
        ImageView followView;
        IjkVideoView videoView;
        TextView buyView;

        public TikTokHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            praiseView = itemView.findViewById(R.id.praise);
            commentView = itemView.findViewById(R.id.comment);
            giftView = itemView.findViewById(R.id.gift);
            shareView = itemView.findViewById(R.id.share);
            titleView = itemView.findViewById(R.id.title);
            followView = itemView.findViewById(R.id.add_attention);

            videoView = itemView.findViewById(R.id.texture_view);
            rootLayout = itemView.findViewById(R.id.root);
            buyView = itemView.findViewById(R.id.buy);
        }
    }
}
