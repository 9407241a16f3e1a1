package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.mvp.adapter.PackageToolAdapter;

import java.util.List;

/**
 * The package's tools in the gift panel. A tapped tool is handed to the listener, which makes it the
 * panel's selected tool.
 */
public class PackageToolPagerAdapter extends GridPagerAdapter<PackageToolEntity, PackageToolAdapter> {

    private OnToolSelectListener listener;

    public PackageToolPagerAdapter(Context context) {
        super(context);
    }

    public void setToolList(List<PackageToolEntity> list) {
        setItems(list);
    }

    public void setOnToolSelectListener(OnToolSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected PackageToolAdapter createPage(List<PackageToolEntity> pageTools) {
        PackageToolAdapter adapter = new PackageToolAdapter();
        adapter.setList(pageTools);
        adapter.setListener(index -> {
            if (listener != null) {
                listener.onToolSelected(pageTools.get(index));
            }
            // The panel moved the check to this tool: the other pages drop their highlight.
            for (PackageToolAdapter each : pages) {
                each.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    public interface OnToolSelectListener {
        void onToolSelected(PackageToolEntity tool);
    }
}
