package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;

/**
 * One conversation row. A row whose imUser equals anchorImUser and has no message shows the anchor
 * chat badge and advice text.
 */
public class PrivateLetterItem implements ItemBinder<PrivateLetter> {
    private Context context;
    private ImageView avatarView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView timeView;
    private TextView unreadCountView;
    private View.OnCreateContextMenuListener contextMenuListener;
    private View.OnLongClickListener longClickListener;

    private TextView anchorChatView;

    private String anchorImUser = "";

    public PrivateLetterItem(Context context, String anchorImUser) {
        this.context = context;
        this.anchorImUser = anchorImUser;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_message_group;
    }

    @Override
    public void onBindViews(View parent) {
        avatarView = (ImageView) parent.findViewById(R.id.msg_logo_iv);
        titleView = (TextView) parent.findViewById(R.id.msg_title_tv);
        subtitleView = (TextView) parent.findViewById(R.id.msg_subtitle_tv);
        timeView = (TextView) parent.findViewById(R.id.msg_date_time_tv);
        unreadCountView = (TextView) parent.findViewById(R.id.msg_unread_count_tv);

        anchorChatView = (TextView) parent.findViewById(R.id.anchor_chat_tv);

        // Listeners are attached only at bind time, so they must be set before onBindViews runs.
        if (contextMenuListener != null) {
            parent.setOnCreateContextMenuListener(contextMenuListener);
        }

        if (longClickListener != null) {
            parent.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final PrivateLetter pl, int position) {
        UserHelper.loadAvatarDefault(context, pl.getAvatar(), avatarView);

        titleView.setText(pl.getNickname());

        // A message id above zero means the conversation already has a message.
        if (pl.getMessageId() > 0) {
            //message exist
            timeView.setText(DateTimeUtil.formatMonthDayTime(pl.getMessageTime()));

            ShareUtils.applyLayoutStyle(context, new RelativeLayout(context), anchorChatView, 0.18f, 0, 0, 0, 0, 0);
            anchorChatView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);

            boolean hasContent = false;
            int unReadCount = pl.getUnReadMessageCount();
            if (unReadCount > 0) {
                String unReadStr;
                // Counts above 99 are capped for display, so 150 shows "99+" and 5 shows "5".
                if (unReadCount > 99) {
                    unReadStr = "99+";
                } else {
                    unReadStr = unReadCount + "";
                }
                unreadCountView.setText(unReadStr);
                unreadCountView.setVisibility(View.VISIBLE);
                hasContent = true;
            } else {
                unreadCountView.setVisibility(View.GONE);
                // With nothing unread, the letter's message fields are overwritten from the room's
                // last stored message. If there is none, the subtitle is cleared.
                ChatMessageEntity message = ChatUtil.getLastMessageFromRoom(ChatRoomUtil.createOrQueryRoom(pl));
                if (message != null) {
                    pl.setMessageContent(message.getMessage_content());
                    pl.setMessageContentType(message.getMessage_content_type());
                    pl.setMessageType(message.getMessage_type());
                    pl.setMessageTime(String.valueOf(message.getMessage_send_time()));
                    pl.setMessageId(message.getServer_id());
                    hasContent = true;
                }
            }

            if (hasContent) {
                // Content type 0 shows the message text itself and type 6 is parsed as JSON for
                // its title. Unknown types get a not-supported label.
                if ("2".equals(pl.getMessageContentType())) {
                    subtitleView.setText(R.string.red_pack_new);
                } else if ("3".equals(pl.getMessageContentType())) {
                    subtitleView.setText(R.string.private_solo);
                } else if ("1".equals(pl.getMessageContentType())) {
                    subtitleView.setText(R.string.private_img);
                } else if ("4".equals(pl.getMessageContentType())) {
                    subtitleView.setText(R.string.private_video);
                } else if ("0".equals(pl.getMessageContentType())) {
                    subtitleView.setText(pl.getMessageContent());
                } else if ("5".equals(pl.getMessageContentType())) {
                    subtitleView.setText(R.string.chat_gift);
                } else if ("6".equals(pl.getMessageContentType())) {
                    ChatLivingEntity living = JsonUtils.fromJson(pl.getMessageContent(), ChatLivingEntity.class);
                    // If parsing yields null, the subtitle is left as it was.
                    if (living != null) {
                        subtitleView.setText(living.getTitle());
                    }
                } else if (TextUtils.equals("8", pl.getMessageContentType())) {
                    subtitleView.setText(context.getString(R.string.tease_you));
                } else {
                    subtitleView.setText(context.getString(R.string.txt_not_support));
                }
            } else {
                // Cleared so a reused row does not keep the previous conversation's subtitle.
                subtitleView.setText("");
            }
        } else {
            //message not exist
            unreadCountView.setVisibility(View.GONE);

            ShareUtils.applyLayoutStyle(context,
                    new RelativeLayout(context), anchorChatView, 0.18f, 0, 0, 0, 0, 0);

            // An empty anchorImUser never matches, so no row gets the anchor badge.
            if (!TextUtils.isEmpty(anchorImUser) && anchorImUser.equals(pl.getImUser())) {
                //anchor
                anchorChatView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);
                subtitleView.setText(context.getString(R.string.anchor_default_advise));
            } else {
                //other
                subtitleView.setText("");
                anchorChatView.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must be called before the row views are bound, because the listener is only applied in
     * onBindViews.
     */
    public void setContextMenuListener(View.OnCreateContextMenuListener menuListener) {
        contextMenuListener = menuListener;
    }
}
