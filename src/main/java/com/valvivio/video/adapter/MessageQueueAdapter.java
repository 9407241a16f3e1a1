/*
 * Draws each item_message row: the message time, the group's icon loaded through UserHelper, and
 * the text. The text passes through TextLinkUtils.linkifyUrls and then linkifyMentions. The
 * linkEnabled flag is fixed at construction; it is passed inverted to both calls and decides
 * whether the text view takes link taps. setItems and setCurrentTitle only forward to setMessages
 * and setGroupIcon, and one icon is shared by every row.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.utils.TextLinkUtils;
import com.valvivio.video.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one message group (the secretary, system notices): each row shows the group's icon, the
 * message's time and text. The list is the caller's own, so notifyDataSetChanged shows its changes; with
 * linkEnabled the links and mentions in a text can be tapped.
 */
public class MessageQueueAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Final, so a list's link behaviour cannot change after construction; the one-argument
     * constructor leaves it off.
     */
    private final boolean linkEnabled;
    private List<NewMessageItemEntityArray.ItemsEntity> messages = new ArrayList<>();
    /**
     * One icon for all rows, read on each getView. Set it before the list draws, or call
     * notifyDataSetChanged afterwards.
     */
    private String groupIcon;

    public MessageQueueAdapter(Context context) {
        this(context, false);
    }

    public MessageQueueAdapter(Context context, boolean linkEnabled) {
        this.context = context;
        this.linkEnabled = linkEnabled;
    }

    public void setMessages(List<NewMessageItemEntityArray.ItemsEntity> messages) {
        this.messages = messages;
    }

    public void setItems(List<NewMessageItemEntityArray.ItemsEntity> items) {
        setMessages(items);
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    /** The chat panel passes its current group's icon under this name. */
    public void setCurrentTitle(String groupIcon) {
        setGroupIcon(groupIcon);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public NewMessageItemEntityArray.ItemsEntity getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        }
        NewMessageItemEntityArray.ItemsEntity item = getItem(position);
        ((TextView) convertView.findViewById(R.id.msg_date_time_tv)).setText(item.getTime());
        UserHelper.loadAvatar(context, groupIcon, (ImageView) convertView.findViewById(R.id.user_logo_iv));
        TextView contentView = (TextView) convertView.findViewById(R.id.msg_content_tv);
        // Walks from content to data, checking each level for null; a null anywhere leaves text
        // null.
        String text = item.getContent() != null && item.getContent().getData() != null
                ? item.getContent().getData().getText() : null;
        if (text == null) {
            // Cleared explicitly so a recycled row does not keep the previous message's text.
            contentView.setText("");
        } else {
            // Mentions are linked on top of the URL-linked result, so both kinds of span end up in
            // one text. The flag passed to both calls is the inverse of linkEnabled.
            CharSequence links = TextLinkUtils.linkifyUrls(context, text, !linkEnabled);
            contentView.setText(TextLinkUtils.linkifyMentions(context, links, !linkEnabled));
            if (linkEnabled) {
                // Without a LinkMovementMethod the link spans are drawn, but taps on them do
                // nothing.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return convertView;
    }
}
