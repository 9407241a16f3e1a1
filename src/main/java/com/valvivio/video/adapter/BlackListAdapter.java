/*
 * Shows UserEntity rows with a nickname, an avatar and a check box, and writes each box's state
 * onto the entity's selected flag. Because the selection lives on the entities rather than on the
 * recycled views, getSelectedUsers can collect the selected entities in list order at any time.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单适配器
 */
public class BlackListAdapter extends BaseAdapter {

    /**
     * The given list is held directly, not copied. getCount treats a null list as empty.
     */
    private List<UserEntity> users;
    private Context context;

    public BlackListAdapter(Context context, List<UserEntity> users) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    public List<UserEntity> getSelectedUsers() {
        List<UserEntity> selectedUsers = new ArrayList<>();
        for (UserEntity user : users) {
            if (user.isSelected()) {
                selectedUsers.add(user);
            }
        }
        return selectedUsers;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder only carries the view references between calls; its fields are looked up
        // again on every bind.
        ItemHolder holder = null;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        final UserEntity entity = users.get(position);
        holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
        holder.titleView.setText(entity.getNickname());
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbCheckBox);
        holder.photo = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
        // The listener is replaced before the setChecked call below. That way the programmatic
        // check, which fires the listener, writes the entity's own state back onto this row's
        // entity rather than onto the entity a recycled view showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setSelected(isChecked);
            }
        });
        UserHelper.loadAvatar(context, entity.getLogourl(), holder.photo);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(entity.isSelected());
        return convertView;
    }

    public static class ItemHolder {
        TextView titleView;
        public CheckBox checkBox;
        MyUserPhoto photo;
    }

}
