/*
 * Shows a list of guards through a BaseAdapter, each row with avatar, gender badge, level, display
 * name and a delete button. Tapping delete goes through GuardDeleteClickListener and
 * GuardDeleteConfirmListener back into deleteManager, which sends a "del" request for the guard's
 * name. When that request finishes without an error, ShareUtils.removeManager is called and the
 * guard is removed from the list. The GuardListListener then gets the new count, with onEmpty
 * first when the list reaches zero, and the rows are redrawn. The adapter keeps the list reference
 * it was given, so removals also show in any other holder of that list.
 */
package com.valvivio.video.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.GuardListEntityArray;
import com.renrovia.network.bean.GuardListEntityArray.GuardEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.MyUserPhoto;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.util.ArrayList;

/**
 * 管家列表
 *
 */
public class GuardListAdapter2  extends BaseAdapter {

    private ArrayList<GuardEntity> guardList;
    /**
     * Read directly by GuardDeleteClickListener to build the dialog; also the context for
     * inflation, avatars, toasts and the delete request.
     */
    Activity activity;
    /**
     * Must be set through setListener before any delete completes, because onFinish calls it
     * without a null check.
     */
    private GuardListListener listener;

    public GuardListAdapter2(ArrayList<GuardListEntityArray.GuardEntity> guardList, Activity activity) {
        this.guardList = guardList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return guardList.size();
    }

    @Override
    public Object getItem(int position) {
        return guardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier guard is removed.
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when nothing is recycled; the ViewHolder stored as its tag spares
        // the findViewById calls on later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // 绑定布局
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_view_common, null);
            viewHolder.photo = convertView.findViewById(R.id.manager_user_photo);
            viewHolder.nameView = convertView.findViewById(R.id.user_name_tv);
            viewHolder.levelView = convertView.findViewById(R.id.user_level_tv);
            viewHolder.vipView = convertView.findViewById(R.id.user_vip_level_iv);
            viewHolder.deleteView = convertView.findViewById(R.id.btn_del_manager_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GuardEntity item = guardList.get(postion);
        // A new listener is set on every bind because a recycled row may now show a different
        // guard; it captures this item and its current position.
        viewHolder.deleteView.setOnClickListener(new GuardDeleteClickListener(this, item, postion));
        String logoUrl = item.getLogoUrl();
        UserHelper.loadAvatar(activity, logoUrl, viewHolder.photo);
        UserHelper.setGenderBadge(viewHolder.nameView, item.getGender());
        UserHelper.setLevelView(viewHolder.levelView, 1, item.getLevel());
        // The level number becomes the text after setLevelView runs, e.g. a level of 12 is shown
        // as "12".
        viewHolder.levelView.setText(item.getLevel() + "");
        String nickName = UserHelper.getPreferenceOrDefault(activity, item.getName(), item.getNickname());
        viewHolder.nameView.setText(nickName);
        return convertView;
    }

    public void setListener(GuardListListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the guard at position when the request starts and removes that same guard when it finishes.
     */
    final void deleteManager(final String name, final int position) {
        // The guard is fetched when the request starts, not in onFinish, so the same object is
        // removed even if the list changes meanwhile. With [A, B, C] and position 1, target is B;
        // if A is gone by the time the call finishes, remove(B) still drops B, while index 1 would
        // now hit C.
        final GuardEntity target = guardList.get(position);

        ApiHelper.deleteOrRenameName(activity, name, "del", new StatusCodeCallback<String>() {
            // Set in onLotusError and read in onFinish, for this request only.
            private boolean deleteFailed;

            @Override
            public void onFinish() {
                super.onFinish();
                // No local update happens if the activity is closing or onLotusError has flagged
                // this request.
                if (activity.isFinishing() || deleteFailed) {
                    return;
                }
                ShareUtils.removeManager(name, activity);
                ToastUtils.show(activity, activity.getString(R.string.cancel_manager_success));
                // remove(Object) matches with equals and does nothing if the guard is already
                // gone.
                guardList.remove(target);
                // When the last guard goes, onEmpty fires before onCountChanged(0).
                if(guardList.size()==0){
                    listener.onEmpty();
                }
                listener.onCountChanged(guardList.size());
                notifyDataSetChanged();
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                deleteFailed = true;
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            // Left empty; the list update happens in onFinish, gated by deleteFailed.
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> result) {
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }


        });

    }

    public interface GuardListListener {

        void onCountChanged(int count);

        void onEmpty();

    }

    /**
     * Caches a row's child views so getView looks them up once per inflated row.
     */
    static class ViewHolder {
        public MyUserPhoto photo;
        public TextView nameView;
        public TextView levelView;
        public ImageView vipView;
        public TextView deleteView;
    }


}
