/*
 * Binds reply rows for a multitype list. Each bind loads the avatar, fills in the nickname, text
 * and like count, and marks the like view selected when the reply is liked. It also wires the like
 * tap to report the row's position to the one listener set on this binder.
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
import com.valvivio.video.bean.VideoCommentChildBean;
import com.valvivio.video.utils.UserHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A reply under a short video's comment, indented below it: avatar, nickname, text and likes; a tap on the
 * likes likes or unlikes it.
 */
public class ChildCommentAdapter extends ItemViewBinder<VideoCommentChildBean, ChildCommentAdapter.ViewHolder> {

    /**
     * Optional, and one listener serves every row this binder draws. When it is null, a tap on the
     * likes does nothing.
     */
    private OnChildLikeClickListener onLikeClickListener;

    public void setOnLikeClickListener(OnChildLikeClickListener listener) {
        this.onLikeClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.valvivio_video_comment_child_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoCommentChildBean item) {
        UserHelper.loadAvatar(holder.itemView.getContext(), item.getLogourl(), holder.avatarView);
        holder.nameView.setText(item.getNickname());
        holder.contentView.setText(item.getContent());
        // The count shows as plain decimal text, e.g. 12 likes shows "12". The selected state is
        // what tells a liked row from one that is not liked.
        holder.likeView.setText(String.valueOf(item.getLikeCount()));
        holder.likeView.setSelected(item.isLiked());
        holder.likeView.setOnClickListener(v -> {
            if (onLikeClickListener != null) {
                // The position is read at tap time, not at bind time, so a row that moved since
                // binding reports where it sits now. It may be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                onLikeClickListener.onLikeClick(holder.getAdapterPosition());
            }
        });
    }

    public interface OnChildLikeClickListener {
        void onLikeClick(int position);
    }

    /**
     * Finds the four views once per inflated row, so each bind skips the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView contentView;
        final TextView likeView;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.comment_text);
            likeView = itemView.findViewById(R.id.tv_like_count);
        }
    }
}
