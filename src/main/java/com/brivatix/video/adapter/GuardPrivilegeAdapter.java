/*
 * Shows guard privileges, one icon and name per row. When showTags is set, the first five rows
 * also get a tag view bound through GuardViewUtil. Each of these rows uses a fixed key for its
 * position and the current guard type.
 */
package com.brivatix.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.video.bean.guard.GuardPrivilegeEntity;
import com.prirara.renrovia.R;

import java.util.List;

import utils.GuardViewUtil;

public class GuardPrivilegeAdapter extends RecyclerView.Adapter<GuardPrivilegeAdapter.PrivilegeViewHolder> {

    private List<GuardPrivilegeEntity> privileges;
    private LayoutInflater inflater;
    /**
     * When false, rows show only the icon and the name.
     */
    private boolean showTags;
    private Activity activity;
    /**
     * Stays 0 until setGuardType is called. It is read again on every bind.
     */
    private int guardType;
    public GuardPrivilegeAdapter(Activity activity, List<GuardPrivilegeEntity> privileges,boolean showTags) {
        this.activity = activity;
        this.privileges = privileges;
        this.showTags = showTags;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public void onBindViewHolder(PrivilegeViewHolder holder, int position) {
        GuardPrivilegeEntity entity = privileges.get(position);
        holder.iconView.setImageResource(entity.getIconRes());
        holder.nameView.setText(entity.getStringRes());
        if (showTags) {
            // The position, not the entry's content, picks the key, so the first five entries must
            // come in this order. Rows at index 5 or higher get no tag binding.
            switch (position) {
                case 0:
                    GuardViewUtil.bindPrivilegeView(activity, holder.itemView, "comment_bg",guardType);
                    break;
                case 1:
                    GuardViewUtil.bindPrivilegeView(activity, holder.itemView, "logo_tag",guardType);
                    break;
                case 2:
                    GuardViewUtil.bindPrivilegeView(activity, holder.itemView, "gift_extra_exp",guardType);
                    break;
                case 3:
                    GuardViewUtil.bindPrivilegeView(activity, holder.itemView, "special_gift",guardType);
                    break;
                case 4:
                    GuardViewUtil.bindPrivilegeView(activity, holder.itemView, "SET_MANAGER",guardType);
                    break;
            }
        }
    }
    @Override
    public PrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivilegeViewHolder(inflater.inflate(R.layout.item_guard_privilege_layout, parent, false));
    }

    /**
     * Only stores the value. Rows already bound keep the old type until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder{
        private final ImageView iconView;
        private final TextView nameView;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_guard_head);
            nameView = itemView.findViewById(R.id.guard_privilege_name);
        }
    }
    @Override
    public int getItemCount() {
        return privileges.size();
    }
}
