/*
 * Removes the entry at a fixed index from a GridImageAdapter's media list when the bound view is
 * clicked. It then redraws the whole adapter, and once the list is empty it calls the adapter's
 * photo action listener, if one is set.
 */
package com.valvivio.video.adapter_new;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final GridImageAdapter adapter;

    final int position;

    RemoveItemClickListener(GridImageAdapter imageAdapter, int listPosition) {
        adapter = imageAdapter;
        position = listPosition;
    }

    @Override
    public void onClick(View v) {
        adapter.mediaList.remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.mediaList.size() == 0 && adapter.photoActionListener != null) {
            adapter.photoActionListener.onPhotoAction();
        }
    }
}
