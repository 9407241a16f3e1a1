/*
 * Builds a mixed chat list from three kinds of raw items. MessageEntity rows get a
 * ChatGroupHeaderItem, LiveChatManager.ChatHeaderItem rows get a MessageGroupItem, and a
 * PrivateLetter or any other object gets a PrivateLetterItem tied to the current user id. The
 * adapter keeps the most recently created MessageGroupItem so getCurrentTitle can read from it. It
 * also records the position of the last long-pressed row.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ChatGroupHeaderItem;
import com.valvivio.video.adapter.item.MessageGroupItem;
import com.valvivio.video.adapter.item.PrivateLetterItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.live.LiveChatManager;

import java.util.List;

public class ChatPersonGroupAdapter extends CommonRcvAdapter {
    private Context context;
    private static final Object messageGroupViewType = 1;
    private static final Object privateLetterViewType = 2;
    private static final Object chatHeaderViewType = 4;
    /**
     * Holds the last MessageGroupItem built in getItemView; it stays null until a chat header row
     * has been given a binder.
     */
    private MessageGroupItem messageGroupItem;
    private String userId = "";
    private int longClickPosition;
    private View.OnCreateContextMenuListener contextMenuListener;

    public ChatPersonGroupAdapter(Context context, List items, String userId) {
        super(items);
        messageGroupItem = null;
        this.context = context;
        this.userId = userId;
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, int position) {
                longClickPosition = position;
                return false;
            }
        });
    }

    /**
     * Returns the icon URL of the latest MessageGroupItem, or an empty string when none has been
     * created.
     */
    public String getCurrentTitle() {
        if (messageGroupItem != null) {
            return messageGroupItem.getIconUrl();
        }
        return "";
    }

    @Override
    public Object getItemViewType(Object item) {
        if (item instanceof NewMessageGroupEntityArray.MessageEntity) {
            return messageGroupViewType;
        }
        if (item instanceof PrivateLetter) {
            return privateLetterViewType;
        }
        if (item instanceof LiveChatManager.ChatHeaderItem) {
            return chatHeaderViewType;
        }
        // Unrecognised objects share the private-letter type, so they also get a
        // PrivateLetterItem.
        return privateLetterViewType;
    }

    @Override
    @NonNull
    public ItemBinder getItemView(Object type) {
        if (type == privateLetterViewType) {
            PrivateLetterItem item = new PrivateLetterItem(context, userId);
            item.setContextMenuListener(contextMenuListener);
            return item;
        } else if (type == messageGroupViewType) {
            return new ChatGroupHeaderItem(context);
        } else if (type == chatHeaderViewType) {
            // Each new chat-header binder replaces the stored one, so getCurrentTitle follows the
            // most recently created binder, not necessarily the one on screen.
            messageGroupItem = new MessageGroupItem(context);
            return messageGroupItem;
        }
        PrivateLetterItem item = new PrivateLetterItem(context, userId);
        item.setContextMenuListener(contextMenuListener);
        return item;
    }
}
