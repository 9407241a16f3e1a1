package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.guard.Content;

import java.util.List;

/**
 * Rows of an explanation list: each Content's title over its description lines; an empty title or description is
 * hidden. The list is the caller's: refill it and call notifyDataSetChanged.
 */
public class ContentListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Content> contents;

    public ContentListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Content getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_rule_layout, parent, false);
        }
        TextView titleView = convertView.findViewById(R.id.intro_title);
        TextView descView = convertView.findViewById(R.id.intro_desc);
        Content content = getItem(position);
        titleView.setText(content.getTitle());
        titleView.setVisibility(TextUtils.isEmpty(content.getTitle()) ? View.GONE : View.VISIBLE);
        String desc = content.getDesc() == null ? "" : TextUtils.join("\n", content.getDesc());
        descView.setText(desc);
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
