/*
 * Lists comments, one CommentItem per NewComment, each given the shared action listener when it is
 * created. Item ids come from each comment's own id, so RecyclerView can keep ids stable across a
 * full refresh when stable ids are turned on.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CommentItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.socket.NewComment;

import java.util.List;

public class CommentRcvAdapter extends CommonRcvAdapter<NewComment> {
    private Context context;
    private List<NewComment> comments;
    private CommentItem.OnCommentActionListener itemListener;

    public CommentRcvAdapter(Context context, List<NewComment> comments) {
        super(comments);
        this.context = context;
        this.comments = comments;
    }

    public void setItemListener(CommentItem.OnCommentActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Reads the same list passed to the base adapter; a position past its end throws
        // IndexOutOfBoundsException.
        return comments.get(position).getId();
    }

    @Override
    @NonNull
    public ItemBinder<NewComment> getItemView(Object type) {
        CommentItem item = new CommentItem(context);
        item.setListener(itemListener);
        return item;
    }

}
