/*
 * Shows a titled two-column grid of recommended videos inside a single list row, with a control
 * that reshuffles them. onBindView creates the nested RecyclerView and its adapter and wires up
 * item taps, and onBindData supplies the video list. A tap shows a toast and stops while the
 * application reports itself as foreground. Otherwise the tap opens the video, but only when the
 * video has a vid.
 */
package com.valvivio.video.adapter_new.item;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.YaomeiRecommendVideoRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

public class YaomeiRecommendVideoItem implements AdapterItem<Object>, View.OnClickListener {
    private List<VideoEntity> videos;
    private RecyclerView listView;
    private YaomeiRecommendVideoRvAdapter adapter;

    public YaomeiRecommendVideoItem(List<VideoEntity> videos) {
        this.videos = videos;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object element, int position) {
        // A null list leaves the row as it was; on the non-null path the adapter created in
        // onBindView must already exist.
        if (videos == null) {
            return;
        }
        holder.setText(R.id.tv_title, holder.getContext().getString(R.string.discover_recommend_live));
        holder.setOnClickListener(R.id.tv_other, this);
        adapter.setList(videos);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_yaomei_recommend_list;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        listView = (RecyclerView) holder.getView(R.id.data_list);
        int spanCount = 2;
        listView.setLayoutManager(new GridLayoutManager(holder.getContext(), spanCount));
        adapter = new YaomeiRecommendVideoRvAdapter(holder.getContext());
        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<VideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, VideoEntity t, int position) {
                // This reads the flag kept by the application's setForeground; while it is true,
                // taps show the waiting message and open nothing.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                    ToastUtils.showToast(holder.getContext(), R.string.solo_waiting_cant_watching);
                    return;
                }
                // Entries without a vid are ignored; the object opened is the result of
                // getVideoEntity2, not t itself.
                if (!TextUtils.isEmpty(t.getVid())) {
                    ShareUtils.openVideo(holder.getContext(), t.getVideoEntity2());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (videos != null) {
            // Shuffles in place, then calls setList again so the grid shows the new order.
            Collections.shuffle(videos);
            adapter.setList(videos);
        }
    }
}
