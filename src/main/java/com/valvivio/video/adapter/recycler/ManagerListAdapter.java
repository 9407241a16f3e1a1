/*
 * Shows the room's managers in a ListView and, on a delete tap, asks the server to drop that
 * manager and then updates the list. The list passed in is used as is, not copied, so a successful
 * removal also changes the caller's list. The count listener then hears the new size, or that the
 * list is empty.
 */
package com.valvivio.video.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivatix.ui.view.AvatarView;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.GuardListEntityArray;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;

import java.util.List;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

/**
 * 房间管理员列表：每行一个管理员，删除按钮取消其管理员身份并移出列表。
 */
public class ManagerListAdapter extends BaseAdapter {

    public interface OnCountChangeListener {
        void onCountChanged(int count);

        void onEmpty();
    }

    private final List<GuardListEntityArray.GuardEntity> managers;
    private final Activity activity;
    private OnCountChangeListener countChangeListener;

    public ManagerListAdapter(List<GuardListEntityArray.GuardEntity> managers, Activity activity) {
        this.managers = managers;
        this.activity = activity;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.countChangeListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never asks getItem or getView for it.
        return managers == null ? 0 : managers.size();
    }

    @Override
    public Object getItem(int position) {
        return managers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; the views are still looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_manager_list, parent, false);
        }
        final GuardListEntityArray.GuardEntity manager = managers.get(position);
        ((AvatarView) convertView.findViewById(R.id.avatar_view)).setAvatar(manager.getLogoUrl());
        ((TextView) convertView.findViewById(R.id.tv_nickname)).setText(manager.getNickname());
        // Captures the entity rather than the position, so the tap removes the manager the row
        // showed when it was bound.
        convertView.findViewById(R.id.btn_delete).setOnClickListener(v -> removeManager(manager));
        return convertView;
    }

    private void removeManager(final GuardListEntityArray.GuardEntity manager) {
        // Sends the manager's name with the "del" action; only the success callback changes
        // anything here.
        ApiHelper.deleteOrRenameName(activity, manager.getName(), "del", new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // A screen that is already closing skips the list update, the cache removal and
                // the toast.
                if (activity.isFinishing()) {
                    return;
                }
                // Removes by equals, taking out the first matching entry.
                managers.remove(manager);
                ShareUtils.removeManager(manager.getName(), activity);
                ToastUtils.show(activity, activity.getString(R.string.cancel_manager_success));
                notifyDataSetChanged();
                if (countChangeListener != null) {
                    if (managers.isEmpty()) {
                        countChangeListener.onEmpty();
                    } else {
                        countChangeListener.onCountChanged(managers.size());
                    }
                }
            }
        });
    }
}
