/*
 * Renders a section row: a title from the entity and a nested RecyclerView filled from whichever
 * list the item was built with. A grid list wins if both are given and yields a two-column grid
 * with no more button. A horizontal list yields a scrolling row with a more button that opens
 * LorveDorLastedActivity, and with neither list the whole row is hidden. The nested adapter
 * dispatches children by pinned value, which this item sets before handing the list over.
 */
package com.valvivio.video.adapter.lorvedor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.lorvedor.LorveDorLastedActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;

import java.util.List;

/**
 * Description : 标题加列表的Item
 */

public class LorveDorTitleListItem implements AdapterItem<VideoEntity> {
    private Context context;
    private List<VideoEntity> gridVideos;
    private List<VideoEntity> horizontalVideos;

    /**
     * The lists are stored as given, so later changes by the caller show up on the next bind.
     */
    public LorveDorTitleListItem(Context mContext, List<VideoEntity> gridVideos, List<VideoEntity> horizontalVideos) {
        this.context = mContext;
        this.gridVideos = gridVideos;
        this.horizontalVideos = horizontalVideos;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_title_and_list;
    }

    /**
     * No view lookup is cached here; onBindData fetches the title and list views each time.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity entity, int pos) {
        holder.setText(R.id.tv_title, entity.getTitle());
        RecyclerView rvContent = (RecyclerView) holder.getView(R.id.rv_data_list);
        if(gridVideos!=null){
            rvContent.setLayoutManager(new GridLayoutManager(context,2));
        }else if(horizontalVideos != null){
            LinearLayoutManager layoutManager= new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvContent.setLayoutManager(layoutManager);
        }else {
            // This branch only sets a layout manager; the row is hidden further down because there
            // is no list to show.
            rvContent.setLayoutManager(new GridLayoutManager(context,2));
        }
        // A new nested adapter is built on every bind. It is an LorveDorDiscoverAdapter, so child
        // cells are dispatched by their pinned value.
        CommonBaseRvAdapter adapter = new LorveDorDiscoverAdapter(context);
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, VideoEntity entity, int position) {
                // When the application instance exists and reports foreground, a toast is shown
                // and the room is not opened.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                    ToastUtils.showToast(context, R.string.solo_waiting_cant_watching);
                    return;
                }

                // A room opens only for a non-empty video id; other clicks do nothing.
                if (!TextUtils.isEmpty(entity.getVid())) {
                    ShareUtils.openVideoRoom(context, entity.getVid());
                }
            }
        });
        rvContent.setAdapter(adapter);
        if(gridVideos!=null){
            holder.setVisibility(R.id.tv_more,View.GONE);
            // Pinned is overwritten to 3 so the nested adapter uses LorveDorVideoItem. This
            // changes the entities in the shared list itself.
            for (VideoEntity item : gridVideos){
                item.setPinned(3);
            }
            adapter.setList(gridVideos);
        }else if(horizontalVideos !=null){
            holder.setVisibility(R.id.tv_more,View.VISIBLE);
            // The click listener is set again on every bind.
            holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LorveDorLastedActivity.class));
                }
            });
            // Pinned is overwritten to 4 so the nested adapter uses LorveDorRecommendItem.
            for (VideoEntity item : horizontalVideos){
                item.setPinned(4);
            }
            adapter.setList(horizontalVideos);
        }else {
            // Only the item view's visibility is changed; the nested adapter is already attached
            // but gets no list.
            holder.itemView.setVisibility(View.GONE);
        }
    }
}
