package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.MessageFollowUser;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapterItem implements AdapterItem<Object> {

    ViewHolder holder = null;
    private Context context;
    private SwipeRecyclerView recyclerView;

    public MessageAdapterItem(Context mContext, SwipeRecyclerView recyclerView) {
        this.context = mContext;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        this.holder = new ViewHolder(holder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object Object, int position) {
        final String showNumber = "99+";
        if (Object instanceof NewMessageGroupEntityArray.MessageEntity) {
            NewMessageGroupEntityArray.MessageEntity messageEntity = (NewMessageGroupEntityArray.MessageEntity) Object;
            recyclerView.setSwipeItemMenuEnabled(position, false);
            UserHelper.loadAvatarDefault(context, messageEntity.getIcon(), this.holder.ivMessagePhoto);
            this.holder.tvMessageTitle.setText(messageEntity.getTitle());
            if (messageEntity.getType() == 0 || messageEntity.getType() == 3 || messageEntity.getType() == 4 || messageEntity.getType() == 5) {
                if (messageEntity.getLastest_content() != null && messageEntity.getLastest_content().getData() != null) {
                    this.holder.tvMessageContent.setText(messageEntity.getLastest_content().getData().getText());
                } else {
                    this.holder.tvMessageContent.setText("");
                }
            } else {
                if (messageEntity.getType() == 1) {
                    MessageFollowUser data = messageEntity.getLastest_content() == null ? null : messageEntity.getLastest_content().getData();
                    if (data != null) {
                        this.holder.tvMessageContent.setText(UserHelper.getPreferenceOrDefault(context, data.getName(), data.getNickname()));
                    } else {
                        this.holder.tvMessageContent.setText("");
                    }
                }

            }
            this.holder.tvMessageContent.setCompoundDrawables(null, null, null, null);
            this.holder.tvMessageTime.setText(DateTimeUtil.formatMillis(messageEntity.getUpdate_time(), "yy-MM-dd"));
            if (messageEntity.getUnread() > 0) {
                String number = messageEntity.getUnread() <= 99 ? messageEntity.getUnread() + "" : showNumber;
                this.holder.tvMessageCount.setText(number);
                this.holder.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                this.holder.tvMessageCount.setVisibility(View.GONE);
            }
        } else if (Object instanceof PrivateLetter) {
            recyclerView.setSwipeItemMenuEnabled(position, true);
            PrivateLetter privateLetter = (PrivateLetter) Object;
            this.holder.tvMessageTime.setText(DateTimeUtil.formatMonthDayTime(privateLetter.getMessageTime()));
            ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(privateLetter.getImUser());
            if (chatUserEntity == null || TextUtils.isEmpty(chatUserEntity.getLogourl())
                    || TextUtils.isEmpty(chatUserEntity.getNickname())) {
                this.holder.ivMessagePhoto.setImageResource(R.drawable.somebody);
                this.holder.tvMessageTitle.setText("");
                ChatUtil.syncUserBaseInfo(context, privateLetter.getImUser(), 9);
            } else {
                UserHelper.loadAvatarDefault(context, privateLetter.getAvatar(), this.holder.ivMessagePhoto);
                this.holder.tvMessageTitle.setText(chatUserEntity.getNickname());
            }
            int num = privateLetter.getUnReadMessageCount();
            if (num > 0) {
                String number = num <= 99 ? num + "" : showNumber;
                this.holder.tvMessageCount.setText(number);
                this.holder.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                this.holder.tvMessageCount.setVisibility(View.GONE);
            }

            long roomId = ChatRoomUtil.createOrQueryRoom(privateLetter);
            ChatMessageEntity entity = ChatUtil.getLastMessageFromRoom(roomId);
            if (entity != null) {
                privateLetter.setMessageContent(entity.getMessage_content());
                privateLetter.setMessageContentType(entity.getMessage_content_type());
                privateLetter.setMessageType(entity.getMessage_type());
                privateLetter.setMessageTime(String.valueOf(entity.getMessage_send_time()));
                privateLetter.setMessageId(entity.getServer_id());
            }

            if ("2".equals(privateLetter.getMessageContentType())) {
                //红包
                this.holder.tvMessageContent.setText(R.string.red_pack_new);
            } else if ("3".equals(privateLetter.getMessageContentType())) {
                this.holder.tvMessageContent.setText(R.string.private_solo);
            } else if ("1".equals(privateLetter.getMessageContentType())) {
                this.holder.tvMessageContent.setText(R.string.private_img);
            } else if ("4".equals(privateLetter.getMessageContentType())) {
                this.holder.tvMessageContent.setText(R.string.private_video);
            } else if ("0".equals(privateLetter.getMessageContentType())) {
                this.holder.tvMessageContent.setText(privateLetter.getMessageContent());
            } else if ("5".equals(privateLetter.getMessageContentType())) {
                this.holder.tvMessageContent.setText(R.string.chat_gift);
            } else if ("6".equals(privateLetter.getMessageContentType())) {
                ChatLivingEntity livingEntity = JsonUtils.fromJson(privateLetter.getMessageContent(), ChatLivingEntity.class);
                if (livingEntity != null) {
                    this.holder.tvMessageContent.setText(livingEntity.getTitle());
                }
            } else if (TextUtils.equals("8", privateLetter.getMessageContentType())) {
                this.holder.tvMessageContent.setText(R.string.tease_you);
            } else {
                this.holder.tvMessageContent.setText(context.getString(R.string.txt_not_support));
            }
        }

    }

    class ViewHolder {
        @BindView(R.id.iv_message_photo)
        CircleImageView ivMessagePhoto;
        @BindView(R.id.tv_message_title)
        AppCompatTextView tvMessageTitle;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_count)
        TextView tvMessageCount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
