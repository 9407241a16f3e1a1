/*
 * Shows a titled three-column grid of recommended users inside a single list row. onBindView
 * builds the nested RecyclerView and its adapter, and onBindData hands the user list to that
 * adapter. The side control reshuffles the list, and onIndex removes a user when the inner adapter
 * reports an index. A removal takes the user out of both this list and the adapter's own list.
 */
package com.valvivio.video.adapter_new.item;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.YaomeiRecommendUserRvAdapter;
import com.valvivio.video.bean.AttentionEntity;

import callback.IndexCallback;

import java.util.Collections;
import java.util.List;

public class YaomeiRecommendUserItem implements AdapterItem<Object>, View.OnClickListener, IndexCallback {

    private List<AttentionEntity> users;
    private RecyclerView listView;
    private YaomeiRecommendUserRvAdapter adapter;

    public YaomeiRecommendUserItem(List<AttentionEntity> users) {
        this.users = users;
    }

    @Override
    public void onIndex(int index) {
        // Indexes outside 0..size-1 are ignored. Otherwise the same position is removed from both
        // lists, and notifyItemRemoved animates just that cell; for example, index 1 of 3 leaves 2
        // cells without rebinding the grid.
        if (index>=0 && index < users.size()) {
            users.remove(index);
            adapter.getList().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object element, int position) {
        // With no users, the row keeps whatever title and grid it showed before.
        if (users == null) {
            return;
        }
        holder.setText(R.id.tv_title, holder.getContext().getString(R.string.author_recommend));
        holder.setOnClickListener(R.id.tv_other, this);
        // adapter exists only after onBindView, so binding data depends on that call having run
        // first.
        adapter.setList(users);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_yaomei_recommend_list;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        listView = (RecyclerView) holder.getView(R.id.data_list);
        int spanCount =3;
        listView.setLayoutManager(new GridLayoutManager(holder.getContext(), spanCount));
        adapter = new YaomeiRecommendUserRvAdapter(holder.getContext());
        // The inner adapter reports removals back to this item through onIndex.
        adapter.setListener(this);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (users != null) {
            // Reorders the list in place, then passes it to the adapter again so the grid shows
            // the new order.
            Collections.shuffle(users);
            adapter.setList(users);
        }
    }
}
