/*
 * Lists comment, reply and like notifications in one layout. onBindViewHolder reads each
 * notification's content data and stops early when the content or data is missing. Otherwise it
 * loads or clears the avatar and thumbnail, sets the action text by type, and fills in the time,
 * nickname and reply text. Tapping the row opens the discover details page for the target id, and
 * tapping the avatar opens the user center for that user's name.
 */
package com.brivatix.video.adapter_new;

import com.prirara.renrovia.activity.discover.details.DiscoverDetailsActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ui.util.glide.GlideUtil;
import com.bumptech.glide.Glide;
import com.renrovia.network.bean.NotificationInfoEntity;
import com.renrovia.network.bean.ReplyEntity;
import com.prirara.renrovia.R;

import java.util.List;

import com.valvivio.video.utils.DateTimeUtil;

public class NotificationTrendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NotificationInfoEntity> notifications;

    public NotificationTrendAdapter(Context context, List<NotificationInfoEntity> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setNotifications(List<NotificationInfoEntity> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_notification_trends, parent, false);
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // These early returns come before any view or listener is set, so the holder keeps what it
        // last showed.
        if (notifications.get(position).getContent() == null) {
            return;
        }
        NotificationInfoEntity.ContentEntity.DataInfoEntity dataInfo =
                notifications.get(position).getContent().getData();
        if (dataInfo == null) {
            return;
        }
        ReplyEntity currentReply = dataInfo.getNotificationText();
        // The lambda captures this bind's data, so the listener is replaced each time the holder
        // is bound again.
        holder.itemView.setOnClickListener(view -> openDiscoverDetails(dataInfo, view));
        // With no logo URL the avatar is cleared, and a load still running for this holder is
        // cancelled.
        if (dataInfo.getLogo() != null) {
            GlideUtil.INSTANCE.loadUrlWithOptions(viewHolder.userPhoto, dataInfo.getLogo());
        } else {
            Glide.with(viewHolder.userPhoto).clear(viewHolder.userPhoto);
        }
        viewHolder.userPhoto.setOnClickListener(view -> openUserCenter(viewHolder, dataInfo, view));
        // The null test is followed by isEmpty, which also treats an empty URL as missing and
        // clears the thumbnail.
        if (dataInfo.getGraphic() != null && !TextUtils.isEmpty(dataInfo.getGraphic())) {
            GlideUtil.INSTANCE.loadUrlWithRadius(viewHolder.thumb, 3, dataInfo.getGraphic());
        } else {
            Glide.with(viewHolder.thumb).clear(viewHolder.thumb);
        }
        // A type other than 1, 2 or 3 leaves the action text and reply visibility as they were
        // from the holder's last binding.
        if (dataInfo.getType() == 1) {
            viewHolder.nickAction.setText(R.string.commented_on_you);
            viewHolder.replies.setVisibility(View.VISIBLE);
        } else if (dataInfo.getType() == 2) {
            viewHolder.nickAction.setText(R.string.replied_to_you);
            viewHolder.replies.setVisibility(View.VISIBLE);
        } else if (dataInfo.getType() == 3) {
            viewHolder.nickAction.setText(R.string.liked_you);
            viewHolder.replies.setVisibility(View.GONE);
        }

        // The notification time is shown as a relative time-ago string.
        viewHolder.time.setText(DateTimeUtil.formatTimeAgo(context, dataInfo.getTime()));
        viewHolder.nickname.setText(dataInfo.getNickname());
        // Missing or empty reply content clears the text.
        if (currentReply != null && !TextUtils.isEmpty(currentReply.getContent())) {
            // The text is set even for likes, where type 3 has already hidden the replies view.
            viewHolder.replies.setText(currentReply.getContent());
        } else {
            viewHolder.replies.setText("");
        }

    }

    /**
     * Uses the avatar view's own context to start UserCenterActivity, passing the user's name
     * under the EXTRA_NAME key.
     */
    private static void openUserCenter(NotificationViewHolder holder,
                                       NotificationInfoEntity.ContentEntity.DataInfoEntity dataInfo,
                                       View view) {
        Intent intent = new Intent(holder.userPhoto.getContext(), UserCenterActivity.class);
        intent.putExtra("EXTRA_NAME", dataInfo.getName());
        holder.userPhoto.getContext().startActivity(intent);
    }

    private void openDiscoverDetails(NotificationInfoEntity.ContentEntity.DataInfoEntity dataInfo, View view) {
        // The target id is joined with an empty string to pass it as a String.
        DiscoverDetailsActivity.Companion.start(context, "" + dataInfo.getTargetId(), false);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return notifications != null ? notifications.size() : 0;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private ImageView userPhoto, thumb;
        private AppCompatTextView nickAction, replies, time, nickname;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            userPhoto = itemView.findViewById(R.id.iv_user_photo);
            thumb = itemView.findViewById(R.id.iv_thumb);
            nickAction = itemView.findViewById(R.id.tv_nick_action);
            replies = itemView.findViewById(R.id.tv_replies);
            time = itemView.findViewById(R.id.tv_time);
            nickname = itemView.findViewById(R.id.tv_nickname);
        }
    }
}
