package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;

import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.NewMessageGroupEntityArray;

/**
 * A message group's row of the room's chat list: the group's own entity drawn as MessageGroupItem draws
 * the secretary's group (icon, title, latest content, time, unread badge).
 */
public class ChatGroupHeaderItem implements ItemBinder<NewMessageGroupEntityArray.MessageEntity> {

    private final MessageGroupItem row;

    public ChatGroupHeaderItem(Context context) {
        row = new MessageGroupItem(context);
    }

    @Override
    public int getLayoutResId() {
        return row.getLayoutResId();
    }

    @Override
    public void onBindViews(View itemView) {
        row.onBindViews(itemView);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(NewMessageGroupEntityArray.MessageEntity entity, int position) {
        row.bindEntity(entity, false);
    }
}
