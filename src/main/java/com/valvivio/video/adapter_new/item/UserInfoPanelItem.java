/*
 * Fills the header panel of a user center with the user's name and location and a label title. The
 * title depends on whether the user is the logged-in one. It also adds one inflated tag view per
 * tag to a flow layout. onBindView stores that flow layout in a field that onBindData then fills,
 * so onBindData relies on onBindView having run for the holder.
 */
package com.valvivio.video.adapter_new.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.TagEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.view.flowlayout.FlowLayout;

import java.util.List;

public class UserInfoPanelItem implements AdapterItem<Object> {
    private FlowLayout tagLayout;

    public UserInfoPanelItem() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_info_panel_first;
    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object data, int position) {
        // The cast throws ClassCastException if the row object is not a User.
        User user = (User) data;
        holder.setTextValue(R.id.tv_user_id, user.getName());
        holder.setTextValue(R.id.tv_user_location, user.getLocation());

        // Compares the stored login name with this user's name to choose between the own-label and
        // other-label title.
        if (YZBApplication.getPrefs().getName2().equals(user.getName())) {
            holder.setText(R.id.user_label_title, R.string.user_label);
        } else {
            holder.setText(R.id.user_label_title, R.string.user_label_other);
        }

        List<TagEntity> tags = user.getTags();
        // A null tag list skips the clear, so tags from an earlier bind stay; an empty list clears
        // the layout and adds nothing.
        if (tags != null) {
            tagLayout.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                // Each tag inflates its own view with no parent, and the flow layout takes
                // ownership of it when the view is added.
                View tagView = LayoutInflater.from(holder.getContext()).inflate(R.layout.item_tag, null);
                TextView label = tagView.findViewById(R.id.tv_tag);
                label.setText(tags.get(i).getTagname());
                tagLayout.addView(tagView);
            }
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {
        tagLayout = (FlowLayout) holder.getView(R.id.fl_user_label);
    }
}
