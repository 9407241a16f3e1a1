package itembinder;

import androidx.annotation.LayoutRes;

import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;

/**
 * One row type of a CommonBaseRvAdapter: its layout, the one-time set-up of a new holder and the
 * binding of an item at a position.
 */
public interface ItemViewBinder<T> {

    @LayoutRes
    int getLayoutId();

    void initViews(CommonBaseRVHolder<T> holder);

    void bindData(CommonBaseRVHolder<T> holder, T item, int position);
}
