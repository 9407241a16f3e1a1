/*
 * Lists interaction notifications on posts: each row shows who acted, what they did (commented,
 * replied or liked), when, an optional post thumbnail and the reply text. Tapping the row opens
 * the post detail screen with the reply attached, and tapping the avatar opens that user's page.
 * The list may be null, which gives an empty list, and setNotifications swaps it and redraws.
 */
package com.valvivio.video.adapter_new;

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

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.renrovia.network.bean.NotificationInfoEntity;
import com.renrovia.network.bean.ReplyEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;

import java.util.List;

public class NotificationTrendAdapter extends RecyclerView.Adapter {
    private List<NotificationInfoEntity> notifications;
    private Context context;

    public NotificationTrendAdapter(Context context, List<NotificationInfoEntity> date) {
        this.context = context;
        this.notifications = date;
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NotificationViewHolder receiverViewHolder = (NotificationViewHolder) holder;
        // Each notification must have content; only its data part is checked for null.
        NotificationInfoEntity.ContentEntity.DataInfoEntity data = notifications.get(position).getContent().getData();
        final ReplyEntity reply = data != null ? data.getNotificationText() : null;
        // When data is null, no view is updated or given a listener, so a recycled holder keeps
        // what it showed before.
        if (data != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post is identified by its target id under "trends_tid"; the reply entity
                    // is passed along too and may be null.
                    Intent intent = new Intent(context, TrendsDetailActivity.class);
                    intent.putExtra("trends_tid", data.getTarget_id());
                    intent.putExtra("reply_data", reply);
                    context.startActivity(intent);
                }
            });
            GlideImageLoader.INSTANCE.loadUrlCentered(receiverViewHolder.userPhotoView, data.getLogo());
            receiverViewHolder.userPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户中心
                    Intent intent = new Intent(receiverViewHolder.userPhotoView.getContext(), UserCenterActivity.class);
                    // The user page is opened with the notification's name value as the user id,
                    // started from the avatar view's own context.
                    intent.putExtra("extra_user_id", data.getName());
                    receiverViewHolder.userPhotoView.getContext().startActivity(intent);
                }
            });
            // Without a graphic, the thumbnail is left as it was.
            if (!TextUtils.isEmpty(data.getGraphic())) {
                GlideImageLoader.INSTANCE.loadUrlRounded(receiverViewHolder.thumbView,3,data.getGraphic());
            }
            // Types 1 and 2 show the reply text line, and type 3 hides it; any other type leaves
            // the action text and visibility from the previous binding.
            if (data.getType() == 1) {
                receiverViewHolder.nickActionView.setText(R.string.commented_on_you);
                receiverViewHolder.repliesView.setVisibility(View.VISIBLE);
            } else if (data.getType() == 2) {
                receiverViewHolder.nickActionView.setText(R.string.replied_to_you);
                receiverViewHolder.repliesView.setVisibility(View.VISIBLE);
            } else if (data.getType() == 3) {
                receiverViewHolder.nickActionView.setText(R.string.liked_you);
                receiverViewHolder.repliesView.setVisibility(View.GONE);
            }
            receiverViewHolder.timeView.setText(DateTimeUtil.describeTimeAgo(context, data.getTime()));
            receiverViewHolder.nicknameView.setText(data.getNickname());
        }
        // Reply text is written only when it is non-empty, so an empty reply leaves the view's
        // earlier text in place.
        if (reply != null && !TextUtils.isEmpty(reply.getContent())) {
            receiverViewHolder.repliesView.setText(reply.getContent());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_notification_trends, parent, false);
        NotificationViewHolder notificationViewHolder = new NotificationViewHolder(inflate);
        return notificationViewHolder;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView, userPhotoView;
        private AppCompatTextView nicknameView, repliesView, nickActionView, timeView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            userPhotoView = itemView.findViewById(R.id.iv_user_photo);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            nickActionView = itemView.findViewById(R.id.tv_nick_action);
            repliesView = itemView.findViewById(R.id.tv_replies);
            timeView = itemView.findViewById(R.id.tv_time);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
        }
    }

    /**
     * Replaces the list reference, which may be null, and refreshes every row.
     */
    public void setNotifications(List<NotificationInfoEntity> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }
}
