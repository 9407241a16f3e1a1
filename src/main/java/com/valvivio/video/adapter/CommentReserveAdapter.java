/*
 * Shows comment strings, one TextView per row, taken from a private list filled at construction,
 * so later changes to the caller's list do not reach the adapter.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.renrovia.R;

import java.util.ArrayList;
import java.util.List;

public class CommentReserveAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();

    public CommentReserveAdapter(Context context, List<String> items) {
        // A null list leaves the adapter with an empty list, so getCount returns 0.
        if (items != null) {
            this.items.addAll(items);
        } else {
            this.items = new ArrayList<>();
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One holder is made per inflated row and kept in the view's tag, so recycled rows skip
        // the lookup.
        CommentHolder holder = null;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reserve, parent, false);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        holder.commentView.setText(items.get(position));
        return convertView;
    }

    public static class CommentHolder {
        TextView commentView;
    }

}
