package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.valvivio.video.bean.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended users as rows of their nicknames. In the first-login list (type 1) each row is ticked
 * when the user is selected and a tap flips the user's selection; the list holds the caller's objects.
 */
public class UserRecommendAdapter extends BaseAdapter {
    public static final int TYPE_FIRST_LOGIN = 1;

    private final Context context;
    private final int type;
    private List<UserEntity> users = new ArrayList<>();

    public UserRecommendAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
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
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        final UserEntity user = getItem(position);
        row.setOnCheckedChangeListener(null);
        row.setText(user.getNickname());
        row.setEnabled(type == TYPE_FIRST_LOGIN);
        row.setChecked(user.isSelected());
        row.setOnCheckedChangeListener((button, checked) -> user.setSelected(checked));
        return row;
    }
}
