/*
 * Feeds a sticky-header list of UserEntity rows. getView draws a reused or new CheckBox for each
 * friend, and getHeaderView and getHeaderId group the rows by the first char of the sort letter.
 * getPositionForSection lets a letter bar jump to the first row whose uppercased sort letter
 * starts with that char. The list given to setUserList is held by reference; each selection lives
 * on its UserEntity, and the adapter only reflects it.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.view.stickylistview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends to pick from, under sticky headers of their sort letters: each row is a tick box (id allow_cb)
 * with the friend's nickname, ticked while the friend is selected. The side bar finds a letter's first row
 * through getPositionForSection.
 */
public class ContactSideAdapter extends BaseAdapter implements StickyHeaderAdapter, SectionIndexer {
    private final Context context;
    /**
     * Starts empty rather than null. setUserList may still put null here, and getCount reads that
     * as no rows.
     */
    private List<UserEntity> users = new ArrayList<>();

    public ContactSideAdapter(Context context) {
        this.context = context;
    }

    public void setUserList(List<UserEntity> users) {
        this.users = users;
    }

    public List<UserEntity> getUserList() {
        return users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public UserEntity getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a CheckBox; any other view is dropped and a new
        // box is built.
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        row.setId(R.id.allow_cb);
        // The list's item click toggles the box, so the box itself takes no touches.
        row.setClickable(false);
        row.setFocusable(false);
        UserEntity user = getItem(position);
        row.setText(user.getNickname());
        row.setChecked(user.isSelected());
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticky_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.sticky_header_letter_tv)).setText(getItem(position).getSortLetter());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose sort letters start with the same char share a header id, e.g. "A" gives 65.
        // Every sort letter must be non-empty, since charAt(0) is read.
        return getItem(position).getSortLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, so the first matching row wins. It returns -1 when no letter
        // matches, e.g. section 90 ('Z') with no Z names.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getSortLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Gives the raw first char of the row's sort letter as its section, the same value
        // getHeaderId uses.
        return getItem(position).getSortLetter().charAt(0);
    }
}
