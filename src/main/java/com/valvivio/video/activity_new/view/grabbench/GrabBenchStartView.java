/*
 * RelativeLayout that shows a vertical RecyclerView of GrabBenchList rows through
 * GrabBenchAudienceViewAdapter. It starts with five blank entries. setInfo replaces the content
 * with the given rows, pads the list to at least five, and then tells the adapter to redraw.
 */
package com.valvivio.video.activity_new.view.grabbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.GrabBenchAudienceViewAdapter;
import com.lorvedor.module.livestudio.bean.message.GrabBenchList;

import java.util.ArrayList;
import java.util.List;

public class GrabBenchStartView extends RelativeLayout {
    private RecyclerView recyclerView;
    private List<GrabBenchList> grabBenchList;
    private GrabBenchAudienceViewAdapter adapter;

    public GrabBenchStartView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.grab_bench_anchor_start_view, this);
        // Five blank entries make the list show five slots before any data arrives.
        grabBenchList = new ArrayList<>();
        grabBenchList.add(new GrabBenchList());
        grabBenchList.add(new GrabBenchList());
        grabBenchList.add(new GrabBenchList());
        grabBenchList.add(new GrabBenchList());
        grabBenchList.add(new GrabBenchList());

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GrabBenchAudienceViewAdapter();
        adapter.setList(grabBenchList);
        recyclerView.setAdapter(adapter);
    }

    public void clearList() {
        grabBenchList.clear();
    }

    public void setInfo(List<GrabBenchList> info) {
        grabBenchList.clear();
        grabBenchList.addAll(info);
        // pad with empty entries up to five slots
        if (grabBenchList.size() < 5) {
            // Pads from the given size up to five. With two rows, i runs from 2 to 4 and adds
            // three blank entries. With six rows none are added, so the list can hold more than
            // five.
            for (int i = info.size(); i <  5; i++) {
                // This local shadows the field, which is reached below through this.
                GrabBenchList grabBenchList = new GrabBenchList();
                this.grabBenchList.add(grabBenchList);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
