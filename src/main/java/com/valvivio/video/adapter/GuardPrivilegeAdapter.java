/*
 * Lists guard privileges, each with an icon and a name from string and drawable resources in the
 * entity. When showTags is set, rows at positions 0 to 4 also get a detail view from
 * DialogUtils.bindPrivilegeDetail, with a fixed key for each position and the current level.
 * setLevel does not notify, so it should come before the rows are bound.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.guard.GuardPrivilegeEntity;
import com.valvivio.video.utils.DialogUtils;

import java.util.List;

public class GuardPrivilegeAdapter extends RecyclerView.Adapter<GuardPrivilegeAdapter.ViewHolder> {
    private Activity activity;
    private List<GuardPrivilegeEntity> privileges;
    private LayoutInflater inflater;
    private boolean showTags;
    /**
     * Stays 0 until setLevel is called.
     */
    private int level;

    public GuardPrivilegeAdapter(Activity activity, List<GuardPrivilegeEntity> privileges, boolean showTags) {
        this.activity = activity;
        this.privileges = privileges;
        this.showTags = showTags;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        GuardPrivilegeEntity ent = privileges.get(i);
        viewHolder.iconView.setImageResource(ent.getIconRes());
        viewHolder.nameView.setText(ent.getStringRes());
        if (showTags) {
            // The key depends on position, not on the entity, so the list order must match: 0
            // comment_bg, 1 logo_tag, 2 gift_extra_exp, 3 special_gift, 4 SET_MANAGER; position 5
            // and later get no detail.
            switch (i) {
                case 0:
                    DialogUtils.bindPrivilegeDetail(activity, viewHolder.itemView, "comment_bg", level);
                    break;
                case 1:
                    DialogUtils.bindPrivilegeDetail(activity, viewHolder.itemView, "logo_tag", level);
                    break;
                case 2:
                    DialogUtils.bindPrivilegeDetail(activity, viewHolder.itemView, "gift_extra_exp", level);
                    break;
                case 3:
                    DialogUtils.bindPrivilegeDetail(activity, viewHolder.itemView, "special_gift", level);
                    break;
                case 4:
                    DialogUtils.bindPrivilegeDetail(activity, viewHolder.itemView, "SET_MANAGER", level);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rows already bound keep the old level until they are bound again.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_guard_privilege_layout, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_guard_head);
            nameView = itemView.findViewById(R.id.guard_privilege_name);
        }

    }

}
