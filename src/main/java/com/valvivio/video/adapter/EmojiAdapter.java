/*
 * Shows each string item as an image by looking up a drawable resource with that name in the app's
 * package.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

import java.util.List;

public class EmojiAdapter extends ArrayAdapter<String> {

    public EmojiAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no parent given, the parent's layout params are not applied to the inflated
            // root.
            convertView = View.inflate(getContext(), R.layout.item_emoj_expression, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_expression);
        String name = getItem(position);
        // getIdentifier returns 0 when no drawable has that name.
        iv.setImageResource(getContext().getResources().getIdentifier(name, "drawable", getContext()
                .getPackageName()));
        return convertView;
    }
}
