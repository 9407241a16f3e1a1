/*
 * Adapter that lists ShareType entries, one item_sharebt row each, putting the entry's title in
 * nameTv and its image resource in img. convert fills each row after the base adapter's own
 * convert has run.
 */
package com.lorvedor.module.livestudio.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prirara.renrovia.R;
import com.brivatix.ui.view.ShareType;
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 分享类型
 */
public class ShareAdapter extends MyBaseQuickAdapter<ShareType, BaseViewHolder> implements  LoadMoreModule{
    public ShareAdapter(@Nullable List<ShareType> data) {
        // Every row uses the same layout; the data list may be null.
        super(R.layout.item_sharebt,data);

    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShareType item) {
        // The base call comes first, so any row setup in MyBaseQuickAdapter's convert happens
        // before the text and image are set.
        super.convert(helper, item);
        helper.setText(R.id.nameTv,item.getTitle());
        helper.setImageResource(R.id.img,item.getResId());
    }
}
