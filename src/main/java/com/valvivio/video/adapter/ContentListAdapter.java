/*
 * Fills each item_pk_rule_layout row from a Content: the title goes in intro_title and the desc
 * lines, joined by newlines, go in intro_desc. Either view is hidden when it would be empty, so a
 * section with no title shows only its lines.
 */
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
 * The sections of an introduction (the PK introduction): each row a section's title over its lines of text.
 * The list is the caller's own, so notifyDataSetChanged shows its changes.
 */
public class ContentListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference and never copied; a null list shows no rows.
     */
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
        TextView title = (TextView) convertView.findViewById(R.id.intro_title);
        TextView desc = (TextView) convertView.findViewById(R.id.intro_desc);
        Content content = getItem(position);
        title.setText(content.getTitle());
        // Visibility is set on every bind because a recycled row keeps the state of the section it
        // showed last.
        title.setVisibility(TextUtils.isEmpty(content.getTitle()) ? View.GONE : View.VISIBLE);
        // A null desc counts as empty; otherwise lines ["a", "b"] become "a\nb".
        String lines = content.getDesc() == null ? "" : TextUtils.join("\n", content.getDesc());
        desc.setText(lines);
        desc.setVisibility(TextUtils.isEmpty(lines) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
