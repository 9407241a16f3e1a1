/*
 * Lists users in a RecyclerView through CommonRcvAdapter, binding each row with a
 * PermissionFriendItem, and can report the user count and the users' ids as a JSON array of
 * strings.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.item.PermissionFriendItem;
import com.valvivio.video.bean.user.UserEntity;

import java.util.List;

import org.json.JSONArray;

public class PermissionFriendRcvAdapter extends CommonRcvAdapter<UserEntity> {

    private Context context;
    /**
     * The same list reference is handed to the base, so getUserCount and getUserIdArray see any
     * changes made to it.
     */
    private List<UserEntity > userList;

    public PermissionFriendRcvAdapter(Context context, List<UserEntity> data) {
        super(data);
        this.context = context;
        this.userList = data;
    }

    public int getUserCount() {
        return userList.size();
    }

    @NonNull
    @Override
    public ItemBinder<UserEntity> getItemView(Object o) {
        return new PermissionFriendItem(context);
    }

    /**
     * Each id is turned into a string before it is added, so an id of 42 becomes "42"; an empty
     * list gives an empty array.
     */
    public JSONArray getUserIdArray() {
        JSONArray array = new JSONArray();
        for (int i = 0, size = userList.size(); i < size; i++) {
            array.put(userList.get(i).getId() + "");
        }
        return array;
    }
}
