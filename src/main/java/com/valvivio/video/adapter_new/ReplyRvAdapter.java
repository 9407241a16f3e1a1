/*
 * Supplies reply rows to the shared base adapter and picks one of two item views per row.
 * getItemViewType marks a reply with no user info as type 13, which getAdaperItem turns into an
 * EmptyReplyItem placeholder. Every other row is type 11 and becomes a ReplyAdapterItem. The
 * actions flag and the reply listener reach a ReplyAdapterItem only when it is created, so both
 * setters need to run before rows are first built for their values to reach those rows.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.activity_new.item.EmptyReplyItem;
import com.valvivio.video.activity_new.item.ReplyAdapterItem;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.ReplyEntity;

public class ReplyRvAdapter extends CommonBaseRvAdapter<ReplyEntity> {

    private Context context;

    private ReplyAdapterItem.OnReplyActionListener itemListener;

    private boolean actionsEnabled;

    public ReplyRvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setActionsEnabled(boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
    }

    @Override
    protected AdapterItem<ReplyEntity> getAdaperItem(int viewType) {
        if (viewType == 11) {
            ReplyAdapterItem item = new ReplyAdapterItem(context,actionsEnabled);
            item.setOnReplyActionListener(itemListener);
            return item;
        } else {
            return new EmptyReplyItem(context);
        }
    }

    @Override
    public  int getItemViewType(int position) {
        Object obj = getList().get(position);
        if (obj instanceof ReplyEntity) {
            // a reply without user info is the empty placeholder
            if (((ReplyEntity) obj).getUserInfo() == null) {
                return 13;
            }
        }
        return 11;
    }

    public void setItemListener(ReplyAdapterItem.OnReplyActionListener itemListener) {
        this.itemListener = itemListener;
    }
}
