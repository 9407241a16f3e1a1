/*
 * Binds the header row of a recommended-attention list. onBindViews looks up a clickable header, a
 * background view and a grid, and onUpdateViews then fills the grid from the entity list given to
 * the constructor. onBindViews must run before onUpdateViews, because the update uses the views it
 * found. The header click listener, the presenter and the per-item listener come in through
 * setters and are passed straight on during the update, so they should be set before it runs.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.AttentionAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.AttentionEntity;

import java.util.List;

import lib.presenter.contract.attention.AttentionPresenter;

/**
 * @apiNote 推荐关注用户列表
 */
public class AttentionHeaderItem implements ItemBinder {
    private Context context;
    View headerView;
    View headerBgView;
    GridView gridView;
    private List<AttentionEntity> attentionList;
    private AttentionClickListener clickListener;
    private AttentionPresenter attentionPresenter;
    private AttentionAdapter.AttentionItemListener itemListener;

    public AttentionHeaderItem(Context context, List<AttentionEntity> attentionList) {
        this.context = context;
        this.attentionList = attentionList;
    }

    @Override
    public void onBindViews(View rootView) {
        headerView = rootView.findViewById(R.id.header_attention);
        headerBgView = rootView.findViewById(R.id.header_attention_bg);
        gridView = rootView.findViewById(R.id.recommend_gv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The listener field is read when the header is clicked, not when it is bound, so
        // setClickListener must have been called before the first click.
        headerView.setOnClickListener(v -> {
            clickListener.onClick(v);
        });
        // A null or empty list sets the background to GONE, so it takes no space; one or more
        // entries make it visible.
        if (attentionList != null && attentionList.size() != 0) {
            headerBgView.setVisibility(View.VISIBLE);
        } else {
            headerBgView.setVisibility(View.GONE);
        }
        // A new AttentionAdapter is built on every update, so a changed presenter or item listener
        // takes effect at the next update.
        gridView.setAdapter(new AttentionAdapter(context, attentionList, attentionPresenter, itemListener));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.header_attention_list;
    }
    public void setClickListener(AttentionClickListener listener) {
        this.clickListener = listener;
    }

    public void setAttentionPresenter(AttentionPresenter attentionPresenter) {
        this.attentionPresenter = attentionPresenter;
    }

    public void setItemListener(AttentionAdapter.AttentionItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface AttentionClickListener {
        void onClick(View view);
    }

}
