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

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's paged grids: a list shown eight to a page in two rows of four, each page's grid made by
 * the subclass. The page last shown is kept while the list still reaches it.
 */
public abstract class GridPagerAdapter<T, A extends RecyclerView.Adapter<?>> extends PagerAdapter {

    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Context context;
    protected final List<T> items = new ArrayList<>();
    protected final List<A> pages = new ArrayList<>();
    private int currentPage;

    protected GridPagerAdapter(Context context) {
        this.context = context;
    }

    protected void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (currentPage >= getCount()) {
            currentPage = 0;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /** The grid of one page over its part of the list. */
    protected abstract A createPage(List<T> pageItems);

    @Override
    public int getCount() {
        return (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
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
        A adapter = createPage(new ArrayList<>(items.subList(position * PAGE_SIZE, Math.min(items.size(), (position + 1) * PAGE_SIZE))));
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
}
