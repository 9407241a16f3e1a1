/*
 * Shows a four-column grid of topics in a popup and highlights one selected position. The
 * constructor uses the given view as the popup content and finds the list inside it. setTopics,
 * selectTopic and setListener forward to the inner adapter, and showAnchoredTo drops the popup
 * below another view. A tap reports the topic's position through IndexCallback and moves the
 * highlight, but only once a listener has been set.
 */
package com.valvivio.video.fragment.yaomei;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.TopicEntity;

import callback.IndexCallback;

import java.util.List;

public class TopicPopupWindow extends PopupWindow {
    private View anchorView;
    private RecyclerView recyclerView;
    private TopicAdapter adapter;


    public TopicPopupWindow(Context context, View anchorView) {
        // The view passed in as anchorView becomes the popup's content view. The popup is full
        // width, as tall as its content, and focusable.
        super(anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchorView = anchorView;
        init(context);
    }

    private void init(Context context) {
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_white_5dp_bg));
        // The content view must contain R.id.list; the next lines use the result directly.
        recyclerView = anchorView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new TopicAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The index is a list position and is not range-checked. An index outside the list matches no
     * row, so nothing is highlighted.
     */
    public void selectTopic(int index) {
        if (adapter != null) {
            adapter.setSelectedPosition(index);
        }
    }

    public void setTopics(List<TopicEntity> topics) {
        if (adapter != null) {
            adapter.setList(topics);
        }
    }

    /**
     * A null view is ignored, and the popup stays hidden.
     */
    public void showAnchoredTo(View view) {
        if (view != null) {
            showAsDropDown(view);
        }
    }

    public void setListener(IndexCallback indexCallback) {
        if (adapter != null) {
            adapter.setListener(indexCallback);
        }
    }

    private static class TopicAdapter extends CommonBaseRvAdapter<TopicEntity> {
        /**
         * Defaults to 0, so the first topic is highlighted until another position is set.
         */
        private int selectedPosition;
        private IndexCallback listener;

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        protected AdapterItem<TopicEntity> getAdaperItem(int viewType) {
            return new AdapterItem<TopicEntity>() {
                // onBindView caches this view, and onBindData of the same item object reads it.
                private TextView titleView;

                @Override
                public void onBindData(CommonBaseRVHolder<TopicEntity> holder, TopicEntity values, final int position) {
                    holder.setText(R.id.tv_topic_title, values.getTitle());
                    // For example, with selectedPosition 2 the third row gets the red text and the
                    // selected background, and every other row gets the black text and the
                    // unselected background.
                    if (position == selectedPosition) {
                        titleView.setTextColor(ContextCompat.getColor(mContext, R.color.sister_red));
                        titleView.setBackgroundResource(R.drawable.shape_sister_topic_bg_sel);
                    } else {
                        titleView.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
                        titleView.setBackgroundResource(R.drawable.shape_sister_topic_bg_unsel);
                    }
                    // The click handler captures the position from bind time, and that position is
                    // what gets reported.
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a listener, a tap does nothing, not even moving the
                            // highlight.
                            if (listener != null) {
                                listener.onIndex(position);
                                selectedPosition = position;
                                // Every row is rebound so that the previously highlighted row
                                // returns to the unselected style.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public void onBindView(CommonBaseRVHolder<TopicEntity> holder) {
                    titleView = (TextView) holder.findView(R.id.tv_topic_title);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.item_sister_topic_list;
                }
            };
        }

        /**
         * Changes only the highlight; the listener is not called.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public void setListener(IndexCallback listener1) {
            this.listener = listener1;
        }
    }
}
