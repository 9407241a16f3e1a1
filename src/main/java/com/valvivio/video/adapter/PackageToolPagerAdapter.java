package com.valvivio.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.mvp.adapter.PackageToolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The package's tools in the gift panel, eight to a page in two rows of four. A tapped tool is handed to
 * the listener, which makes it the panel's selected tool.
 */
public class PackageToolPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Context context;
    private final List<PackageToolEntity> tools = new ArrayList<>();
    private final List<PackageToolAdapter> pages = new ArrayList<>();
    private OnToolSelectListener listener;
    private int currentPage;

    public PackageToolPagerAdapter(Context context) {
        this.context = context;
    }

    public void setToolList(List<PackageToolEntity> list) {
        tools.clear();
        if (list != null) {
            tools.addAll(list);
        }
        if (currentPage >= getCount()) {
            currentPage = 0;
        }
    }

    public void setOnToolSelectListener(OnToolSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public int getCount() {
        return (tools.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_gift_view_pager, container, false);
        page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        final List<PackageToolEntity> pageTools = new ArrayList<>(tools.subList(position * PAGE_SIZE, Math.min(tools.size(), (position + 1) * PAGE_SIZE)));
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
        pages.add(adapter);
        page.setTag(adapter);
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        pages.remove(page.getTag());
        container.removeView(page);
    }

    /** The pages are rebuilt when the list changes. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface OnToolSelectListener {
        void onToolSelected(PackageToolEntity tool);
    }
}
